/*
 * Maps tb_device_tag_ref through MyBatis-Plus: a link row pairing a tag id with a device id, with
 * a delFlag column and a database-generated id.
 */
package com.teldatro.device.modules.tagmgr.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * Assigns a device (is_devices id) to a tag.
 */
@Data
@TableName("tb_device_tag_ref")
public class DeviceTagRef {
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Integer tagId;
    private Integer deviceId;
    private Integer delFlag;
}
