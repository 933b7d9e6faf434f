/*
 * Creates and deletes device presets by posting JSON request objects to the device-manage service
 * through a generated client.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.mo.CreateDevicePresetFMo;
import com.teldatro.device.sdk.common.model.mo.DelDevicePresetFMo;
import com.teldatro.module.shared.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface DevicePresetApi {

    /**
     * The reply carries an Integer payload, while the delete call below returns a raw BaseResult
     * with no typed payload.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/devicePreset/createDevicePreset")
    BaseResult<Integer> createDevicePreset(@RequestBody CreateDevicePresetFMo request);

    @PostMapping(value = "/teldatro-device-manage/feign/devicePreset/delDevicePreset")
    BaseResult delDevicePreset(@RequestBody DelDevicePresetFMo request);
}
