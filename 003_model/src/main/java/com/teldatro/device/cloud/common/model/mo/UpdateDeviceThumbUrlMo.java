package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceApi.updateDeviceThumbUrl.
 */
@Data
public class UpdateDeviceThumbUrlMo {
}
