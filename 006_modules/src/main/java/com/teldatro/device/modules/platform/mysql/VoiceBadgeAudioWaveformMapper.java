/*
 * Inherits BaseMapper CRUD for VoiceBadgeAudioWaveform, and @DS routes every call to the device
 * datasource.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface VoiceBadgeAudioWaveformMapper extends BaseMapper<VoiceBadgeAudioWaveform> {
}
