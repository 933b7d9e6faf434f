/*
 * MyBatis-Plus mapper for Pc8DeviceLayoutDevice rows, with queries run against the "device"
 * datasource chosen by @DS.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface Pc8DeviceLayoutDeviceMapper extends BaseMapper<Pc8DeviceLayoutDevice> {

}
