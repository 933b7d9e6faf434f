package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceStatusApi.batchUpdateDevicePassengerFlowOrHotspot.
 */
@Data
public class BatchUpdateDevicePassengerFlowOrHotspotMo {
}
