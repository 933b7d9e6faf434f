/*
 * Carries the parsed reply to a device operation, skipping unknown JSON fields.
 */
package com.teldatro.device.thirdparty.aispeech.model.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.Data;

/**
 * @description: AispeechDeviceOperateRes
 * 设备操作的响应实体,远程回调返回值用map保存
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class AispeechDeviceOperateRes {
    private String msgId;
    /**
     * Untyped, so nested JSON objects arrive as maps.
     */
    private Map<String,Object> remoteResult;
    private String snCode;
}
