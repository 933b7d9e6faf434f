/*
 * Carries two WebRTC signalling address strings and two voice-call capability flags, both
 * defaulting to false; Lombok @Data generates the accessors.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class CloudWatchVoiceCallVo {

    private String webrtcSignalWss;
    private String webrtcSignalWssPriv;
    // 是否支持异步语音查看
    private boolean supportASyncCloudWatchVoiceCall;
    // 是否支持opus语音
    private boolean supportOpusVoiceCall;
}
