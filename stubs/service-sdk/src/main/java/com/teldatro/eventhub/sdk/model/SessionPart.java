package com.teldatro.eventhub.sdk.model;

import lombok.Data;

/**
 * Stand-in for the event hub SDK: who did a logged operation.
 */
@Data
public class SessionPart {
    private Integer enterpriseId;
    private Integer userId;
    private String userDeviceIP;
    private String token;
}
