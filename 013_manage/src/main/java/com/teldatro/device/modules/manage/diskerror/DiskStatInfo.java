/*
 * A Lombok holder of one disk's SMART figures together with its department, device and time. Its
 * fields match DiskSmartStatInfo field for field, apart from the generated id.
 */
package com.teldatro.device.modules.manage.diskerror;

import java.time.LocalDateTime;
import lombok.Data;

/**
 * 硬盘 SMART 统计（查询结果与发给 OpenAPI 的消息）
 */
@Data
public class DiskStatInfo {
    private String uuid;

    private Integer deptId;

    private String deptName;

    private String mac;

    private String deviceType;

    private String diskSeq;

    private String diskType;

    private String diskCapacity;

    /**
     * errorCount is an Integer, while the SMART counters that follow are all strings.
     */
    private Integer errorCount;

    private String mountFlag;

    private String repartitionSectors;

    private String originalErrorRate;

    private String startupTime;

    private String powerOnTime;

    private String temperature;

    private String commandTimeout;

    private String repartitionCount;

    private String mountCount;

    private LocalDateTime time;
}
