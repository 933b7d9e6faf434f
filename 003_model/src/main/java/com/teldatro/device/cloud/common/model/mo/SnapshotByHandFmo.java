package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceApi.snapshotByHand.
 */
@Data
public class SnapshotByHandFmo {
}
