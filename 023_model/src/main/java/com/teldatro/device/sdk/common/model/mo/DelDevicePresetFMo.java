package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of DevicePresetApi.delDevicePreset.
 */
@Data
public class DelDevicePresetFMo {
}
