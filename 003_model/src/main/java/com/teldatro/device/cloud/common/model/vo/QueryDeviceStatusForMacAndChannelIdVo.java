/*
 * Lombok data holder for one device status row with its department; every field is boxed, so any
 * unset value reads null.
 */
package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

@Data
public class QueryDeviceStatusForMacAndChannelIdVo {
    private Integer deviceStatusId;
    private Integer deviceId;
    private String name;
    private Integer onlineFlag;
    private Integer depId;
    private String depName;
    private String ipcDeviceType;
}
