/*
 * Maps each row of tb_device_alert_config_task to an object whose accessors Lombok's @Data
 * generates. Its fields repeat as a config version, an applied version and a description for the
 * main, video, three numbered reid and sd groups.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName("tb_device_alert_config_task")
@Data
public class DeviceAlertConfigTask {

    /**
     * IdType.INPUT stops MyBatis-Plus from generating this key, so callers must set it before an
     * insert.
     */
    @TableId(value = "device_status_id", type = IdType.INPUT)
    private Integer deviceStatusId;

    private long configVer;
    private long applyConfigVer;
    private String applyDesc;

    private long videoConfigVer;
    private long videoApplyConfigVer;
    private String videoApplyDesc;

    private long reidConfigVer1;
    private long reidApplyConfigVer1;
    private String reidApplyDesc1;

    private long reidConfigVer2;
    private long reidApplyConfigVer2;
    private String reidApplyDesc2;

    private long reidConfigVer3;
    private long reidApplyConfigVer3;
    private String reidApplyDesc3;

    private long sdConfigVer;
    private long sdApplyConfigVer;
    private String sdApplyDesc;

}
