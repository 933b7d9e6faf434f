package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 国标设备基础信息(PlatformsGb)表数据库访问层
 *
 */

public interface PlatformsGbMapper extends BaseMapper<PlatformsGb> {

}
