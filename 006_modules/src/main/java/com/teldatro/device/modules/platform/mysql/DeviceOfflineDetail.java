/*
 * One offline period of a device, with the period's bounds and its length.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 设备离线明细，时间戳为秒
 */
@Data
@TableName("tb_device_offline_detail")
public class DeviceOfflineDetail {
    @TableId(type = IdType.AUTO)
    private Long id;

    private Integer deviceStatusId;

    private String mac;

    private Integer depId;

    private Integer groupId;

    /**
     * Epoch seconds, so Instant.ofEpochSecond, not ofEpochMilli, turns these into times.
     */
    private Long onlineTimestamp;

    private Long offlineTimestamp;

    private Long offlineSecond;

    private String offlineType;

    /**
     * A LocalDateTime carries no zone, so it is read as whatever zone the connection uses.
     */
    private LocalDateTime createTime;
}
