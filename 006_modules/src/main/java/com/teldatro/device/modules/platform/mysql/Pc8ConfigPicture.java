/*
 * Maps tb_pc8_config_picture through MyBatis-Plus; only its database-generated id column is mapped
 * here.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_pc8_config_picture")
public class Pc8ConfigPicture {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
