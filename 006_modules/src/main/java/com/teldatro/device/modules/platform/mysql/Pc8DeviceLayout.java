/*
 * Maps tb_pc8_device_layout through MyBatis-Plus; only its database-generated id column is mapped
 * here.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_pc8_device_layout")
public class Pc8DeviceLayout {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
