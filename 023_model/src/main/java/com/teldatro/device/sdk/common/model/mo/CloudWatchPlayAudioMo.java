/*
 * Command to play or stop audio on the audio_cards.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

/**
 * 室内助手流数据播放
 */
@Data
public class CloudWatchPlayAudioMo {

    private Integer depId;

    private String url;

    private String name;

    private List<Integer> audio_cards;

    private Integer repeat;

    /**
     * Primitive boolean, so an unset stop is false.
     */
    private boolean stop;
}
