/*
 * Feign client for "teldatro-device" that asks the service to create a GB cascade uplink token.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.common.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The Java argument enterpriseId is sent as the query parameter "groupId". The Boolean in the
 * reply reports the outcome.
 */
@FeignClient("teldatro-device")
public interface GprsFeignApi {
    /**
     * 创建gb级联令牌
     *
     * @return
     */
    @PostMapping(value = "/teldatro-device/feign/enterpriseGprs/createGbCascadeUplinkToken")
    BaseResult<Boolean> createGbCascadeUplinkToken(@RequestParam("groupId") Integer enterpriseId);
}
