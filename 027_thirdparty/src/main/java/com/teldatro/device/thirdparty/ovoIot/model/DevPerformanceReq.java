/*
 * Holds the fields of a device performance request; Lombok @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

@Data
public class DevPerformanceReq {

    private String cmdType;
    private Integer detFreqTime;
    private Integer uploadFreqCounts;
    private Integer uploadDuration;

    private String uploadUrl;

}
