/*
 * Maps tb_gb_cascade_platforms through MyBatis-Plus: a cascade platform of a group, with its code,
 * name, delFlag column and a database-generated id.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 国标级联平台
 */
@Data
@TableName("tb_gb_cascade_platforms")
public class GbCascadePlatforms {
    @TableId(type = IdType.AUTO)
    private Integer id;

    private Integer groupId;

    private String code;

    private String name;

    private Integer delFlag;
}
