package com.teldatro.device.thirdparty.ulucu.support;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the ULUC Authorization header value "appKey:signature", where the signature is the
 * Base64 HMAC-SHA256 of the request target (path plus query, '?' dropped) keyed with the app
 * secret.
 */
public final class UlucAuthorizationSigner {

    private static final String ALGORITHM = "HmacSHA256";

    private UlucAuthorizationSigner() {
    }

    public static String buildAuthorization(String appKey, String appSecret, String requestTarget) {
        try {
            Mac mac = Mac.getInstance(ALGORITHM);
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            byte[] signature = mac.doFinal(requestTarget.getBytes(StandardCharsets.UTF_8));
            return appKey + ":" + Base64.getEncoder().encodeToString(signature);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("ULUC signing failed", e);
        }
    }
}
