/*
 * One row of the video record list and export. It joins the NVR's and IPC's identity, entry times
 * and online states with the row's department and organization, the disk state and capacity, and
 * the channel's recording days.
 */
package com.teldatro.device.modules.reportvideo.dto;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

/**
 * A channel's video record as listed and exported, with its department, storage and online state.
 */
@Data
public class VideoRecordDto {
    private String id;
    private Integer groupId;
    private Integer deptId;
    private String deptName;
    private String orgName;
    private String deptCode;
    private String deptType;
    private String nvrMac;
    private String deviceName;
    private String nvrDeviceType;
    private Integer channelId;
    private String ipcMac;
    private String ipcName;
    private Integer deviceType;
    private Integer onlineStatus;
    private Integer ipcOnlineStatus;
    private Integer dishStatus;
    private String dishCapacity;
    /**
     * One VideoRecordSubDto per year, each with a '1' or '0' for every day of that year.
     */
    private List<VideoRecordSubDto> data;
    private Integer totalNum;
    private Integer totalNumInDays;
    private LocalDateTime nvrInTime;
    private LocalDateTime ipcInTime;
    private LocalDateTime recTime;
    private Boolean checkErr;
    /**
     * Boxed, like checkErr above, so null means the value was never set rather than false.
     */
    private Boolean latestSyncFlag;
}
