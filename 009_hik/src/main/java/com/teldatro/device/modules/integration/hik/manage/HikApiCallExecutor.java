/*
 * Wraps one remote call with logging: it logs the action name and the request as JSON, runs the
 * supplier, then logs the response and the elapsed milliseconds before returning the response.
 */
package com.teldatro.device.modules.integration.hik.manage;

import com.teldatro.device.common.util.JsonUtils;

import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class HikApiCallExecutor {
    private static final Logger log = LoggerFactory.getLogger(HikApiCallExecutor.class);

    public <T> T call(String action, Supplier<T> supplier, Object request) {
        long start = System.currentTimeMillis();
        log.info("{} req: {}", action, JsonUtils.beanToJsonStringForLog(request));
        try {
            T response = supplier.get();
            log.info("{} res: {}, costMs: {}", action, JsonUtils.beanToJsonStringForLog(response), System.currentTimeMillis() - start);
            return response;
        } catch (RuntimeException e) {
            // On a runtime exception the request is logged again with the elapsed time and stack
            // trace, and the same exception is rethrown so each caller decides how to handle it.
            log.error("{} err req: {}, costMs: {}", action, JsonUtils.beanToJsonStringForLog(request), System.currentTimeMillis() - start, e);
            throw e;
        }
    }
}
