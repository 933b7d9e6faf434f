/*
 * Query by device, channel, beginTime and endTime strings, a record type, an Integer count and
 * token.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class QueryLocalRecordsReq {
    private String deviceId;
    private String channelId;
    private String beginTime;
    private String endTime;
    private String type;
    private Integer count;
    private String token;
}
