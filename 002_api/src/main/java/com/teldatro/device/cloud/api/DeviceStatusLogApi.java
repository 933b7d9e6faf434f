/*
 * Feign client for "teldatro-device" that records a device going online or offline.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.DeviceInOrOutLogAddMo;
import com.teldatro.device.common.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 设备上下线日志
 */
@FeignClient("teldatro-device")
public interface DeviceStatusLogApi {


    /**
     * Posts the log entry as a JSON body. It returns an untyped BaseResult.
     */
    @PostMapping("/teldatro-device/feign/deviceLog/saveInOrOutLog")
    BaseResult saveInOrOutLog(@RequestBody DeviceInOrOutLogAddMo deviceInOrOutLogAddMo);
}
