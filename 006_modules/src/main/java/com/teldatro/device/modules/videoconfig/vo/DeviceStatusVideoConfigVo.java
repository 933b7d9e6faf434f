/*
 * Carries a flat set of device, department, channel, encoding and image fields as one value object
 * with no behaviour of its own.
 */
package com.teldatro.device.modules.videoconfig.vo;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields; every field is
 * a boxed or String type, so each may be null.
 */
@Data
public class DeviceStatusVideoConfigVo {
    private String ipcDeviceType;

    private Integer dtype;

    private String nvrDeviceType;

    private Integer depId;

    private String depName;

    private String deviceName;

    private Integer ipcDeviceStatusId;

    private Integer nvrDeviceStatusId;

    private Integer onlineFlag;

    private String ipcMac;

    private Integer channelId;

    private Integer isSecondVideo;

    private Integer encType;

    private Integer bitRate;

    private Integer maxKeyFrameInteval;

    private Integer maxQuant;

    private Integer minQuant;

    private Integer frameRate;

    private String imageQulity;

    private Integer width;

    private Integer height;

    private Integer brightness;

    private Integer contrast;

    private Integer saturation;

    private Integer dynamicValue;

}
