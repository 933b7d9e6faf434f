package com.teldatro.device.thirdparty.hik.model.req;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 海康平台-通过设备序列号获取通道列表（定制化）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class HikDeviceChannelsByDevSerialReq extends HikAppKeyReq {
    /**
     * 设备序列号
     */
    @NotBlank(message = "设备序列号不能为空")
    private String deviceSerial;
}
