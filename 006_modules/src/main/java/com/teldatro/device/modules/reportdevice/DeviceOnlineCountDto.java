package com.teldatro.device.modules.reportdevice;

import lombok.Data;

/**
 * Per device: the number of days it was recorded online and offline in a time range.
 */
@Data
public class DeviceOnlineCountDto {
    private Integer deviceId;
    private Integer onlineCount;
    private Integer offlineCount;
}
