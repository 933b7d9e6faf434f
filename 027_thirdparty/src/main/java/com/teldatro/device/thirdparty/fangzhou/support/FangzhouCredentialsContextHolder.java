/*
 * Keeps ASR credentials per thread in a ThreadLocal, so code running later on the same thread can
 * read them through getCredentials without passing them along. setCredentials treats a null object
 * or a blank app key as "no credentials" and removes the entry. It also fills a blank resource id
 * with the standard id. withCredentials scopes a value to one supplier call, then puts back
 * whatever the thread held before, even if the supplier throws.
 */
package com.teldatro.device.thirdparty.fangzhou.support;

import java.util.function.Supplier;

/**
 * 火山 BigASR 请求鉴权上下文。
 * <p>
 * 在当前线程内保存 AppKey / AccessKey / ResourceId。
 */
public final class FangzhouCredentialsContextHolder {

    public static final String STANDARD_RESOURCE_ID = "volc.bigasr.auc";
    public static final String TURBO_RESOURCE_ID = "volc.bigasr.auc_turbo";

    private static final ThreadLocal<FangzhouCredentials> CREDENTIALS_HOLDER = new ThreadLocal<>();

    private FangzhouCredentialsContextHolder() {
    }

    public static void setCredentials(FangzhouCredentials credentials) {
        if (credentials == null || isBlank(credentials.getAppKey())) {
            CREDENTIALS_HOLDER.remove();
            return;
        }
        // This writes the default into the caller's own object, so the caller sees resourceId
        // change after the call.
        if (isBlank(credentials.getResourceId())) {
            credentials.setResourceId(STANDARD_RESOURCE_ID);
        }
        CREDENTIALS_HOLDER.set(credentials);
    }

    public static FangzhouCredentials getCredentials() {
        return CREDENTIALS_HOLDER.get();
    }

    public static void clear() {
        CREDENTIALS_HOLDER.remove();
    }

    /**
     * Nested calls unwind correctly: each call saves the outer value before setting its own and
     * restores it in finally.
     */
    public static <T> T withCredentials(FangzhouCredentials credentials, Supplier<T> supplier) {
        FangzhouCredentials previous = CREDENTIALS_HOLDER.get();
        try {
            setCredentials(credentials);
            return supplier.get();
        } finally {
            // When nothing was set before, the entry is removed rather than set to null, so no
            // entry stays on a pooled thread.
            if (previous == null) {
                CREDENTIALS_HOLDER.remove();
            } else {
                CREDENTIALS_HOLDER.set(previous);
            }
        }
    }

    public static String defaultResourceId() {
        return STANDARD_RESOURCE_ID;
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
