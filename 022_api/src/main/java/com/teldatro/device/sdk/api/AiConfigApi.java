package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.mo.DelAlgoActivateFeignMo;
import com.teldatro.device.sdk.common.model.mo.SetAlgoStandardFeignMo;
import com.teldatro.device.sdk.common.model.vo.DelAlgoActivateFeignVo;
import com.teldatro.device.sdk.common.model.vo.SetAlgoStandardFeignVo;
import com.teldatro.module.shared.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Calls go to the service registered as teldatro-device-manage. Each path repeats that name as its
 * first segment and must match the server's mapping exactly.
 */
@FeignClient(name = "teldatro-device-manage")
public interface AiConfigApi {

    /**
     * The result payload is a list, while delAlgoActivate returns a single object.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/aiConfig/setAlgoStandard")
    BaseResult<List<SetAlgoStandardFeignVo>> setAlgoStandard(@RequestBody SetAlgoStandardFeignMo request);

    @PostMapping(value = "/teldatro-device-manage/feign/aiConfig/delAlgoActivate")
    BaseResult<DelAlgoActivateFeignVo> delAlgoActivate(@RequestBody DelAlgoActivateFeignMo request);


}
