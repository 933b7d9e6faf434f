/*
 * Fetches a string-to-integer map from the device-manage version endpoint with a GET that takes no
 * arguments.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.module.shared.BaseResult;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(name = "teldatro-device-manage")
public interface VersionFeignApi {

    @GetMapping(value = "/teldatro-device-manage/feign/version/getIpcSnapInfoList")
    BaseResult<Map<String, Integer>> getIpcSnapInfoList();
}
