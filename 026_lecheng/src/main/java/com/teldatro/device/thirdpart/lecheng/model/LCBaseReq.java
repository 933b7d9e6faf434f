package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

/**
 * Request envelope of the Lecheng open API: request id, signed system block and the call's params.
 */
@Data
public class LCBaseReq<T> {
    private String id;
    private LCSysTemReq system;
    private T params;
}
