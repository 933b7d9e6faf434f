/*
 * A row recording a change to a device's national-standard interface switch, with who made it and
 * from which address.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 设备国标界面开关记录
 */
@Data
@TableName("tb_device_gbui_history")
public class DeviceGbuiHistory {
    @TableId(type = IdType.AUTO)
    private Long id;

    private String mac;

    /**
     * The switch state after the change was recorded.
     */
    private Integer enable;

    private Integer createBy;

    private String userName;

    private String remoteIp;

    /**
     * Named createAt, so by default it maps to create_at, not create_time.
     */
    private LocalDateTime createAt;
}
