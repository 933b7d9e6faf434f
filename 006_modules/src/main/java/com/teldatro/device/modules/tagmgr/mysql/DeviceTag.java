package com.teldatro.device.modules.tagmgr.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * A device tag of a group; devices whose name contains the tag name are assigned to it.
 */
@Data
@TableName("tb_device_tag")
public class DeviceTag {
    @TableId(value = "id", type = IdType.AUTO)
    private Integer id;
    private Integer groupId;
    private String tagName;
    private Integer delFlag;
    private Integer createId;
    private LocalDateTime createTime;
    private Integer updateId;
    private LocalDateTime updateTime;
}
