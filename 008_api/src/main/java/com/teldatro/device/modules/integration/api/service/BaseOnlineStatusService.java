package com.teldatro.device.modules.integration.api.service;

/**
 * 设备在线状态。
 */
public interface BaseOnlineStatusService extends BaseVendorService {
}
