/*
 * Holds two points, (x1, y1) and (x2, y2), as nullable Integer fields with Lombok-generated
 * accessors.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

/**
 * @ClassName AlarmAreaBean
 * @Description 实体类
 */
@Data
public class AlarmAreaBean {

    private Integer x1;
    private Integer y1;
    private Integer x2;
    private Integer y2;
}
