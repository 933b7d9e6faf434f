package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceAiApi.delShelfDetectTaskForMainDeviceFromDeviceId.
 */
@Data
public class DelShelfDetectTaskForMainDeviceFromDeviceIdFeignMo {
}
