/*
 * The full mapping of the device status table. Each row is a main device or a channel, and pId
 * holds the parent for channels. MyBatis-Plus maps most fields to columns by the underscore rule.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 设备状态（设备通道）表。isDelete 0 为有效行；pId 为空的行是主设备。
 */
@Data
@TableName("is_device_status")
public class DeviceStatus {

    /**
     * The column name is given, and IdType.AUTO leaves the value to the database on insert.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;

    private Integer groupId;

    /**
     * Named explicitly because the default rule would look for dep_id; the table keeps the
     * camel-case column.
     */
    @TableField("depId")
    private Integer depId;

    private Integer pId;

    private Integer platformId;

    private String mac;

    private Integer channelId;

    private String deviceName;

    private String deviceType;

    private Integer dType;

    private String deviceCode;

    private String deviceIp;

    private String thirdpartDevId;

    private Integer thirdpartType;

    private String version;

    private String capability;

    private String extendCapacity;

    private Integer online;

    private Integer isDelete;

    private Integer isGbDevice;

    private Integer isHotspot;

    private Integer realPlayType;

    private Integer warningOpen;

    private Integer isOfflineAlertEnable;

    private Integer pushEmail;

    private Integer businessTimeInherit;

    private String startTimeStr;

    private String endTimeStr;

    /**
     * Has no zone; read in the connection's zone.
     */
    private LocalDateTime createTime;
}
