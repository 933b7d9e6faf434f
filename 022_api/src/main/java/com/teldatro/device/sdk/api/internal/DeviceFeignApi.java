/*
 * Each method is a Spring Cloud OpenFeign call to the teldatro-device-manage service: an HTTP POST
 * that sends the argument as its JSON body and gets a BaseResult wrapper back.
 */
package com.teldatro.device.sdk.api.internal;

import com.teldatro.device.sdk.common.model.mo.DelSwitchDevInParamMo;
import com.teldatro.device.sdk.common.model.mo.DeviceInOutModel;
import com.teldatro.device.sdk.common.model.mo.SnapshotByHandFeignMo;
import com.teldatro.module.shared.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "teldatro-device-manage")
public interface DeviceFeignApi {

    @PostMapping(value = "/teldatro-device-manage/feign/device/inOutPost")
    BaseResult<Boolean> inOutPost(@RequestBody DeviceInOutModel device);

    /**
     * Posts the whole list in one request rather than one inOutPost call per device.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/bulkInOutPost")
    BaseResult<Boolean> bulkInOutPost(@RequestBody List<DeviceInOutModel> devices);

    /**
     * 新的手动抓拍
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/v1/snapshotByHand")
    BaseResult<String> snapshotByHandV1(@RequestBody SnapshotByHandFeignMo param);

    /**
     * Uses the raw BaseResult type, so the reply's payload is untyped and callers must cast it.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/delSwitchDev")
    BaseResult delSwitchDev(@RequestBody DelSwitchDevInParamMo param);
}
