package com.teldatro.device.thirdparty.aispeech.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * OTA 升级版本通知请求
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceUpgradeVersionReq {

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 指定版本设备
     */
    private List<String> snCodeList;

    /**
     * 版本号前缀
     */
    private String prefix;
}
