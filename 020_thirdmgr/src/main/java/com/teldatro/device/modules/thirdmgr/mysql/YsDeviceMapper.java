package com.teldatro.device.modules.thirdmgr.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * <p>
 * 萤石托管设备表 Mapper 接口
 * </p>
 *
 */
public interface YsDeviceMapper extends BaseMapper<YsDevice> {

}
