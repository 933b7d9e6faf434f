package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: a plate recognition device.
 */
@Data
public class PlateDeviceDto {
}
