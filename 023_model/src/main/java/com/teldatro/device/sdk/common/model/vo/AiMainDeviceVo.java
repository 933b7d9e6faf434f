/*
 * Plain data holder for one device, carrying its status record id, MAC, type, online flag, store
 * and name. Lombok generates its accessors, equals, hashCode and toString.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class AiMainDeviceVo {

    /**
     * Boxed Integer, so the value can be null when it is not set.
     */
    private Integer deviceStatusId;

    /**
     * 设备MAC地址
     */
    private String mac;

    /**
     * 设备类型ID
     */
    private Integer dtype;

    /**
     * 设备类型名称
     */
    private String deviceType;

    /**
     * 在线状态
     */
    private Integer online;

    /**
     * 门店id
     */
    private Integer depId;

    /**
     * 门店名称
     */
    private String depName;

    /**
     * 设备名称
     */
    private String deviceName;
}
