/*
 * Posts one request object to the device-manage service and decodes a string-to-integer map.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.mo.GetEzvizDeviceOnlineMapFeignMo;
import com.teldatro.module.shared.BaseResult;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface TempEzvizApi {

    /**
     * String keys need no conversion on decoding, unlike the Integer-keyed maps of the sibling
     * clients.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/temp/ezviz/getEzvizDeviceOnlineMap")
    BaseResult<Map<String, Integer>> getEzvizDeviceOnlineMap(@RequestBody GetEzvizDeviceOnlineMapFeignMo request);
}
