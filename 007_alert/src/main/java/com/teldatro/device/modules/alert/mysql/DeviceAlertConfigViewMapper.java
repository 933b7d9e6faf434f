/*
 * MyBatis-Plus mapper giving generic CRUD access to DeviceAlertConfigView rows.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceAlertConfigViewMapper extends BaseMapper<DeviceAlertConfigView> {
}
