package com.teldatro.device.modules.platform.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

/**
 * 语音工牌转写分段 Mapper。
 *
 */
@DS("device")
public interface VoiceBadgeTranscriptSegmentMapper extends BaseMapper<VoiceBadgeTranscriptSegment> {
}
