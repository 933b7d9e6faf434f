package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Device status record answered by the DeviceStatusApi lookups.
 */
@Data
public class DeviceStatusMo {
}
