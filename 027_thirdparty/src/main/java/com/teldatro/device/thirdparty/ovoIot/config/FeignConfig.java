/*
 * Registers the Feign Decoder bean. Spring's standard decoder, built from the application's HTTP
 * message converters, is wrapped in DmsFeignResponseInterceptor. Each response this decoder
 * handles therefore goes through the wrapper's URL check and logging before standard decoding.
 */
package com.teldatro.device.thirdparty.ovoIot.config;

import com.teldatro.device.thirdparty.ovoIot.interceptor.DmsFeignResponseInterceptor;

import feign.codec.Decoder;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.support.SpringDecoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FeignConfig {

    @Bean
    public Decoder feignDecoder(ObjectFactory<HttpMessageConverters> messageConverters) {
        // 获取默认的解码器
        Decoder defaultDecoder = new SpringDecoder(messageConverters);
        // 返回包装后的解码器
        return new DmsFeignResponseInterceptor(defaultDecoder);
    }
}
