/*
 * Device id, channel id and token strings, with accessors from @Data.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class DeviceSnapReq {
    private String deviceId;
    private String channelId;
    private String token;
}
