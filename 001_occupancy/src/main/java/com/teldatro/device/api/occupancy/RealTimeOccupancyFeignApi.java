/*
 * Declares a Spring Cloud OpenFeign client that posts a regional plan request to the
 * teldatro-device-manage service and returns its reply as a String.
 */
package com.teldatro.device.api.occupancy;

import com.teldatro.device.common.model.mo.RegionalPlanInParamMo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * With no url attribute, the service name is resolved through service discovery or client
 * configuration.
 */
@FeignClient(value = "teldatro-device-manage")
public interface RealTimeOccupancyFeignApi {

    /**
     * Sends mo as the request body and returns the response body unparsed.
     */
    @PostMapping("/occupancy/regionalPlan")
    public String regionalPlan(@RequestBody RegionalPlanInParamMo mo);

}
