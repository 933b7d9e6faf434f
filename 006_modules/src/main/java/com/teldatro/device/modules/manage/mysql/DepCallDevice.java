/*
 * Maps only the id of the store call device table, so entity selects through this class return ids
 * alone.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 门店呼叫设备
 */
@Data
@TableName("tb_dep_call_device")
public class DepCallDevice {
    @TableId(type = IdType.AUTO)
    private Integer id;
}
