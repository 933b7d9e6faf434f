/*
 * Feign client for the same teldatro-device-manage service, with one POST that submits a regional
 * plan.
 */
package com.teldatro.device.sdk.api.occupancy;

import com.teldatro.device.sdk.common.model.mo.RegionalPlanInParamMo;
import com.teldatro.module.shared.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "teldatro-device-manage")
public interface RealTimeOccupancyFeignApi {

    /**
     * The reply's payload has the same type as the request body.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/occupancy/regionalPlan")
    BaseResult<RegionalPlanInParamMo> regionalPlan(@RequestBody RegionalPlanInParamMo param);
}
