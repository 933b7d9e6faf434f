/*
 * Binds four URL settings from myConfig.* properties. RefreshScope lets a configuration refresh
 * re-read these values, and Lombok's @Data generates the getters callers use.
 */
package com.teldatro.device.kernel.shared;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.annotation.Configuration;

/**
 * 项目参数配置
 */
@Configuration
@Data
@RefreshScope
public class DeviceSharedConfig {

    /**
     * A missing property fails context startup, because no default follows the colon.
     */
    @Value("${myConfig.oss.alertOssUploadUrl}")
    private String alertOssUploadUrl;
    @Value("${myConfig.url.postEventV1}")
    private String postEventV1Url;
    @Value("${myConfig.url.postEventV2}")
    private String postEventV2Url;
    @Value("${myConfig.url.networkStatusCheckUploadUrl}")
    private String networkStatusCheckUploadUrl;

}
