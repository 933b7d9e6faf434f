/*
 * Carries one device row for a status report: identity, network details, store, type, creation
 * time, alarm flags and work status as a code and as text. The primitive int flags default to 0
 * when unset, while the Integer fields stay null.
 */
package com.teldatro.device.modules.reportdevice.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class DeviceStatusReport1Vo {

    private String deviceName;

    private String deptName;

    private String shopId;

    /**
     * 设备型号
     */
    private String deviceType;

    /**
     * 表示设备的版本号。
     */
    private String version;

    /**
     * 表示设备的IP地址。
     */
    private String deviceIp;

    /**
     * 表示设备的MAC地址。
     */
    private String mac;

    /**
     * 部门ID
     */
    private Integer depId;


    private Integer dType;

    /**
     * Jackson writes and reads this value as text to the second, with a space between date and
     * time, rather than in ISO form.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    /**
     * 设备类型名称
     */
    private String deviceTypeName;

    /**
     * 移动侦测
     */
    private int motionDetect;

    /**
     * 在岗检测
     */
    private int jobVacancy;

    /**
     * IO
     */
    private int IO;
    /**
     * 断线告警
     */
    private int offLineAlarmStatus;

    /**
     * 磁盘告警
     */
    private int diskOnOff;
    /**
     * SD卡告警
     */
    private int sdOnOff;

    /**
     * 工作状态(0:工作1:维修 2:下线 3.备件 4.巡检)
     */
    private Integer openStatus;

    /**
     * 工作状态(0:工作1:维修 2:下线 3.备件 4.巡检)
     */
    private String openStatusStr;



}
