/*
 * Holds the DMS proxy base URL, which must be set or the bean cannot be created, and an optional
 * handshake key. RefreshScope lets a config refresh rebuild the bean with new values.
 */
package com.teldatro.device.thirdparty.ovoIot.config;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@RefreshScope
public class OvoIotConfig {

    @Value("${myConfig.url.dmsProxy}")
    private String dmsProxyUrl;

    /**
     * DMS 握手挑战码，未配置时为 null
     */
    @Value("${myConfig.challengeHandshakeKey:#{null}}")
    private String challengeHandshakeKey;
}
