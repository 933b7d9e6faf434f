package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer of DeviceV2Api.snapshotPanoramic.
 */
@Data
public class SnapshotPanoramicFvo {
}
