/*
 * Request body that asks a device to capture audio loudness.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * 采集音频响度
 */
@Data
public class CapAudioLoudnessMo {

    /**
     * 声卡
     */
    private Integer card;

    private String cmd;

    /**
     * 响度回调地址
     */
    private String url;
}
