/*
 * Holds one shared constant, the "hik:token:" prefix for token keys.
 */
package com.teldatro.device.modules.integration.hik.enums;

public class HikRedisKeyEnum {
    public static final String TOKEN_KEY = "hik:token:";
}
