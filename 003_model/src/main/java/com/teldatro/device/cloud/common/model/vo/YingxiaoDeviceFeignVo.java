package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer of DeviceApi.getYingxiaoDeviceInfo.
 */
@Data
public class YingxiaoDeviceFeignVo {
}
