package com.teldatro.device.platform.api;

/**
 * DeviceOnlineStatus
 */
public interface DeviceOnlineStatusFacade {


}
