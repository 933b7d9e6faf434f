/*
 * Maps only the Long id of the local log table; entity selects through this class return ids
 * alone.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("tb_device_local_log")
public class DeviceLocalLog {
    @TableId(type = IdType.AUTO)
    private Long id;
}
