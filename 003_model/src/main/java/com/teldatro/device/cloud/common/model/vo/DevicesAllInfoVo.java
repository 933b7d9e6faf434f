package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceApi.getDevicesAllInfoByIdList.
 */
@Data
public class DevicesAllInfoVo {
}
