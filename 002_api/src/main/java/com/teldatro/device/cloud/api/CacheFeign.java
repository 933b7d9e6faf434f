package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.SetPicCacheMo;
import com.teldatro.device.common.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign resolves the service by the name "teldatro-device", but each path repeats that name as its
 * own prefix. If the service's context path changes, both must change together.
 */
@FeignClient(value = "teldatro-device")
public interface CacheFeign {

    @GetMapping(value = "/teldatro-device/feign/cache/getPicTaskInfoBySessionId")
    BaseResult<String> getPicTaskInfoBySessionId(@RequestParam(value = "sessionId") String sessionId);

    @PostMapping(value = "/teldatro-device/feign/cache/setPicCache")
    BaseResult setPicCache(@RequestBody SetPicCacheMo picCache);

}
