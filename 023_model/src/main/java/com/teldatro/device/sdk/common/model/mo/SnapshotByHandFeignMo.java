package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceFeignApi.snapshotByHandV1.
 */
@Data
public class SnapshotByHandFeignMo {
}
