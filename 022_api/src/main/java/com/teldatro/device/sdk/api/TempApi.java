/*
 * Posts a bare JSON array of integer ids to the device-manage service and gets back an
 * integer-to-integer map.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.module.shared.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface TempApi {

    /**
     * JSON keys arrive as strings and are parsed back to Integer on decoding.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/temp/temp/getkkOnlieStatusMap")
    BaseResult<Map<Integer, Integer>> getkkOnlieStatusMap(@RequestBody List<Integer> request);
}
