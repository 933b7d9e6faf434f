/*
 * Row bean for is_offline_device_task, recording a device's offline time, wait minutes, trigger
 * time, rule id and retry count.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.time.LocalDateTime;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each setter return this, so calls like setDeviceId(1).setRetry(0) can be
 * strung together.
 */
@Data
@Accessors(chain = true)
@TableName("is_offline_device_task")
public class OfflineDeviceTask {
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 报警设备id
     */
    private Integer deviceId;
    /**
     * 掉线时间
     */
    private LocalDateTime offlineTime;

    /**
     * 等待上线时间
     */
    private Integer waitTimeMin;

    /**
     * 报警触发时间
     */
    private LocalDateTime triggerTime;

    /**
     * 规则id
     */
    private int ruleId;
    /**
     * 重试次数
     */
    private int retry;

}
