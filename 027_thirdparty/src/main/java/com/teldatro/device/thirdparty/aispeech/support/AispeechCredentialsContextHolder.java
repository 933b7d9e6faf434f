package com.teldatro.device.thirdparty.aispeech.support;

/**
 * Holds the Aispeech credentials of the current thread for the request interceptor.
 */
public final class AispeechCredentialsContextHolder {

    private static final ThreadLocal<AispeechCredentials> CREDENTIALS_HOLDER = new ThreadLocal<>();

    private AispeechCredentialsContextHolder() {
    }

    public static AispeechCredentials getCredentials() {
        return CREDENTIALS_HOLDER.get();
    }
}
