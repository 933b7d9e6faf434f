package com.teldatro.module.shared.spring;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the maker's module library: process-wide named figures the service reports about
 * itself.
 */
public final class InfoCollector {

    private static final InfoCollector INSTANCE = new InfoCollector();

    private final Map<String, String> info = new ConcurrentHashMap<>();

    private InfoCollector() {
    }

    public static InfoCollector getOrCreate() {
        return INSTANCE;
    }

    public void put(String key, String value) {
        info.put(key, value);
    }
}
