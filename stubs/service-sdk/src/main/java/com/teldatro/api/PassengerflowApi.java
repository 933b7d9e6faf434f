package com.teldatro.api;

import com.teldatro.passenger.pojo.dto.StoreDeviceNumDto;
import com.teldatro.pojo.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the passenger flow service SDK: counting devices per store, a Feign client of the
 * passengerflow service.
 */
@FeignClient(name = "passengerflow", contextId = "passengerflowApi", path = "/passengerflow")
public interface PassengerflowApi {

    @GetMapping("/listDeviceNum")
    BaseResult<List<StoreDeviceNumDto>> listDeviceNum(@RequestParam("depIds") List<Integer> depIds);
}
