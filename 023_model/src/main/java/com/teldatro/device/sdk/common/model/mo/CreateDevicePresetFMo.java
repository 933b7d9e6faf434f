package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of DevicePresetApi.createDevicePreset.
 */
@Data
public class CreateDevicePresetFMo {
}
