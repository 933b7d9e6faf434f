/*
 * Maps one tb_offline_device_user row, which pairs a ruleId with a userId.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 设备离线报警通知用户
 */
@Data
@TableName("tb_offline_device_user")
public class OfflineDeviceUser {
    /**
     * The key is generated by the database and set back on the object after insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer ruleId;

    private Integer userId;
}
