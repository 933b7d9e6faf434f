/*
 * Binds three lecheng.* Spring properties into a bean that has Lombok-generated getters and
 * setters.
 */
package com.teldatro.device.thirdpart.lecheng.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

@Configuration
@Data
public class LCSysConfig {

    /**
     * The #{null} default leaves each field null when its property is not set.
     */
    @Value("${lecheng.appId:#{null}}")
    private String appId;

    @Value("${lecheng.appSecret:#{null}}")
    private String appSecret;

    @Value("${lecheng.openUrl:#{null}}")
    private String openUrl;
}
