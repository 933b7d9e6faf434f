package com.teldatro.device.signalling.model.request.robot;

import lombok.Data;

/**
 * A region of a robot task.
 */
@Data
public class RobotObstaclesDTO {
}
