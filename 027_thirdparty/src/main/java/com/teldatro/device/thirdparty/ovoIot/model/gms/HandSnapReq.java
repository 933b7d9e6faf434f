package com.teldatro.device.thirdparty.ovoIot.model.gms;

import lombok.Data;

/**
 * 立即抓拍请求参数
 */
@Data
public class HandSnapReq {
    /**
     * 企业Id
     */
    private Integer enterpriseId;
    /**
     * 设备id
     */
    private Integer deviceId;
    /**
     * 设备mac地址
     */
    private String mac;
    /**
     * 通道id,从1开始
     */
    private Integer channelId;
    /**
     * 存储服务器mac地址
     */
    private String parentmac;

    /**
     * 设备类型，详见号码表中device_type
     */
    private Integer dmsType;
    /**
     * 设备子类型
     */
    private Integer dmsSubType;
    /**
     * 是否流抓拍
     */
    private Boolean isStreamSnap;
    /**
     * 授权的许可令牌
     */
    private String licenseToken;
}
