/*
 * Request body for a timed recording task on one channel; its list of begin/end string pairs
 * starts empty, so callers can add sections without a null check.
 */
package com.teldatro.device.thirdparty.ovoIot.model.req;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class SetTimerRecordTaskReq {
    private String ipcmac;
    private Integer channelId;
    private Integer allTimeRecord;
    private List<TimeSectionInfosDTO> timeSectionInfos = new ArrayList<>();

    @Data
    public static class TimeSectionInfosDTO {
        private String begin;
        private String end;
    }
}
