package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceStatusApi.delDeviceStaticPlayUrl.
 */
@Data
public class DelDeviceStaticPlayUrlMo {
}
