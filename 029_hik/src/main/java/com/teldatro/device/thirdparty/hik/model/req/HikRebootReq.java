/*
 * Reboot request for one device; it is sent as a JSON body, where the interceptor finds appKey.
 */
package com.teldatro.device.thirdparty.hik.model.req;

import jakarta.validation.constraints.NotNull;

import lombok.Getter;

/**
 * 设备重启 请求参数
 */
@Getter
public class HikRebootReq extends HikAppKeyReq {
    /**
     * 设备序列号
     */
    @NotNull
    private final String deviceSerial;

    public HikRebootReq(String deviceSerial, String appKey) {
        this.deviceSerial = deviceSerial;
        super.setAppKey(appKey);
    }
}
