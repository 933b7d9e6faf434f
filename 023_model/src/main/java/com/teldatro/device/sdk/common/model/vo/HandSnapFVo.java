/*
 * Bundles enterprise, host and monitored-device identifiers with DMS type, subtype and auth code;
 * Lombok @Data generates accessors for each field.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class HandSnapFVo {
    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 主机id
     */
    private Integer deviceId;

    /**
     * 设备mac或云看编号（监控设备标识）
     */
    private String mac;
    /**
     * 设备通道
     */
    private Integer channelId;
    /**
     * 父级mac或设备id
     */
    private String parentmac;
    /**
     * dms类型
     */
    private Integer dmsType;
    /**
     * dms子类型
     */
    private Integer dmsSubType;
    /**
     * 是否视频流
     */
    private Boolean isStreamSnap;
    /**
     * dms认证码
     */
    private String licenseToken;
}
