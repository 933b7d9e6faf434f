package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Device status answered by DeviceStatusApi.getDeviceStatusByMacAndChannelId and its kin.
 */
@Data
public class DeviceStatusVo {
}
