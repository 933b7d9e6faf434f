/*
 * Builds per-channel result rows through two static factories, success and fail. Both fill every
 * field through one private helper, and success leaves msg null.
 */
package com.teldatro.device.modules.videoconfig.mo;

import lombok.Data;

/**
 * Outcome of setting one channel's video configuration.
 */
@Data
public class DeviceStatusVideoConfigSetResult {
    private Integer ipcDeviceStatusId;
    private String ipcMac;
    private Integer channelId;
    /**
     * A primitive boolean, so Lombok generates isSuccess() rather than getSuccess().
     */
    private boolean success;
    private String msg;

    public static DeviceStatusVideoConfigSetResult success(Integer ipcDeviceStatusId, String ipcMac, Integer channelId) {
        return of(ipcDeviceStatusId, ipcMac, channelId, true, null);
    }

    public static DeviceStatusVideoConfigSetResult fail(Integer ipcDeviceStatusId, String ipcMac, Integer channelId, String msg) {
        return of(ipcDeviceStatusId, ipcMac, channelId, false, msg);
    }

    /**
     * Keeps the field filling in one place, so both factories set the same fields in the same way.
     */
    private static DeviceStatusVideoConfigSetResult of(Integer ipcDeviceStatusId, String ipcMac, Integer channelId,
                                                       boolean success, String msg) {
        DeviceStatusVideoConfigSetResult result = new DeviceStatusVideoConfigSetResult();
        result.setIpcDeviceStatusId(ipcDeviceStatusId);
        result.setIpcMac(ipcMac);
        result.setChannelId(channelId);
        result.setSuccess(success);
        result.setMsg(msg);
        return result;
    }
}
