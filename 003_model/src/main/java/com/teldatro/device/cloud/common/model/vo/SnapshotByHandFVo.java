package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer of DeviceApi.snapshotByHand.
 */
@Data
public class SnapshotByHandFVo {
}
