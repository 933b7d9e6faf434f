/*
 * Maps tb_device_update_task_detail through MyBatis-Plus; only its generated id is mapped, held as
 * a Long.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_device_update_task_detail")
public class DeviceUpdateTaskDetail {
    @TableId(type = IdType.AUTO)
    private Long id;
}
