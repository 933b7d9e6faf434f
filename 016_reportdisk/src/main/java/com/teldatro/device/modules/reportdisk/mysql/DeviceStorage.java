package com.teldatro.device.modules.reportdisk.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * Storage of a third-party device, by serial number; capacities are in M.
 */
@Data
@TableName("tb_device_storage")
public class DeviceStorage {
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private String serialNumber;
    private Integer type;
    private Long totalCapacity;
    private Long freeCapacity;
    private Integer disStatus;
}
