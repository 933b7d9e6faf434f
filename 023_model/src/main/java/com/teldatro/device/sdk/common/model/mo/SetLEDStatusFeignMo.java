package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceStatusApi.setLEDStatus.
 */
@Data
public class SetLEDStatusFeignMo {
}
