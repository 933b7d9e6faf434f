package com.teldatro.device.signalling.model.request.robot;

import lombok.Data;

/**
 * An obstacle region on a robot map, made of points.
 */
@Data
public class ObstaclesDTO {

    @Data
    public static class PointsDTO {
    }
}
