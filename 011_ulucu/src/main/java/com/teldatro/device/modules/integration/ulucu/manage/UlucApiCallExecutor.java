/*
 * Runs a caller-supplied remote call inside UlucRequestContextHolder.withAppKey for the given app
 * key, logging the request before the call and the response or failure with elapsed milliseconds
 * after it. The optional varargs are folded into an ordered map that is used only in these log
 * lines, and the supplier alone makes the actual request.
 */
package com.teldatro.device.modules.integration.ulucu.manage;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.thirdparty.ulucu.support.UlucRequestContextHolder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UlucApiCallExecutor {

    private static final Logger log = LoggerFactory.getLogger(UlucApiCallExecutor.class);

    /**
     * The app-key scope wraps the whole of doExecute, so both the log lines and the supplier call
     * run under it. The supplier's result is returned unchanged.
     */
    public <T> T execute(String action, String appKey, Supplier<T> supplier, Object... requestParams) {
        return UlucRequestContextHolder.withAppKey(appKey, () -> doExecute(action, supplier, requestParams));
    }

    private <T> T doExecute(String action, Supplier<T> supplier, Object... requestParams) {
        Map<String, Object> request = buildRequestParams(requestParams);
        // The timer starts after the parameters are built and before the request log line, so
        // costMs includes the time spent serialising that log line.
        long start = System.currentTimeMillis();
        log.info("ulucFeign.{} req:{}", action, JsonUtils.beanToJsonStringForLog(request));
        try {
            T response = supplier.get();
            log.info("ulucFeign.{} res:{}, costMs:{}", action, JsonUtils.beanToJsonStringForLog(response), System.currentTimeMillis() - start);
            return response;
        } catch (RuntimeException e) {
            log.error("ulucFeign.{} err req:{}, costMs:{}", action, JsonUtils.beanToJsonStringForLog(request), System.currentTimeMillis() - start, e);
            throw e;
        }
    }

    /**
     * Turns alternating key and value arguments into a map that keeps their order, so ("req", r)
     * becomes {req=r}. Keys go through String.valueOf, so a null key becomes "null". A repeated
     * key keeps its first position but takes the later value.
     */
    private Map<String, Object> buildRequestParams(Object... requestParams) {
        LinkedHashMap<String, Object> request = new LinkedHashMap<>();
        if (requestParams == null || requestParams.length == 0) {
            return request;
        }
        // An odd count throws before any log line is written and before the supplier runs.
        if (requestParams.length % 2 != 0) {
            throw new IllegalArgumentException("requestParams must be key-value pairs");
        }
        for (int i = 0; i < requestParams.length; i += 2) {
            request.put(String.valueOf(requestParams[i]), requestParams[i + 1]);
        }
        return request;
    }
}
