package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceAiApi.delShelfStandardInfo.
 */
@Data
public class DelShelfStandardInfoFeignMo {
}
