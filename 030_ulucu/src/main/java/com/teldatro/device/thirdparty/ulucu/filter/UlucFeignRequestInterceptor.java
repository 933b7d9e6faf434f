/*
 * Adds an Authorization header to outgoing Feign requests whose target client is named
 * "sdk-ulucu". It resolves appKey from the thread-bound UlucRequestContextHolder first, then the
 * appKey query parameter, then a JSON body, and sends the request unsigned if none is found. It
 * builds a signing target from the path and query line with the '?' removed, and passes appKey and
 * target to UlucTokenService for the header value. Before signing it logs the full request with
 * any existing Authorization value masked.
 */
package com.teldatro.device.thirdparty.ulucu.filter;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.device.thirdparty.ulucu.support.UlucRequestContextHolder;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import jakarta.annotation.Resource;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class UlucFeignRequestInterceptor implements RequestInterceptor {

    @Autowired
    private ObjectMapper objectMapper;

    @Resource
    private UlucTokenService ulucTokenService;

    @Override
    public void apply(RequestTemplate template) {
        // As a global component interceptor it can run for any Feign client, so requests without a
        // resolvable target, or for another client name, are left untouched.
        if (template == null || template.feignTarget() == null) {
            return;
        }
        if (!Objects.equals(template.feignTarget().name(), "sdk-ulucu")) {
            return;
        }

        // The order sets precedence: a value set on the current thread overrides one in the query
        // string, which overrides one in the body.
        String appKey = UlucRequestContextHolder.getAppKey();
        if (appKey == null) {
            appKey = getAppKeyFromQueries(template.queries());
        }
        if (appKey == null) {
            appKey = getAppKeyFromBody(template);
        }
        // Missing appKey does not fail the call; the request goes out without Authorization.
        if (appKey == null) {
            log.warn("ULUC request missing appKey, skip authorization header: {}", template.url());
            return;
        }

        // Logged before the header is added, so sanitizeHeaders only masks an Authorization value
        // that was already present.
        log.info("ULUC request debug - method={}, path={}, url={}, queryLine={}, queries={}, headers={}, body={}",
                template.method(),
                template.path(),
                template.url(),
                template.queryLine(),
                sanitizeQueries(template.queries()),
                sanitizeHeaders(template.headers()),
                bodyAsString(template));

        String requestTarget = buildRequestTarget(template);
        // A null or blank target also leaves the request unsigned rather than signing an empty
        // string.
        if (requestTarget == null || requestTarget.isBlank()) {
            log.warn("ULUC request missing request target, skip authorization header: appKey={}", appKey);
            return;
        }

        log.debug("ULUC signing target resolved - appKey={}, requestTarget={}", appKey, requestTarget);

        String authorization = ulucTokenService.getAuthorization(appKey, requestTarget);
        template.header("Authorization", authorization);
    }

    /**
     * Path plus query line, joined after the first '?' is removed. For example, path "/a/b" with
     * query line "?k=1&m=2" yields "/a/bk=1&m=2". With no query it is the bare path, and with no
     * path it falls back to the whole URL, normalized the same way.
     */
    private String buildRequestTarget(RequestTemplate template) {
        String path = template.path();
        if (path == null || path.isBlank()) {
            return normalizeRequestTarget(template.url());
        }

        String queryLine = template.queryLine();
        if (queryLine == null || queryLine.isBlank()) {
            return path;
        }

        String normalizedQueryLine = normalizeRequestTarget(queryLine);
        return path + normalizedQueryLine;
    }

    /**
     * Removes only the first '?', keeping both sides: "/a?x=1" becomes "/ax=1". Null, blank or
     * '?'-free input is returned unchanged.
     */
    private String normalizeRequestTarget(String requestTarget) {
        if (requestTarget == null || requestTarget.isBlank()) {
            return requestTarget;
        }

        int questionIndex = requestTarget.indexOf('?');
        if (questionIndex < 0) {
            return requestTarget;
        }

        return requestTarget.substring(0, questionIndex) + requestTarget.substring(questionIndex + 1);
    }

    /**
     * Matches the key "appKey" exactly and takes only its first value; an absent or empty entry
     * gives null.
     */
    private String getAppKeyFromQueries(Map<String, Collection<String>> queries) {
        if (queries == null) {
            return null;
        }
        Collection<String> appKeys = queries.get("appKey");
        return appKeys == null || appKeys.isEmpty() ? null : appKeys.iterator().next();
    }

    /**
     * Reads appKey only from bodies whose trimmed UTF-8 text starts with '{', so form-encoded or
     * other bodies give null. Parse errors are logged and treated as no appKey instead of failing
     * the request.
     */
    private String getAppKeyFromBody(RequestTemplate template) {
        try {
            if (template.body() == null || template.body().length == 0) {
                return null;
            }
            String bodyStr = new String(template.body(), StandardCharsets.UTF_8);
            if (!bodyStr.trim().startsWith("{")) {
                return null;
            }
            JsonNode jsonNode = objectMapper.readTree(bodyStr);
            JsonNode appKeyNode = jsonNode.get("appKey");
            return appKeyNode == null ? null : appKeyNode.asText(null);
        } catch (Exception e) {
            log.warn("ULUC request body parse failed: {}", template.url(), e);
            return null;
        }
    }

    /**
     * Copies each query entry into a new list for logging. A null value collection becomes an
     * empty list, and key order is kept.
     */
    private Map<String, List<String>> sanitizeQueries(Map<String, Collection<String>> queries) {
        Map<String, List<String>> result = new LinkedHashMap<>();
        if (queries == null) {
            return result;
        }
        for (Map.Entry<String, Collection<String>> entry : queries.entrySet()) {
            List<String> values = new ArrayList<>();
            if (entry.getValue() != null) {
                values.addAll(entry.getValue());
            }
            result.put(entry.getKey(), values);
        }
        return result;
    }

    /**
     * Matches the Authorization name case-insensitively and replaces its values with a fixed mask.
     * Other headers are put in as the same collection objects.
     */
    private Map<String, Collection<String>> sanitizeHeaders(Map<String, Collection<String>> headers) {
        Map<String, Collection<String>> result = new LinkedHashMap<>();
        if (headers == null) {
            return result;
        }
        for (Map.Entry<String, Collection<String>> entry : headers.entrySet()) {
            if ("Authorization".equalsIgnoreCase(entry.getKey())) {
                result.put(entry.getKey(), List.of("***masked***"));
                continue;
            }
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }

    /**
     * Decodes the body as UTF-8 for logging whatever the request's actual charset, and returns
     * null for an absent or empty body.
     */
    private String bodyAsString(RequestTemplate template) {
        if (template.body() == null || template.body().length == 0) {
            return null;
        }
        return new String(template.body(), StandardCharsets.UTF_8);
    }

}
