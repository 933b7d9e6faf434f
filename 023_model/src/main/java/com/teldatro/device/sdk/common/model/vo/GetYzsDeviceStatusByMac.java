/*
 * Carries a device's name, its dep id and name, and its enterprise id.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * 按mac查询的室内助手设备
 */
@Data
public class GetYzsDeviceStatusByMac {

    private String mac;

    private String deviceName;

    private Integer depId;

    private String depName;

    private Integer enterpriseId;
}
