package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: a devices row.
 */
@Data
public class DevicesPojo {
    private Integer id;
}
