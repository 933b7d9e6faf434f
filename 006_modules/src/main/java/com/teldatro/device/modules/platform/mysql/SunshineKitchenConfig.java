/*
 * Maps tb_sunshine_kitchen_config through MyBatis-Plus; only its database-generated id column is
 * mapped in this class.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_sunshine_kitchen_config")
public class SunshineKitchenConfig {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
