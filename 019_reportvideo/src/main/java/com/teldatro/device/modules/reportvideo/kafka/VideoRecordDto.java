package com.teldatro.device.modules.reportvideo.kafka;

import com.teldatro.device.modules.reportvideo.es.VideoRecordSub;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

/**
 * The recording days an NVR reports for its channels (topics device-video-record-*).
 */
@Data
public class VideoRecordDto {
    private Integer groupId;
    private String nvrMac;
    private String md5;
    private LocalDateTime createTime;
    private Boolean checkErr;
    private List<VideoRecordSub> data;
}
