/*
 * Body posted by AispeechCloudApi.deviceControl for the device given by snCode; the data map is
 * serialised as a nested JSON object with arbitrary keys.
 */
package com.teldatro.device.thirdparty.aispeech.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 设备操作请求
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceOperateReq {

    private Integer cmdType;

    private String command;

    private Map<String, Object> data;

    private String deviceType;

    private String msgId;

    private String snCode;
}
