package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceApi.getDepDeviceSimpleList.
 */
@Data
public class DeviceSimple1Vo {
}
