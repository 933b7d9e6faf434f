package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceApi.getDeviceStatusSimpleList and its V2/V3.
 */
@Data
public class DevSimpleFeignVo {
}
