package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceStatusApi.scanAlert.
 */
@Data
public class ScanAlertFeignMo {
}
