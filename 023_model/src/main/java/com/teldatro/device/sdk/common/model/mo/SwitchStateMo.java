/*
 * Switch-state command for the device given by deviceStatusId; unlock_duration keeps its
 * snake_case name.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * 设置开关量状态
 */
@Data
public class SwitchStateMo {

    private Integer deviceStatusId;

    private String state;

    private Integer id;

    private Integer unlock_duration;

    private String direction;
}
