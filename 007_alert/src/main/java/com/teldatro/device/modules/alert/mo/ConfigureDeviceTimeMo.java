/*
 * Carries a group's device time settings: the default-time flag, daylight-saving flag and window,
 * and the hour time zone, plus the affected ids.
 */
package com.teldatro.device.modules.alert.mo;

import java.util.List;

import lombok.Data;

@Data
public class ConfigureDeviceTimeMo {

    /**
     * 组织id
     */
    private Integer groupId;

    /**
     * 变更影响的设备
     */
    private List<String> orgIdList;

    /**
     * 组织是否以组织级时间为默认时间；0：否，1：是
     */
    private Integer useDepTimeFlag;

    /**
     * 是否启用夏令时 0：否 1：是
     */
    private Integer summerTimeFlag;

    /**
     * 许可设备当前时区，单位小时
     */
    private Integer timeZone;

    /**
     * 夏令时开始时间
     */
    private String summerTimeStart;

    /**
     * 夏令时结束时间
     */
    private String summerTimeEnd;


}
