package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of VideoFeignService.deviceRecordPicture.
 */
@Data
public class DeviceRecordPictureFeignMo {
}
