package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Device status record of DeviceStatusApi.getHiddenDevicesByDepId and createDeviceStatus.
 */
@Data
public class DeviceStatusPojoMo {
}
