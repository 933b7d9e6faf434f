/*
 * Carries only the boxed result, which is null when the answer lacks it.
 */
package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getFlipDirection.
 */
@Data
public class FlipDirectionRes {

    private Integer result;
}
