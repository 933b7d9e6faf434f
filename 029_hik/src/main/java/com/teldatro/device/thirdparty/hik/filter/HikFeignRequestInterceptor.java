/*
 * Adds a bearer token to outgoing Feign requests whose client is named sdk-hik. It looks for an
 * appKey first among the query parameters and, only if none is there, in a JSON request body, then
 * asks a HikTokenService bean for that key's token. Requests without an appKey, or sent when no
 * token service bean exists, go out unchanged apart from a log line.
 */
package com.teldatro.device.thirdparty.hik.filter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @desc feign拦截器
 */
@Slf4j
@Component
public class HikFeignRequestInterceptor implements RequestInterceptor {

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * Resolved at each call rather than injected directly, so the interceptor can still be created
     * when no HikTokenService bean is defined.
     */
    @Autowired
    private ObjectProvider<HikTokenService> hikTokenServiceProvider;

    @Override
    public void apply(RequestTemplate template) {
        // Without a target there is no client name to filter on, so the request is left as it is.
        if (null == template || null == template.feignTarget()) {
            return;
        }

        // 1. 从对应feignClient注解上获取@FeignClient value
        String name = template.feignTarget().name();
        // Both Hik clients in this package use this name, so token requests pass this check as
        // well.
        if (!Objects.equals(name, "sdk-hik")) {
            return;
        }

        // 2. 获取appKey（尝试从请求参数或请求体中）
        String appKey = getAppKeyFromQueries(template.queries());
        // The body is read only when the queries gave no appKey, so a query value takes precedence
        // over a body value.
        if (null == appKey && null != template.body()) {
            appKey = getAppKeyFromBody(template);
        }

        log.info("Extracted appKey: {}", appKey);

        if (null != appKey) {
            HikTokenService hikTokenService = hikTokenServiceProvider.getIfAvailable();
            // With no service the request is sent without an Authorization header.
            if (hikTokenService == null) {
                log.warn("HikTokenService is not available, skip authorization header: {}", template.url());
                return;
            }

            // 3. 获取token
            String token = hikTokenService.getToken(appKey);
            // 4. 添加token：header Authorization: Bearer token
            template.header("Authorization", "Bearer " + token);

            log.info("Added token header for appKey: {}", appKey);
        } else {
            log.warn("No appKey found in request: {}", template.url());
        }
    }


    /**
     * 从查询参数中获取 appKey
     */
    private String getAppKeyFromQueries(Map<String, Collection<String>> queries) {
        Collection<String> appKeys = queries.get("appKey");
        // With repeated keys the first value wins: appKey=a&appKey=b gives a.
        return appKeys != null && !appKeys.isEmpty() ? appKeys.iterator().next() : null;
    }

    /**
     * 从 JSON 请求体中获取 appKey
     */
    private String getAppKeyFromBody(RequestTemplate template) {
        // Parse errors, such as a body that is not JSON, are logged and give null instead of
        // failing the request.
        try {

            String bodyStr = new String(template.body(), StandardCharsets.UTF_8);
            JsonNode jsonNode = objectMapper.readTree(bodyStr);
            // Only a top-level appKey field counts; a numeric value comes back as text, so 123
            // becomes "123".
            return jsonNode.has("appKey") ? jsonNode.get("appKey").asText() : null;
        } catch (Exception e) {
            log.error("Failed to parse request body", e);
            return null;
        }
    }
}
