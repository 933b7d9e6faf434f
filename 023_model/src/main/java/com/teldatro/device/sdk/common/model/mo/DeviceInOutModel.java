package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceFeignApi.inOutPost and bulkInOutPost.
 */
@Data
public class DeviceInOutModel {
}
