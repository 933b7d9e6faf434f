/*
 * Maps is_platforms_gb through MyBatis-Plus; only its database-generated id column is mapped in
 * this class.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 国标设备基础信息
 */
@Data
@TableName("is_platforms_gb")
public class PlatformsGb {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
