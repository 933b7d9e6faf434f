/*
 * Result of a device registration: a success count plus failure details. Jackson reads it from
 * JSON and ignores unknown properties at both levels.
 */
package com.teldatro.device.sdk.common.model.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.util.List;

/**
 * 设备注册结果
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceRegisterFeignVo {
    /**
     * 注册成功个数
     */
    private Integer successNum;

    /**
     * 注册失败详细信息
     */
    private List<FailInfo> failInfoList;


    /**
     * Holds the same pair of fields as FailInfo, but at the top level beside the per-item list.
     */
    private String failReason;

    private List<String> failCodeList;

    /**
     * Static nested type, so Jackson can build it without an outer instance.
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FailInfo {

        private String failReason;

        private List<String> failCodeList;


    }

}
