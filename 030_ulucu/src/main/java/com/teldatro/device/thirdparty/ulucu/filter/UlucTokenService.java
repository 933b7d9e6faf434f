/*
 * Turns an appKey and signing target into the Authorization header value.
 */
package com.teldatro.device.thirdparty.ulucu.filter;

public interface UlucTokenService {

    String getAuthorization(String appKey, String requestTarget);

}
