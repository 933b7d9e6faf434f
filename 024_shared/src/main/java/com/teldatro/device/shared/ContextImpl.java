/*
 * Per-message context that adds a device configuration and a sequence-tagged logger to the base
 * per-message context. The seq and the cache service are passed to the base class. Each context
 * builds one PerLoggerImpl, which tags every line it writes with seq() through a Trace named
 * DEVICE_MSG, so all lines for one message share a tag. The debug path reads isVerbose on every
 * call rather than caching it.
 */
package com.teldatro.device.shared;

import com.teldatro.kernel.shared.kv.CacheService;
import com.teldatro.kernel.shared.stream.Stream;
import com.teldatro.kernel.shared.stream.log.Trace;

import org.slf4j.Logger;

public class ContextImpl extends Stream.MsgPerContextImpl implements MsgContext {

    private final DeviceConfig deviceConfig;
    final Stream.MsgPerContext.PerLogger perLogger;

    public ContextImpl(String seq, CacheService clusterCacheService, DeviceConfig deviceConfig) {
        super(seq, clusterCacheService);
        this.deviceConfig = deviceConfig;
        perLogger = new PerLoggerImpl();
    }

    @Override
    public DeviceConfig deviceConfig() {
        return this.deviceConfig;
    }

    @Override
    public Stream.MsgPerContext.PerLogger logger() {
        return perLogger;
    }

    /**
     * Non-static inner class, so each call reads seq() and deviceConfig() from the enclosing
     * context.
     */
    private class PerLoggerImpl implements Stream.MsgPerContext.PerLogger {

        private Trace trace = Trace.from("DEVICE_MSG");

        @Override
        public void debug(Logger logger, String message) {
            // verbose mode promotes debug messages to info
            if (deviceConfig().isVerbose()) {
                // In verbose mode the debug-level check is skipped, so these messages appear
                // whenever info output is enabled.
                logger.info(trace.tag(seq()).trace(message));
            } else {
                // The level checks keep the traced string from being built when that level is off.
                if (logger.isDebugEnabled()) {
                    logger.debug(trace.tag(seq()).trace(message));
                }
            }
        }

        @Override
        public void info(Logger logger, String message) {
            if (logger.isInfoEnabled()) {
                logger.info(trace.tag(seq()).trace(message));
            }
        }

        @Override
        public void error(Logger logger, Exception e) {
            if (logger.isErrorEnabled()) {
                // The exception's own message becomes the log text, and the exception is passed
                // along so its stack trace is logged.
                logger.error(trace.tag(seq()).trace(e.getMessage()), e);
            }
        }

        @Override
        public void error(Logger logger, Throwable e, String message) {
            if (logger.isErrorEnabled()) {
                logger.error(trace.tag(seq()).trace(message), e);
            }
        }

        @Override
        public void error(Logger logger, String message) {
            if (logger.isErrorEnabled()) {
                logger.error(trace.tag(seq()).trace(message));
            }
        }

        @Override
        public void warn(Logger logger, String message) {
            if (logger.isWarnEnabled()) {
                logger.warn(trace.tag(seq()).trace(message));
            }
        }
    }
}
