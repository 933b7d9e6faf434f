/*
 * Gives CRUD access to DeviceStatusRecordMonth rows on the device data source, using only
 * inherited BaseMapper methods.
 */
package com.teldatro.device.modules.reportdevice.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface DeviceStatusRecordMonthMapper extends BaseMapper<DeviceStatusRecordMonth> {
}
