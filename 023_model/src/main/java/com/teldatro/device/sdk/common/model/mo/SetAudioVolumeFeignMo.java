/*
 * Holds AI and AO volume values together with the main-screen id, card count and user id; Lombok
 * supplies the accessors.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

@Data
public class SetAudioVolumeFeignMo {

    /**
     * 设置AI音量
     */
    private Integer aiVolume;

    /**
     * 设置AO音量
     */
    private Integer aoVolume;

    /**
     * 主界面id
     */
    private Integer mainDeviceStatusId;

    /**
     * 设备数
     */
    private Integer card;

    /**
     * 用户id
     */
    private Integer userId;
}
