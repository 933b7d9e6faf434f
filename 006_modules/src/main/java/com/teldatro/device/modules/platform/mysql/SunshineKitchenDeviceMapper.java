package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * (SunshineKitchenDevice)表数据库访问层
 *
 */

public interface SunshineKitchenDeviceMapper extends BaseMapper<SunshineKitchenDevice> {

}
