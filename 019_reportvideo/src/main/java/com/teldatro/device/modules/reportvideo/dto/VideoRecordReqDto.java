package com.teldatro.device.modules.reportvideo.dto;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Query of the video records; dates are yyyy-MM-dd, organizeIds is comma-separated, exportType "2"
 * exports the details.
 */
@Data
public class VideoRecordReqDto implements RequestParamBody {
    private Integer groupId;
    private Integer userId;
    private String organizeIds;
    private Integer deviceType;
    private String deviceMac;
    private String deviceName;
    private String ipcName;
    private Integer recordDays;
    private String startDate;
    private String endDate;
    private String exportType;
    private String lastIdForSearchAfter;
    private long pageNumber;
    private int pageSize;
    private Locale locale;
}
