package com.teldatro.device.modules.reportlog.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * A device moved into or out of a department, with the user who did it.
 */
@Data
@TableName("tb_device_in_or_out_log")
public class DeviceInOrOutLog {
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Integer groupId;
    private Integer depId;
    private Integer userId;
    private String mac;
    private Integer dtype;
    private LocalDateTime createAt;
}
