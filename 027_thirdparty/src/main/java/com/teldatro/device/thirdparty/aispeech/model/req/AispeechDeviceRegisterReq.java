package com.teldatro.device.thirdparty.aispeech.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * 设备注册上报请求
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceRegisterReq {

    /**
     * 智能设备类型码
     */
    private String deviceType;

    /**
     * 设备 ID 列表
     */
    private List<String> snCodeList;
}
