package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

/**
 * 查询某门店下所有设备详情 根据设备信息查看通道信息
 */
@Data
public class HikDeviceChannelByDevSerialRes {
    /**
     * 设备Id
     */
    private String deviceId;
    /**
     * 设备序列号
     */
    private String deviceSerial;
    /**
     * 设备名称
     */
    private String deviceName;
    /**
     * 设备型号
     */
    private String deviceModel;
    /**
     * 设备状态 1 --在线
     */
    private Integer deviceStatus;
    /**
     * 设备通道Id
     */
    private String channelId;
    /**
     * 通道号
     */
    private Integer channelNo;
    /**
     * 通道名称
     */
    private String channelName;
    /**
     * 通道状态: 1 --在线
     */
    private Integer channelStatus;
    /**
     * 通道抓图地址
     */
    private String channelPicUrl;
    /**
     * 门店id
     */
    private String storeId;
    /**
     * 门店名称
     */
    private String storeName;

    /**
     * 门店编号
     */
    private String storeNo;

    /**
     * 是否绑定其他门店: 1-是 0-否
     */
    private Integer isUse;

    /**
     * 通道Ipc 设备序列号
     */
    private String ipcDeviceSerial;
}
