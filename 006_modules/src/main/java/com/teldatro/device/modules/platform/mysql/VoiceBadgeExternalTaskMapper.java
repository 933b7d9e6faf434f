/*
 * Inherits BaseMapper CRUD for VoiceBadgeExternalTask, and @DS routes every call to the device
 * datasource.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface VoiceBadgeExternalTaskMapper extends BaseMapper<VoiceBadgeExternalTask> {
}
