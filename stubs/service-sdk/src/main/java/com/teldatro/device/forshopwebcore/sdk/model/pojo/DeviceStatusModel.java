package com.teldatro.device.forshopwebcore.sdk.model.pojo;

import lombok.Data;

/**
 * Stand-in for the shop web core SDK: a device's status record.
 */
@Data
public class DeviceStatusModel {
}
