/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString over all twenty fields;
 * coordinates are kept as strings and flags and statuses as boxed Integers, so any of them may be
 * null.
 */
package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * 动环设备添加入参
 */
@Data
public class QlyDeviceAddMo {
    private Integer collectionFlag;
    private String deviceId;
    private String deviceLatitude;
    private String deviceLocation;
    private String deviceLongitude;
    private String deviceName;
    private String deviceType;
    private Integer lowPower;
    private Integer mountDevice;
    private Integer onlineStatus;
    private String parentGbCode;
    private String parentGbName;
    private Integer platform;
    private String protocol;
    private Integer storageStatus;
    private String storeId;
    private String storeName;
    private Integer depId;
    private Integer groupId;
    private Integer videoShareStatus;

}
