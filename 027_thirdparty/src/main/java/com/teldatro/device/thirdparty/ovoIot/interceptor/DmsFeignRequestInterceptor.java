/*
 * Adds headers to and logs outgoing Feign requests whose target interface is DmsFeign; requests
 * from other Feign clients pass through unchanged. For DMS calls it adds a fixed Token header when
 * one is configured and copies the requestId from the current thread's logging MDC. It then logs
 * URL, method, body and headers, with the token left out. Failures while logging are caught, so
 * they never stop the request.
 */
package com.teldatro.device.thirdparty.ovoIot.interceptor;

import com.teldatro.device.thirdparty.ovoIot.service.DmsFeign;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

import lombok.extern.slf4j.Slf4j;

import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class DmsFeignRequestInterceptor implements RequestInterceptor {

    @Value("${myConfig.dmsToken:#{null}}")
    private String dmsToken;

    @Override
    public void apply(RequestTemplate template) {
        // 只对 DmsFeign 生效
        Class<?> targetType = template.feignTarget().type();
        // This is an exact Class match, so a client declared with another interface is skipped,
        // even one that extends DmsFeign.
        if (DmsFeign.class.equals(targetType)) {
            // 注入固定 Token 请求头
            if (dmsToken != null && !dmsToken.trim().isEmpty()) {
                template.header("Token", new String[]{dmsToken});
                log.debug("Added Token header for DMS request: {}", template.url());
            }
            
            // 使用日志中的requestId（从MDC中获取）
            String requestId = MDC.get("requestId");
            if (requestId != null && !requestId.trim().isEmpty()) {
                template.header("requestId", new String[]{requestId});
                log.debug("Added requestId header for DMS request: {}", requestId);
            } else {
                log.warn("No requestId found in MDC for DMS request: {}", template.url());
            }
            
            // 打印请求参数
            printRequestParameters(template);
        }
    }

    private void printRequestParameters(RequestTemplate template) {
        try {
            // 获取请求体信息
            byte[] body = template.body();
            if (body != null && body.length > 0) {
                String requestBody = new String(body);
                log.info("DMS Feign Request - URL: {}, Method: {}, Body: {}", 
                        template.url(), template.method(), requestBody);
            } else {
                log.info("DMS Feign Request - URL: {}, Method: {}, Body: empty", 
                        template.url(), template.method());
            }
            

            // 不输出 Token 请求头
            Map<String, Collection<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(template.headers());
            headers.remove("Token");
            log.debug("DMS Feign Request Headers: {}", headers);

        } catch (Exception e) {
            log.warn("Failed to print DMS request parameters: {}", e.getMessage());
        }
    }
}
