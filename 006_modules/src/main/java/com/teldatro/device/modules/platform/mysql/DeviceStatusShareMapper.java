/*
 * Provides inherited BaseMapper CRUD for DeviceStatusShare, with no extra methods and no @DS
 * annotation.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceStatusShareMapper extends BaseMapper<DeviceStatusShare> {

}
