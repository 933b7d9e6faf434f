/*
 * Carries what is needed to add a child device under the main device given by mainMac.
 */
package com.teldatro.device.platform.api.model;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString for every field.
 */
@Data
public class ChildDeviceAddMo {

    private String mainMac;

    /**
     *子设备mac
     */
    private String childMac;

    /**
     * 子设备类型
     */
    private String deviceType;

    /**
     * 子设备ip
     */
    private String ip;

    /**
     * 子设备DTYPE
     */
    private Integer dtype;

    /**
     * 子设备chanelID
     */
    private Integer channelId;
}
