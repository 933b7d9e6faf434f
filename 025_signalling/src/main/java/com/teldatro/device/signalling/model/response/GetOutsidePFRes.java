/*
 * A single boxed result, which stays null if the device omits it.
 */
package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getOutsidePF.
 */
@Data
public class GetOutsidePFRes {

    private Integer result;
}
