/*
 * Maps only the id of the device share table, so entity selects through this class return ids
 * alone.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("is_device_status_share")
public class DeviceStatusShare {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
