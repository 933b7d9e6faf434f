/*
 * MyBatis-Plus mapper giving generic CRUD access to OfflineDeviceTask rows.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OfflineDeviceTaskMapper extends BaseMapper<OfflineDeviceTask> {

}
