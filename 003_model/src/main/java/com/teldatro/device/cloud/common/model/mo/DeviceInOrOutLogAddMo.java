package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceStatusLogApi.saveInOrOutLog.
 */
@Data
public class DeviceInOrOutLogAddMo {
}
