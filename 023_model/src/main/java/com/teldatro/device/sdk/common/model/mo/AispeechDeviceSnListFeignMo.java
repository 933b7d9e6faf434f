package com.teldatro.device.sdk.common.model.mo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.util.List;

/**
 * @Description 设备序列号入参
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceSnListFeignMo {
    /**
     * 设备唯一识别码
     */
    private List<String> snCodeList;
}
