/*
 * MyBatis-Plus mapper giving the inherited BaseMapper CRUD calls for DeviceStorage entities.
 */
package com.teldatro.device.modules.reportdisk.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceStorageMapper extends BaseMapper<DeviceStorage> {
}
