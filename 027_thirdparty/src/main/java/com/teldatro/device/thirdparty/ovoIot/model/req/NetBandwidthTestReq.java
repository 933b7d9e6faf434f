/*
 * Request parameters for a bandwidth test to a destination address and port, with a duration, a
 * report interval, a uid and a callback URL.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import lombok.Data;

@Data
public class NetBandwidthTestReq {


    /**
     * destAddr : 12.e32.dsa
     * port : 65000
     * durationSeconds : 1
     * reportRateSeconds : 1
     * uid : 23454345
     */
    private String destAddr;
    private Integer port;
    private Integer durationSeconds;
    private Integer reportRateSeconds;
    private String uid;
    /**
     * Absent from the sample above and stays null unless set.
     */
    private String callbackUrl;
}
