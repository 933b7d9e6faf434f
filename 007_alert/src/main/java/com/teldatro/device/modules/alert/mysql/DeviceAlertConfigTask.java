/*
 * Row bean for tb_device_alert_config_task, one row per device, pairing each configuration version
 * with an applied version and a description; Lombok @Data generates its accessors.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("tb_device_alert_config_task")
public class DeviceAlertConfigTask {
    /**
     * IdType.INPUT means the caller must set deviceStatusId before insert; nothing generates it.
     */
    @TableId(value = "device_status_id", type = IdType.INPUT)
    private Integer deviceStatusId;
    // 普通监控配置版本
    private long configVer;
    /**
     * Primitive longs default to 0, so inserts always write them.
     */
    private long applyConfigVer;
    private String applyDesc;

    // 录像检测配置版本
    private long videoConfigVer;
    private long videoApplyConfigVer;
    private String videoApplyDesc;

    // 重识别配置版本
    private long reidConfigVer1;
    private long reidApplyConfigVer1;
    private String reidApplyDesc1;

    private long reidConfigVer2;
    private long reidApplyConfigVer2;
    private String reidApplyDesc2;

    private long reidConfigVer3;
    private long reidApplyConfigVer3;
    private String reidApplyDesc3;
}
