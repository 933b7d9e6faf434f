package com.teldatro.device.modules.reportdevice.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * A device's online state recorded once a day (record time at midnight).
 */
@Data
@TableName("tb_device_status_record")
public class DeviceStatusRecord {
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Integer groupId;
    private Integer deviceId;
    private Integer online;
    private LocalDateTime recordTime;
}
