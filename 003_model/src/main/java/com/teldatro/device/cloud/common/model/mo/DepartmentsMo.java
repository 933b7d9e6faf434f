package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body and answer of DeviceApi.updateCurrentIpcCount.
 */
@Data
public class DepartmentsMo {
}
