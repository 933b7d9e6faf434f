/*
 * Maps tb_device_update_task through MyBatis-Plus; only its database-generated id column is mapped
 * here.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_device_update_task")
public class DeviceUpdateTask {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
