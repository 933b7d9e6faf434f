package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer item of YzsApi.depDeviceList: a department's device, or a virtual entry (display, door,
 * speaker, pickup) of its main device.
 */
@Data
public class YzsDeviceFeignVo {

    private Integer deviceStatusId;

    private Integer deviceId;

    private String deviceName;

    private String deviceType;

    private Integer dtype;

    private Integer pId;

    private String mac;

    private Integer channelId;

    private Integer online;

    private String createTime;

    private String thumbUrl;

    private Integer isCanptz;

    private Integer yzsMainIpc;

    private Integer canOutLine;

    private Integer canUpdateName;

    private String extendCapacity;

    private Integer audioOutputNumber;

    private Integer index;

    private String doorState;

    private Integer capacity;

    private Integer networkStatus;
}
