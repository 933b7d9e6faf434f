/*
 * A Lombok bean with one Integer enable value; because it is boxed, it can be null.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;

/**
 * 国标配置开关服务入参
 */

@Data
public class SetGBSwitchReq {
    private Integer enable;
}
