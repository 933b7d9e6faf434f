package com.teldatro.device.modules.integration.api.model.req;

import lombok.Data;

/**
 * 批量取消中的一台设备。
 */
@Data
public class BaseCancelDeviceReq {
}
