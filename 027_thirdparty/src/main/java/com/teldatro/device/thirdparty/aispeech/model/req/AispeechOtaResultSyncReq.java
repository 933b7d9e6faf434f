package com.teldatro.device.thirdparty.aispeech.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * OTA 升级结果推送请求
 *
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechOtaResultSyncReq {

    /**
     * 失败说明
     */
    private String failReason;

    /**
     * 消息id
     */
    private String msgId;

    /**
     * OTA 升级类型
     */
    private Integer otaType;

    /**
     * 升级结果
     */
    private Integer resultCode;

    /**
     * sn 码
     */
    private String snCode;
}
