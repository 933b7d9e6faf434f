/*
 * Maps one tb_device_alert_user row, linking a device and an alert type to a user with a
 * communicateType string.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 报警通知用户
 */
@Data
@TableName("tb_device_alert_user")
public class DeviceAlertUser {
    /**
     * The key is generated by the database and set back on insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer deviceId;

    private Integer alertType;

    private Integer userId;

    private String communicateType;
}
