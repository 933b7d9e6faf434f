/*
 * Holds appId plus the time, nonce and sign that LCSignUtils.sign sets.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class LCSysTemReq {
    private String appId;
    private Long time;
    private String nonce;
    private String sign;
}
