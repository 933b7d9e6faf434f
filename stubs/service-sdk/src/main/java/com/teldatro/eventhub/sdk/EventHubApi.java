package com.teldatro.eventhub.sdk;

import com.teldatro.eventhub.sdk.model.OpeLogPut;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the event hub SDK: the event hub's device log endpoint, a Feign client of the
 * eventhub service.
 */
@FeignClient(name = "eventhub", contextId = "eventhubApi", path = "/eventhub")
public interface EventHubApi {

    @PostMapping("/opeLogPut")
    void opeLogPut(@RequestBody OpeLogPut opeLogPut);
}
