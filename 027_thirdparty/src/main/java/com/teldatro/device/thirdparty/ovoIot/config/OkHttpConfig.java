package com.teldatro.device.thirdparty.ovoIot.config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The OkHttpClient BaseService posts DMS2 proxy requests with. The proxy is asked to wait up to
 * 60 s for the device (timeout=60 in the URL), so reads may take a little longer than that.
 */
@Configuration
public class OkHttpConfig {

    @Bean
    public OkHttpClient okHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(70, TimeUnit.SECONDS)
                .build();
    }
}
