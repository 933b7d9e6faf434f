package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: a device of a department.
 */
@Data
public class DevicesVo {
}
