package com.teldatro.cloud.log.sdk;

import com.teldatro.cloud.log.model.LogPojo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the cloud log service SDK: saving a user's operation log, a Feign client of the
 * cloud-log service.
 */
@FeignClient(name = "cloud-log", contextId = "cloudLogApi", path = "/cloud-log/log")
public interface LogApi {

    @PostMapping("/save")
    void save(@RequestBody LogPojo logPojo);
}
