/*
 * Supplies the Feign beans that both ulucu clients name as their configuration: a snake-case
 * query-map encoder and a Spring form encoder.
 */
package com.teldatro.device.thirdparty.ulucu.config;

import feign.QueryMapEncoder;
import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import org.springframework.context.annotation.Bean;

public final class UlucFeignConfig {

    private UlucFeignConfig() {
    }

    public static class ClientConfiguration {

        @Bean
        public QueryMapEncoder ulucQueryMapEncoder() {
            return new SnakeCaseQueryMapEncoder();
        }

        @Bean
        public Encoder ulucFormEncoder() {
            return new SpringFormEncoder();
        }
    }
}
