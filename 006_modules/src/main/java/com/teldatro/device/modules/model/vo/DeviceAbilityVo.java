/*
 * Carries a device capability flag; Lombok @Data generates its accessors and equality methods.
 */
package com.teldatro.device.modules.model.vo;

import lombok.Data;

@Data
public class DeviceAbilityVo {

    /**
     * 是否支持半速
     */
    private Integer supportHalfSpeed;
}
