/*
 * A state string and a doorType list of integers.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.List;

import lombok.Data;

@Data
public class SetCloudGuardStateReq {
    private String state;
    private List<Integer> doorType;
}
