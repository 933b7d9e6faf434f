package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Device id and name item answered by the DeviceStatusApi simple lookups.
 */
@Data
public class SimpleMo {
}
