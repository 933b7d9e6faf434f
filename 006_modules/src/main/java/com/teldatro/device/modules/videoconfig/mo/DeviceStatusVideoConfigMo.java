/*
 * Carries one channel's video encoding and image settings, keyed by camera MAC, channel and two
 * device status ids; Lombok's @Data supplies accessors, equals, hashCode and toString.
 */
package com.teldatro.device.modules.videoconfig.mo;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;

/**
 * DeviceStatusVideoConfig
 */
@Data
public class DeviceStatusVideoConfigMo {

    private Integer ipcDeviceStatusId;

    private Integer nvrDeviceStatusId;

    private String ipcMac;

    private Integer channelId;

    /**
     * Jackson also accepts the JSON key "isSecondVideo" for this field when reading, while output
     * still uses "secondVideo".
     */
    @JsonAlias("isSecondVideo")
    private Integer secondVideo;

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
