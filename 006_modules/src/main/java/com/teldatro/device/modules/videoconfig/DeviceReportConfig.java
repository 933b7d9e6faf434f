/*
 * Holds the report parallelism setting, read from myConfig.videoConfigReport.parallelism with a
 * default of 1024 and rebuilt when the configuration is refreshed.
 */
package com.teldatro.device.modules.videoconfig;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

@Data
@Configuration
@RefreshScope
public class DeviceReportConfig {
    @Value("${myConfig.videoConfigReport.parallelism:1024}")
    private int parallelism;
}
