/*
 * Supplies the request interceptor bean that the Feign client of AispeechCloudApi uses to sign its
 * outgoing calls.
 */
package com.teldatro.device.thirdparty.aispeech.config;

import com.teldatro.device.thirdparty.aispeech.filter.AispeechFeignRequestInterceptor;

import feign.RequestInterceptor;

import org.springframework.context.annotation.Bean;

/**
 * 爱声 Feign 配置
 */
public class AispeechFeignConfig {

    @Bean
    public RequestInterceptor aispeechFeignRequestInterceptor() {
        return new AispeechFeignRequestInterceptor();
    }
}
