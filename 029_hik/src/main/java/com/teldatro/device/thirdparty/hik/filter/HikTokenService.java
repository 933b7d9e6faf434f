package com.teldatro.device.thirdparty.hik.filter;

/**
 * 海康平台 token 获取能力。
 */
public interface HikTokenService {

    /**
     * Returns the value placed after "Bearer " in the Authorization header for this appKey.
     */
    String getToken(String appKey);
}
