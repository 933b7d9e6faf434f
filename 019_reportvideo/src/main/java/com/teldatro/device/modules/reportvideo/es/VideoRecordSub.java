package com.teldatro.device.modules.reportvideo.es;

import lombok.Data;

/**
 * One channel's recording days of one year: data holds a '1' or '0' per day of the year, num the
 * count of '1's.
 */
@Data
public class VideoRecordSub {
    private Integer channel;
    private Integer year;
    private String data;
    private Integer num;
}
