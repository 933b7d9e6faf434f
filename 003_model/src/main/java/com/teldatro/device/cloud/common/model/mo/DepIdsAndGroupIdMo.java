package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceApi.getDeviceByDepIdsAndName and findDevsByDepIdAndType.
 */
@Data
public class DepIdsAndGroupIdMo {
}
