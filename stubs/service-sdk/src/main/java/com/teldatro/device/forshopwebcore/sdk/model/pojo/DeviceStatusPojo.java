package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: a device status row.
 */
@Data
public class DeviceStatusPojo {
    private Integer id;
    private Integer videoId;
}
