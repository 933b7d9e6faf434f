package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceStatusApi.setMultiReidCfg.
 */
@Data
public class SetMultiReidCfgMo {
}
