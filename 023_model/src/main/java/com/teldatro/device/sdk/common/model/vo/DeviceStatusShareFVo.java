package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceV2Api.getDeviceStatusShareList.
 */
@Data
public class DeviceStatusShareFVo {
}
