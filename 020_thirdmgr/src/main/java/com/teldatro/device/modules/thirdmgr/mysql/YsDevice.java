/*
 * MyBatis-Plus row of tb_ys_device: one channel of an Ezviz device, given by deviceSerial and
 * channelId, within a group.
 */
package com.teldatro.device.modules.thirdmgr.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 萤石托管设备: one channel of an Ezviz device hosted for a group.
 */
@Data
@TableName("tb_ys_device")
public class YsDevice {
    /**
     * With IdType.AUTO the database assigns the id on insert, so leave it null when inserting.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Integer groupId;
    private String deviceSerial;
    private Integer channelId;
    private String channelName;
    private Integer authorizeFlag;
    private Integer bindFlag;
    private LocalDateTime createAt;
}
