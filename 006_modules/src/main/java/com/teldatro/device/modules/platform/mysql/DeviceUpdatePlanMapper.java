/*
 * Provides inherited BaseMapper CRUD for DeviceUpdatePlan, with no extra methods or annotations.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceUpdatePlanMapper extends BaseMapper<DeviceUpdatePlan> {

}
