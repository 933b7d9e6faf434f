/*
 * Integer total and online counts plus onlineRate, kept as a string.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import lombok.Data;

@Data
public class MmsPlatOnlineRatioItem {
    private Integer total;
    private Integer online;
    private String onlineRate;
}
