/*
 * Carries the parsed result of a device registration: a success count plus failure details, both
 * flat and grouped by reason; Jackson skips unknown fields.
 */
package com.teldatro.device.thirdparty.aispeech.model.res;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import lombok.Data;

/**
 * @description: AispeechDeviceRegisterRes
 * 设备注册响应实体
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class AispeechDeviceRegisterRes {
    //成功数量
    private Integer successNum;
    //失败明细
    private List<FailInfo> failInfoList;
    //失败原因
    private String failReason;
    //失败设备列表,失败的设备编码
    private List<String> failCodeList;

    /**
     * Groups failed device codes that share one reason; it also ignores unknown fields.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Data
    public static class FailInfo {
        //失败原因
        private String failReason;
        //失败设备列表,失败的设备编码
        private List<String> failCodeList;

    }
}
