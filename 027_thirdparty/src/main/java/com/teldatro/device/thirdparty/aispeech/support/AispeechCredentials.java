package com.teldatro.device.thirdparty.aispeech.support;

import lombok.Data;

/**
 * The appId and appSecret the Aispeech interceptor signs requests with.
 */
@Data
public class AispeechCredentials {

    private String appId;

    private String appSecret;
}
