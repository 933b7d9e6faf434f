package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceApi.getDeviceSimpleList.
 */
@Data
public class DeviceSimpleVo {
}
