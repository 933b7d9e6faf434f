/*
 * A startTime and endTime string plus an Integer list named weeks.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class AlarmConfigTime {
    private String startTime;
    private String endTime;
    private List<Integer> weeks;
}
