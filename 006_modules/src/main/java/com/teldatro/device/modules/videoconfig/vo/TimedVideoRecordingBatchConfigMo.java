package com.teldatro.device.modules.videoconfig.vo;

import java.util.List;

import lombok.Data;

/**
 * Sets the same timed recording (all day, or the given time sections) on several devices.
 */
@Data
public class TimedVideoRecordingBatchConfigMo {
    private Integer groupId;
    private List<Integer> deviceStatusIdList;
    private Integer allTimeRecord;
    private List<TimeSectionInfosDTO> timeSectionInfos;

    @Data
    public static class TimeSectionInfosDTO {
        private String begin;
        private String end;
    }
}
