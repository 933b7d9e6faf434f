package com.teldatro.device.modules.reportvideo.dto;

import lombok.Data;

/**
 * One year's recording days of a channel: a '1' or '0' per day of the year.
 */
@Data
public class VideoRecordSubDto {
    private Integer year;
    private String data;
    private Integer num;
}
