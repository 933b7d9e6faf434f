/*
 * Holds just the result code, boxed so that an absent value reads as null.
 */
package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getWifiConfig.
 */
@Data
public class GetWifiConfigRes {

    private Integer result;
}
