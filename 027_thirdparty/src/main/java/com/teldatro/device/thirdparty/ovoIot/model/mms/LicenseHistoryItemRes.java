package com.teldatro.device.thirdparty.ovoIot.model.mms;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * One entry of a license's usage history (per month, day or hour, by the interval asked for).
 */
@Data
public class LicenseHistoryItemRes {
    private String token;
    @JsonProperty("year_month")
    private String yearMonth;
    private String date;
    private Integer hour;
    @JsonProperty("used_traffic")
    private long usedTraffic;
    @JsonProperty("used_snap_num")
    private Long usedSnapNum;
}
