/*
 * Holds a position point and a map version string. Lombok @Data generates the getters, setters,
 * equals, hashCode and toString.
 */
package com.teldatro.device.signalling.model.response;

import com.teldatro.device.signalling.model.request.robot.ObstaclesDTO;
import lombok.Data;

@Data
public class RobotGetCurPositionRes {

    private ObstaclesDTO.PointsDTO position;
    private String         mapVersion;

}
