package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

/**
 * @description: 设备通道返回实体
 */
@Data
public class HikDeviceChannelRes {


    /**
     * 设备序列号
     */
    private String deviceSerial;

    /**
     * 通道id
     */
    private String channelId;

    /**
     * 通道名称
     */
    private String channelName;

    /**
     * 通道号
     */
    private Integer channelNo;

    /**
     * 通道状态
     */
    private Integer channelStatus;

    /**
     * 通道类型
     */
    private String channelType;


    /**
     * 是否使用：0未启用 1已启用
     */
    private Integer isUse;

    /**
     * 子设备序列号
     */
    private String ipcSerial;

    /**
     * 子设备型号
     */
    private String childDeviceModel;




}
