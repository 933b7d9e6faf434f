/*
 * Holds which days have recordings: a count plus one date entry per day, with unknown keys
 * skipped.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UlucRecordedRes {
    /**  当前有录像的天数   */
    @JsonProperty("current_count")
    private Integer currentCount;

    /**
     * Starts empty, so a response without an items key gives no entries, but an explicit JSON null
     * replaces the list with null.
     */
    @JsonProperty("items")
    private List<RecordDetail> items = new ArrayList<>();


    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RecordDetail{
        /**  有录像日期片段   */
        @JsonProperty("date")
        private String date;

        @JsonProperty("recorded")
        private String recorded;

    }


}
