/*
 * Flat per-device record of type codes, status, name, MAC, channel and identifiers; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * @Description:查询企业下设备简易信息返回model
 */
@Data
public class EnterpriseDevicesSimpleFvo {
    private Integer dtype;
    private Integer deviceStatusId;
    private String deviceType;
    private String deviceName;
    private String mac;
    private Integer channelId;
    private String thirdpartDevId;
    private String deviceCode;

}
