/*
 * Maps one row of tb_device_trusteeship through MyBatis-Plus: a device status id placed under a
 * target group, with the creating user and time.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 设备托管
 */
@Data
@TableName("tb_device_trusteeship")
public class DeviceTrusteeship {
    /**
     * The database generates the id on insert (IdType.AUTO), so leave it null when inserting.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer deviceStatusId;

    private Integer targetGroupId;

    private Integer createBy;

    private LocalDateTime createAt;
}
