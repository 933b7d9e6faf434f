/*
 * Request body for registering an event callback; @JsonProperty pins the JSON keys url, depId and
 * eventType.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class SetCloudGuardEventCBReq {
    @JsonProperty("url")
    private String url;
    @JsonProperty("depId")
    private Integer depId;
    @JsonProperty("eventType")
    private List<Integer> eventType;
}
