/*
 * Holds one NVR's storage capacity, storage status and online flag; nvrOnlineFlag takes one of the
 * two constants declared at the end.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

import java.time.LocalDateTime;

/**
 * Lombok generates accessors, equals, hashCode and toString from the instance fields only, so the
 * static constants are left out.
 */
@Data
public class GetDeviceStoragesFeignVo {
    /**
     * 设备id
     */
    private Integer nvrId;
    /**
     * nvrMac
     */
    private String nvrMac;
    /**
     * 总容量
     */
    private Long totalCapacity;
    /**
     * 空闲容量
     */
    private Long freeCapacity;
    /**
     * 存储状态
     */
    private Integer disStatus;
    /**
     * 更新时间
     */
    private LocalDateTime updateTime;
    /**
     * nvr在线标志
     */
    private Integer nvrOnlineFlag;

    /**
     * 在线
     */
    public static final Integer ONLINE_FLAG_ONLINE = 1;
    /**
     * 离线
     */
    public static final Integer ONLINE_FLAG_OFFLINE = 0;
}
