/*
 * Same three string fields as DeviceSnapReq: device id, channel id and token.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class GetLiveStreamInfoReq {
    private String deviceId;
    private String channelId;
    private String token;
}
