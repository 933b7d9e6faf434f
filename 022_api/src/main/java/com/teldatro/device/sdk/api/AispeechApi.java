/*
 * Declares a generated HTTP client that posts a list of device serial numbers to the device-manage
 * service and decodes the BaseResult reply.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.mo.AispeechDeviceSnListFeignMo;
import com.teldatro.device.sdk.common.model.vo.AispeechDeviceInfoFeignVo;
import com.teldatro.device.sdk.common.model.vo.AispeechDeviceRegisterFeignVo;
import com.teldatro.module.shared.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface AispeechApi {

    /**
     * Both methods post the same serial-list type, so only the path tells lookup from
     * registration.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/aispeech/getDeviceInfo")
    BaseResult<List<AispeechDeviceInfoFeignVo>> getDeviceInfo(@RequestBody AispeechDeviceSnListFeignMo request);

    /**
     * Registration returns one result object for the whole posted list rather than a list.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/aispeech/registerDevices")
    BaseResult<AispeechDeviceRegisterFeignVo> registerDevices(@RequestBody AispeechDeviceSnListFeignMo request);
}
