package com.teldatro.device.modules.platform.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * Where OpenAPI's analytical rules are asked whether a message goes to OpenAPI.
 */
@Data
@Configuration
@ConfigurationProperties(prefix = "openapi")
public class OpenApiConfig {

    private String analyticalRulesUrl;

    private String analyticalRulesBussinesType;

    private String diskSmartErrorModuleKey;
}
