/*
 * Holds the list of per-device cancel requests for one batch call.
 */
package com.teldatro.device.modules.integration.api.model.req;

import java.util.List;

import lombok.Data;

/**
 * 批量取消第三方接入请求
 *
 */
@Data
public class BaseBatchCancelReq {

    private List<BaseCancelDeviceReq> deviceList;
}
