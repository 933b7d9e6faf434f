/*
 * Holds mode, department id and debounce values for a security defence algorithm setting.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * 设置安防布防算法
 */
@Data
public class SetHumanSensorRuleMo {

    private Integer mode;

    private Integer depId;

    private Integer debounce;

}
