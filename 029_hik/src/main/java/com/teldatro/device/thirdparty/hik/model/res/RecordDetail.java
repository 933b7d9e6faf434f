/*
 * Lombok accessors carry a recording's type, time span and channel number.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

@Data
public class RecordDetail {
    private Integer recType;
    private Long startTime;
    private Long endTime;
    private String channelNo;
}
