package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * (Platforms)表数据库访问层
 *
 */

public interface PlatformsMapper extends BaseMapper<Platforms> {

}
