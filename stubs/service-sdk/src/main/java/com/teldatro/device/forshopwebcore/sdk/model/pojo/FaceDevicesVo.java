package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: a face device.
 */
@Data
public class FaceDevicesVo {
    private Integer id;
}
