package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of YzsApi.updateDeviceName.
 */
@Data
public class UpdateDeviceNameFeignMo {
}
