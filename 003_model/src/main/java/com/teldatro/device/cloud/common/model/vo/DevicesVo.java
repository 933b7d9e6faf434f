package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Device answered by DeviceApi.getDeviceById and getDeviceByDeviceInfoId.
 */
@Data
public class DevicesVo {
}
