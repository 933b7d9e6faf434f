/*
 * Flat record of a device's identity, department, group, parent-device and thumbnail fields;
 * Lombok @Data supplies getters, setters, equals, hashCode and toString.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class DeviceForAiFvo {
    private Integer deviceId;
    private Integer deviceStatusId;
    private String mac;
    private Integer channelId;
    private Integer dtype;
    private String deviceType;
    private Integer depId;
    private String depName;
    private String deviceName;
    private Integer groupId;
    /**
     * The parent fields use boxed types, so they stay null when unset.
     */
    private String parentMac;
    private Integer parentId;
    private Integer parentDtype;
    private String parentDeviceType;
    private Integer canPtzFlag;
    private Integer dmsType;
    private String thumbUrl;
}
