package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

/**
 * 查询门店下的所有设备信息
 */
@Data
public class HikDevice1Res {
    /**
     * 设备ID
     */
    private String deviceId;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 设备型号
     */
    private String deviceModel;
    /**
     * 设备序列号
     */
    private String deviceSerial;
    /**
     * 设备状态 1 --在线
     */
    private Integer deviceStatus;
    /**
     * 设备所属门店id
     */
    private String groupId;
    /**
     * 是否支持加密0-不支持1-支持
     */
    private Integer isEncrypt;
    /**
     * 设备版本介绍
     */
    private String deviceVersion;
}
