/*
 * Maps tb_device_alert_config_view: a key and one JSON text column.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 报警配置视图
 */
@Data
@TableName("tb_device_alert_config_view")
public class DeviceAlertConfigView {
    /**
     * With IdType.INPUT, nothing generates the key, so the caller must set id before inserting.
     */
    @TableId(type = IdType.INPUT)
    private Long id;

    private String configViewJson;
}
