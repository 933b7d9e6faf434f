package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * One patrol line of a robot.
 */
@Data
public class PatrolLineItemRes {
}
