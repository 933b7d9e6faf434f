package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: a device's id and name.
 */
@Data
public class IdAndNameVo {
    private Integer id;
    private String name;
}
