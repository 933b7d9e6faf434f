/*
 * Maps is_version through MyBatis-Plus: a device type string within a group, with a category
 * number and a creation time; the database generates the id.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 设备型号版本
 */
@Data
@TableName("is_version")
public class Version {
    @TableId(type = IdType.AUTO)
    private Integer id;

    private String deviceType;

    private Integer groupId;

    private Integer category;

    private LocalDateTime createTime;
}
