/*
 * Feign client for "teldatro-device" that sends a device scene setting, to be called after a
 * stream has been pulled successfully.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.SetDeviceSceneMo;
import com.teldatro.device.common.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Its one method posts a SetDeviceSceneMo as JSON and returns an untyped BaseResult, so only the
 * wrapper can be checked.
 */
@FeignClient(value = "teldatro-device")
public interface SceneFeignService {

    /**
     * 拉流成功后调用，通知dms开发指令, 应多线程处理结果
     * @param setDeviceSceneMo
     * @return
     */
    @PostMapping("/teldatro-device/feign/scene/setDeviceScene")
    BaseResult setDeviceScene(@RequestBody SetDeviceSceneMo setDeviceSceneMo);
}
