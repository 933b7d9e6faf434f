/*
 * Lombok data class that holds the payload LCBaseFeign.bindDeviceLive wraps in LCBaseReq.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class BindDeviceLiveReq {
    private Integer streamId;
    private String deviceId;
    private String channelId;
    private String token;
    private String liveMode;
}
