/*
 * Holds the device MACs, channel, platform IP and flag for an online-status query.
 */
package com.teldatro.device.modules.integration.api.model.req;

import lombok.Data;

@Data
public class BaseOnlineStatusReq {
    private String mainMac;
    private String childMac;
    private Integer channelId;
    private String platformIp;
    private Integer dms2Flag;
}
