package com.teldatro.device.modules.videoconfig.vo;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.List;
import java.util.Locale;

import lombok.Data;

/**
 * Query of the devices with timed video recording; needExportFlag 1 returns every match unpaged.
 */
@Data
public class TimedVideoRecordingMo implements RequestParamBody {
    private Integer groupId;
    private Integer sessionUserId;
    private List<String> organizeIdList;
    private List<String> deviceTypes;
    private String deviceName;
    private Integer onlineFlag;
    private Integer pageNum;
    private Integer pageSize;
    private Integer needExportFlag = 0;
    private Locale locale;
}
