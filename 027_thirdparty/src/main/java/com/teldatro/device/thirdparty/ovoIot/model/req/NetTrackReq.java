/*
 * Request parameters for a route trace to a destination: a hop limit, a timeout, a packet size,
 * two retry counts, a uid and a callback URL, with Lombok-generated accessors.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import lombok.Data;

@Data
public class NetTrackReq {


    /**
     * destAddr : 12.se.das
     * maxHops : 2
     * timeoutSeconds : 2
     * packetSize : 240
     * retryCount : 2
     * retryCountLast : 3
     * uid : 23454345
     */
    private String destAddr;
    private Integer maxHops;
    private Integer timeoutSeconds;
    private Integer packetSize;
    private Integer retryCount;
    private Integer retryCountLast;
    private String uid;
    private String callbackUrl;
}
