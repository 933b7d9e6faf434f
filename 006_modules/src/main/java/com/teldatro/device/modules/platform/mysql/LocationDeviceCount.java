/*
 * MyBatis-Plus entity for tb_location_device_count: each row holds device totals, PC and xd
 * counts, and the online count of each, for one location at a statistics date and hour. Lombok
 * generates accessors, and chained setters return the object so a row can be filled in one
 * expression.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 地点在线设备数
 */
@Data
@Accessors(chain = true)
@TableName("tb_location_device_count")
public class LocationDeviceCount {
    /**
     * The database assigns the id on insert, so it stays null until the row is saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 设备总数
     */
    private Integer totalNum;

    /**
     * 在线设备总数
     */
    private Integer totalOnlineNum;

    /**
     * 当前组织机构PC设备总数
     */
    private Integer pcNum;

    /**
     * 当前组织机构PC设备在线总数
     */
    private Integer pcOnlineNum;

    /**
     * 当前组织机构续断设备总数
     */
    private Integer xdNum;

    /**
     * 当前组织机构续断设备在线总数
     */
    private Integer xdOnlineNum;

    /**
     * 地点 外网IP
     */
    private String location;

    /**
     * 统计日期
     */
    private LocalDate dataDate;

    /**
     * 统计时
     */
    private Integer dataHour;

    /**
     * 创建时间
     */
    private LocalDateTime createAt;
}
