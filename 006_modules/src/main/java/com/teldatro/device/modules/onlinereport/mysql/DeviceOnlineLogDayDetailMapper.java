/*
 * Inherited BaseMapper CRUD for DeviceOnlineLogDayDetail, run on the "device" datasource chosen by
 * @DS.
 */
package com.teldatro.device.modules.onlinereport.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface DeviceOnlineLogDayDetailMapper extends BaseMapper<DeviceOnlineLogDayDetail> {
}
