/*
 * Holds device and user ids, a boxed mainStreamFlag that stays null unless set, and realPlayType.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

@Data
public class PlayVideoFeignMo {
    private Integer deviceId;
    private Integer userId;
    private Boolean mainStreamFlag;
    private Integer realPlayType;
}
