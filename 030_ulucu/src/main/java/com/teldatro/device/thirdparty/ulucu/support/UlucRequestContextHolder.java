/*
 * Binds an app key to the current thread so callers can read it without passing it along, and
 * withAppKey scopes a key to one supplier call.
 */
package com.teldatro.device.thirdparty.ulucu.support;

import java.util.function.Supplier;

public final class UlucRequestContextHolder {

    private static final ThreadLocal<String> APP_KEY_HOLDER = new ThreadLocal<String>();

    private UlucRequestContextHolder() {
    }

    /**
     * Null or blank removes the binding instead of storing it, so getAppKey yields null rather
     * than a blank key.
     */
    public static void setAppKey(String appKey) {
        if (appKey == null || appKey.isBlank()) {
            APP_KEY_HOLDER.remove();
            return;
        }
        APP_KEY_HOLDER.set(appKey);
    }

    public static String getAppKey() {
        return APP_KEY_HOLDER.get();
    }

    public static void clear() {
        APP_KEY_HOLDER.remove();
    }

    // Runs the supplier with the given app key bound, then restores the key that was bound before.
    public static <T> T withAppKey(String appKey, Supplier<T> supplier) {
        String previous = APP_KEY_HOLDER.get();
        try {
            setAppKey(appKey);
            return supplier.get();
        } finally {
            // This runs even when the supplier throws, so a reused thread does not keep the
            // temporary key.
            if (previous == null || previous.isBlank()) {
                APP_KEY_HOLDER.remove();
            } else {
                APP_KEY_HOLDER.set(previous);
            }
        }
    }
}
