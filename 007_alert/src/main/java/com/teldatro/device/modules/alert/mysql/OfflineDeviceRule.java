/*
 * Maps one tb_offline_device_rule row, which pairs a device with an integer timeMin.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 设备离线报警规则
 */
@Data
@TableName("tb_offline_device_rule")
public class OfflineDeviceRule {
    /**
     * The key is generated by the database and set back on the object after insert.
     */
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer deviceId;

    private Integer timeMin;
}
