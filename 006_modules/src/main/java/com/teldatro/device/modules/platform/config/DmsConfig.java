package com.teldatro.device.modules.platform.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * The DMS scheduler that runs a group's video record sync.
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "dms")
public class DmsConfig {

    private String token;

    private String addVideoRecordRunnerUrl;
}
