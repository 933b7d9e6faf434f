package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * One location of a robot.
 */
@Data
public class RobotLocationBaseRes {
}
