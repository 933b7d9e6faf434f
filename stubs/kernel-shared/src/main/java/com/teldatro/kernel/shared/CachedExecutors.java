package com.teldatro.kernel.shared;

import java.util.concurrent.RejectedExecutionHandler;

import lombok.Data;

/**
 * Stand-in for the maker's kernel library: the settings of a thread pool.
 */
public final class CachedExecutors {

    private CachedExecutors() {
    }

    /**
     * Pool name, core and maximum thread counts, idle seconds, queue size and rejection handler.
     */
    @Data
    public static class ThreadConfig {
        private String name;
        private int aliveCount;
        private int maxCount;
        private long aliveTime;
        private int queueSize;
        private RejectedExecutionHandler handler;
    }
}
