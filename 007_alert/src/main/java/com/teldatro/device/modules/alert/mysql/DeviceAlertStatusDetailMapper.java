/*
 * MyBatis-Plus mapper giving generic CRUD access to DeviceAlertStatusDetail rows.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceAlertStatusDetailMapper extends BaseMapper<DeviceAlertStatusDetail> {

}
