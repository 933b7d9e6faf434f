/*
 * Signs Feign requests for the sdk-aispeech client with credentials taken from a context holder.
 * It adds appId and a timestamp as query parameters unless they are already present, and sets a
 * Basic Authorization header. Requests for other clients, or calls made without full credentials,
 * go out unchanged.
 */
package com.teldatro.device.thirdparty.aispeech.filter;

import com.teldatro.device.thirdparty.aispeech.support.AispeechCredentials;
import com.teldatro.device.thirdparty.aispeech.support.AispeechCredentialsContextHolder;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

/**
 * 爱声仅对自身 Feign 调用执行 appId/timestamp/Basic 认证
 */
@Slf4j
public class AispeechFeignRequestInterceptor implements RequestInterceptor {

    @Override
    public void apply(RequestTemplate template) {
        if (template == null || template.feignTarget() == null) {
            return;
        }
        // The name must match the @FeignClient name on AispeechCloudApi; any other Feign client
        // that shares this interceptor is left untouched.
        if (!Objects.equals(template.feignTarget().name(), "sdk-aispeech")) {
            return;
        }
        AispeechCredentials credentials = AispeechCredentialsContextHolder.getCredentials();
        // If either value is missing, nothing is added; the request is still sent, and only a
        // warning is logged.
        if (credentials == null || isBlank(credentials.getAppId()) || isBlank(credentials.getAppSecret())) {
            log.warn("Aispeech credentials are missing from context, skip signing: {}", template.url());
            return;
        }
        addQueryIfAbsent(template, "appId", credentials.getAppId());
        // Epoch milliseconds, read fresh for each request.
        addQueryIfAbsent(template, "timestamp", String.valueOf(Instant.now().toEpochMilli()));
        template.header("Authorization", buildAuthorizationHeader(credentials.getAppId(), credentials.getAppSecret()));
    }

    private void addQueryIfAbsent(RequestTemplate template, String name, String value) {
        Map<String, Collection<String>> queries = template.queries();
        // A non-empty value supplied by the caller wins; a key mapped to an empty collection is
        // overwritten.
        if (queries != null && queries.containsKey(name) && !queries.get(name).isEmpty()) {
            return;
        }
        template.query(name, value);
    }

    private String buildAuthorizationHeader(String appId, String appSecret) {
        // For appId a and secret b this encodes a:b, giving Basic YTpi.
        String auth = appId + ":" + appSecret;
        byte[] encoded = Base64.getEncoder().encode(auth.getBytes(StandardCharsets.UTF_8));
        return "Basic " + new String(encoded, StandardCharsets.UTF_8);
    }

    private boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
