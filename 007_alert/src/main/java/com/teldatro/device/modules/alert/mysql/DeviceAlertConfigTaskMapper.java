/*
 * MyBatis-Plus mapper giving generic CRUD access to DeviceAlertConfigTask rows.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceAlertConfigTaskMapper extends BaseMapper<DeviceAlertConfigTask> {
}
