/*
 * Posts a DeviceTagGet body to the device-manage tag endpoint and decodes the reply as a list of
 * DeviceTagVo.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.vo.DeviceTagGet;
import com.teldatro.device.sdk.common.model.vo.DeviceTagVo;
import com.teldatro.module.shared.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface DeviceTagApi {

    /**
     * The lookup is a POST, so its filter travels in the JSON body, not the query string.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/deviceTag/getAllTagsIncludeDeleted")
    BaseResult<List<DeviceTagVo>> getAllTagsIncludeDeleted(@RequestBody DeviceTagGet request);
}
