/*
 * Describes one device row for a report, with Lombok-generated accessors; online state appears
 * both as an Integer flag and as a separate string field.
 */
package com.teldatro.device.modules.reportdevice.vo;

import lombok.Data;

@Data
public class DeviceRecordVo {

    private String deptName;
    private String deviceName;
    private String mac;
    private Integer online;
    private String deviceTypeName;
    private String deviceType;
    private String registerTime;
    private String onlineStr;
    private Integer deviceStatusId;
    private Integer openStatus;
    private String closeReasons;
    private String shopId;
    private Integer menDianId;
    private String orgName;
    private String tagNames;


}
