/*
 * Declares Feign calls into the device service's deviceAi endpoints, covering algorithm alarm
 * switches, algorithm configuration, shelf detect tasks and shelf standard info. Each method maps
 * to either a POST with a JSON body or a GET with query parameters, and two algorithm-config calls
 * also carry userId as an HTTP header. Every reply is wrapped in BaseResult. The client keeps no
 * state and needs no call order.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.BatchSetAlgoAlarmEnableMo;
import com.teldatro.device.cloud.common.model.mo.DelAlgoConfigFeignMo;
import com.teldatro.device.cloud.common.model.mo.DelShelfDetectTaskForMainDeviceFromDeviceIdFeignMo;
import com.teldatro.device.cloud.common.model.mo.DelShelfStandardInfoFeignMo;
import com.teldatro.device.cloud.common.model.mo.SetAlgoAlgoConfigMo;
import com.teldatro.device.cloud.common.model.mo.SetShelfDetectTaskFeignMo;
import com.teldatro.device.cloud.common.model.mo.SetShelfStandardInfoFeignMo;
import com.teldatro.device.cloud.common.model.vo.SetShelfDetectTaskFeignVo;
import com.teldatro.device.common.response.BaseResult;
import com.teldatro.device.signalling.model.response.DmsDeviceBaseRes;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * This shares the "teldatro-device" service name with the other device clients. No fallback is
 * declared, so transport or HTTP errors reach callers as Feign exceptions.
 */
@FeignClient(value = "teldatro-device")
public interface DeviceAiApi {

    /**
     * A body-only POST that returns a raw BaseResult, so any payload is decoded without a declared
     * type.
     */
    @PostMapping("/teldatro-device/feign/deviceAi/batchSetAlgoAlarmEnable")
    BaseResult batchSetAlgoAlarmEnable(@RequestBody BatchSetAlgoAlarmEnableMo batchSetAlgoAlarmEnableMo);

    /**
     * This call and the delete below both return a list of SetShelfDetectTaskFeignVo, so a change
     * to that type affects both replies.
     */
    @PostMapping(value = "/teldatro-device/feign/deviceAi/setShelfDetectTask")
    BaseResult<List<SetShelfDetectTaskFeignVo>> setShelfDetectTask(@RequestBody SetShelfDetectTaskFeignMo setShelfDetectTaskMo);

    @PostMapping(value = "/teldatro-device/feign/deviceAi/delShelfDetectTaskForMainDeviceFromDeviceId")
    BaseResult<List<SetShelfDetectTaskFeignVo>> delShelfDetectTaskForMainDeviceFromDeviceId(@RequestBody DelShelfDetectTaskForMainDeviceFromDeviceIdFeignMo delMo);

    @PostMapping(value = "/teldatro-device/feign/deviceAi/delShelfStandardInfo")
    BaseResult<java.lang.Boolean> delShelfStandardInfo(@RequestBody DelShelfStandardInfoFeignMo delMo);

    @PostMapping(value = "/teldatro-device/feign/deviceAi/setShelfStandardInfo")
    BaseResult<java.lang.Boolean> setShelfStandardInfo(@RequestBody SetShelfStandardInfoFeignMo setMo);

    @PostMapping("/teldatro-device/feign/deviceAi/setAlgoAlgoConfig")
    BaseResult<DmsDeviceBaseRes> setAlgoAlgoConfig(@RequestBody SetAlgoAlgoConfigMo algoConfigMo,@RequestHeader(name = "userId") Integer userId);

    /**
     * The reply type is the same SetAlgoAlgoConfigMo that setAlgoAlgoConfig sends, so a config
     * read here has the shape that the setter posts.
     */
    @GetMapping("/teldatro-device/feign/deviceAi/getAlgoAlgoConfig")
    BaseResult<SetAlgoAlgoConfigMo> getAlgoAlgoConfig(@RequestParam(name = "deviceStatusId") Integer deviceStatusId,@RequestHeader(name = "userId")Integer userId);

    @PostMapping("/teldatro-device/feign/deviceAi/delAlgoConfig")
    BaseResult delAlgoConfig(@RequestBody DelAlgoConfigFeignMo delConfigMo);

}
