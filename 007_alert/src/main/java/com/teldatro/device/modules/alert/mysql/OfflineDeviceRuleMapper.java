/*
 * MyBatis-Plus mapper giving generic CRUD access to OfflineDeviceRule rows.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface OfflineDeviceRuleMapper extends BaseMapper<OfflineDeviceRule> {

}
