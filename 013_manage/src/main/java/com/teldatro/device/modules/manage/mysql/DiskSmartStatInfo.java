/*
 * A MyBatis-Plus entity of tb_disk_smart_stat. It has the same fields as DiskStatInfo plus a
 * generated id, so the two line up by field name.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * 硬盘 SMART 统计，每条为设备上报的一块硬盘
 */
@Data
@TableName("tb_disk_smart_stat")
public class DiskSmartStatInfo {
    /**
     * The key is generated by the database and set back on the object after insert.
     */
    @TableId(type = IdType.AUTO)
    private Long id;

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

    /**
     * time is the one date-time field; the other SMART values are all strings.
     */
    private LocalDateTime time;
}
