/*
 * Maps two columns of is_devices, so entity selects through this class read just the id and its
 * device info link.
 */
package com.teldatro.device.modules.forshopwebcore.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 设备表（店铺 Web 核心的视图）
 */
@Data
@TableName("is_devices")
public class DevicesForShopWebCore {
    @TableId(type = IdType.AUTO)
    private Integer id;

    /**
     * By the default camel-to-underscore rule, this maps to the deviceinfo_id column.
     */
    private Integer deviceinfoId;
}
