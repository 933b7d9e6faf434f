/*
 * Lombok data class that holds device and channel ids with two flv strings.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class CreateDeviceFlvLiveRes {

    private String deviceId;
    private String channelId;
    private String flv;
    private String flvHD;
}
