/*
 * Five string fields (device, channel, operation, duration, token) with Lombok-generated accessors
 * and equals.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class ControlMovePTZReq {
    private String deviceId;
    private String channelId;
    private String operation;
    private String duration;
    private String token;
}
