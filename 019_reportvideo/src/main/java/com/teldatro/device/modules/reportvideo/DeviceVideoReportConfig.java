package com.teldatro.device.modules.reportvideo;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

/**
 * Settings of the video report jobs.
 */
@Data
@Configuration
@RefreshScope
public class DeviceVideoReportConfig {
    /**
     * Comma-separated ids of the groups whose NVR recording times are fetched daily.
     */
    @Value("${myConfig.videoReport.groupId:}")
    private String groupId;
}
