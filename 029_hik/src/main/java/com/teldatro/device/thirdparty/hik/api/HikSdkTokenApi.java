/*
 * Declares the Feign client that posts to the OAuth token endpoint of the configured Hik cloud
 * base URL, under the same client name as the device client.
 */
package com.teldatro.device.thirdparty.hik.api;

import com.teldatro.device.thirdparty.hik.model.req.HikTokenReq;
import com.teldatro.device.thirdparty.hik.model.res.HikTokenRes;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;

/**
 * 海康平台-获取token
 */
@FeignClient(name = "sdk-hik", contextId = "hikSdkTokenApi", url = "${sdk.hik.url:https://api2.hik-cloud.com}")
public interface HikSdkTokenApi {

    /**
     * Fields of the request object go out as query parameters, while the declared consumes value
     * marks the request as form-encoded.
     */
    @PostMapping(value = "/oauth/token", consumes = MediaType.APPLICATION_FORM_URLENCODED_VALUE)
    HikTokenRes getToken(@SpringQueryMap HikTokenReq hikReq);

}
