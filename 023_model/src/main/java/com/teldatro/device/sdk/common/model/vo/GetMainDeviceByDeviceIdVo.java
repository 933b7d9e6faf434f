/*
 * Device status, MAC, channel, type and name; the boxed Integer fields stay null until set.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class GetMainDeviceByDeviceIdVo {
    private Integer deviceStatusId;
    private String mac;
    private Integer channelId;
    private String deviceType;
    private String deviceName;
}
