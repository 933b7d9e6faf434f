/*
 * Shares the is_device_status table with DeviceStatus but maps only five of its columns. Reads
 * through this class fetch type, passenger-flow and delete flags without the rest.
 */
package com.teldatro.device.modules.forshopwebcore.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 设备状态表（店铺 Web 核心的视图）
 */
@Data
@TableName("is_device_status")
public class DeviceStatusForShopWebCore {
    @TableId(type = IdType.AUTO)
    private Integer id;

    private String mac;

    private String deviceType;

    private Integer isPassengerFlow;

    private Integer isDelete;
}
