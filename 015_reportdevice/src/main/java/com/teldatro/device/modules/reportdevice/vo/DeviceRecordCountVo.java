/*
 * Holds total, online and offline device counts as strings, together with the time they were
 * recorded.
 */
package com.teldatro.device.modules.reportdevice.vo;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class DeviceRecordCountVo {
    /**
     * 总设备数，在线数，离线数
     */
    private String total;

    private String onlineNum;
    private String offlineNum;

    private LocalDateTime recordTime;
}
