package com.teldatro.eventhub.sdk.model;

import lombok.Data;

/**
 * Stand-in for the event hub SDK: the device an operation log is about.
 */
@Data
public class DevicePart {
    private Integer shopId;
    private Integer deviceStatusId;
    private Integer dType;
    private String deviceName;
}
