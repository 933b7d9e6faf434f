/*
 * A device onLine string plus channels, each with its own channelId and onLine string.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import java.util.List;

import lombok.Data;

@Data
public class LCDeviceOnlineRes {
    private String onLine;
    private List<Channel> channels;

    @Data
    public static class Channel {
        private String channelId;
        private String onLine;
    }
}
