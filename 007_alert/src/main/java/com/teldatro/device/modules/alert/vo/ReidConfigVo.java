/*
 * Carries Reid configuration values as a Lombok @Data bean with generated accessors, equals,
 * hashCode and toString.
 */
package com.teldatro.device.modules.alert.vo;

import lombok.Data;

import java.util.List;

@Data
public class ReidConfigVo {

    private String traceId;
    private List<String> deptList;
    /**
     * Wrapper types leave every field null until set, so unboxing one without a null check throws.
     */
    private Boolean enableStorePasserby;
    private Integer dayReidEndHour;
    private Integer dayReidEndMinute;
    private Integer employeeBeginHour;
    private Integer employeeBeginMinute;
    private Integer employeeBeginSecond;
    private Integer employeeEndHour;
    private Integer employeeEndMinute;
    private Integer employeeEndSecond;
    private Boolean employeeTimeMarkEnable;
    private Integer employeeCompareLevel;

}
