/*
 * Posts alert-scan and LED-status requests as JSON bodies to the device-manage service through a
 * generated client proxy.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.Dms2New1FVo;
import com.teldatro.device.sdk.common.model.mo.ScanAlertFeignMo;
import com.teldatro.device.sdk.common.model.mo.SetLEDStatusFeignMo;
import com.teldatro.module.shared.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface DeviceStatusApi {

    /**
     * Both calls decode into Dms2New1FVo without a type argument, so whatever it holds inside
     * arrives untyped and needs a cast.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device-status/scanAlert")
    BaseResult<Dms2New1FVo> scanAlert(@RequestBody ScanAlertFeignMo request);

    @PostMapping(value = "/teldatro-device-manage/feign/device-status/setLEDStatus")
    BaseResult<Dms2New1FVo> setLEDStatus(@RequestBody SetLEDStatusFeignMo request);

}
