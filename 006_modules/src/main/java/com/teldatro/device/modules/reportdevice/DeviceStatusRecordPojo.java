package com.teldatro.device.modules.reportdevice;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * Number of device status records at one record time.
 */
@Data
public class DeviceStatusRecordPojo {
    private Integer total;
    private LocalDateTime recordTime;
}
