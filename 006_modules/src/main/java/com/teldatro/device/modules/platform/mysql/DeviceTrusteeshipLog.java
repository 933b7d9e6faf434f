/*
 * Maps a row of tb_device_trusteeship_log through MyBatis-Plus, logging an action on a device
 * status id and target group, with its type, creator and time.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 设备托管记录
 */
@Data
@TableName("tb_device_trusteeship_log")
public class DeviceTrusteeshipLog {
    /**
     * Constants for the type column, 1 and 2; they are boxed Integer objects, so compare them with
     * equals.
     */
    public static final Integer TYPE_ADD = 1;
    public static final Integer TYPE_CANCEL = 2;

    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer deviceStatusId;

    private Integer targetGroupId;

    private Integer type;

    private Integer createBy;

    private LocalDateTime createAt;
}
