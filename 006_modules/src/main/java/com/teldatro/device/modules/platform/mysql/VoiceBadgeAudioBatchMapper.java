/*
 * Gives BaseMapper CRUD queries over VoiceBadgeAudioBatch rows, routed to the "device" data
 * source.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface VoiceBadgeAudioBatchMapper extends BaseMapper<VoiceBadgeAudioBatch> {
}
