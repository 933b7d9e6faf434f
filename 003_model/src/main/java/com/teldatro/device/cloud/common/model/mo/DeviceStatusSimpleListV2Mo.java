package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceApi.getDeviceStatusSimpleListV2 and V3.
 */
@Data
public class DeviceStatusSimpleListV2Mo {
}
