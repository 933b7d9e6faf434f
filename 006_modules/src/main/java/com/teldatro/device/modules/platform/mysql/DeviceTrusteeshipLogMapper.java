/*
 * Gives inherited BaseMapper CRUD for DeviceTrusteeshipLog rows; @DS sends every call to the
 * datasource named device.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface DeviceTrusteeshipLogMapper extends BaseMapper<DeviceTrusteeshipLog> {

}
