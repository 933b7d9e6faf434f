package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Charger config of a robot, the body of robot/setChargerCfg.
 */
@Data
public class RobotGetChargerCfgRes {
}
