/*
 * Serializable request for a device watch setting: a device id, a preset number and an open flag,
 * all nullable Integers. The setters return this, so the three values can be set in one chained
 * expression.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.io.Serializable;

/**
 * 设备巡航信息
 */
public class SetDeviceWatchingFeignMo implements Serializable {

    /**
     * Keep this value unchanged while the fields stay compatible, or previously serialized
     * instances will no longer deserialize into this class.
     */
    private static final long serialVersionUID = -1059128384827766873L;
    private Integer devicesId;

    private Integer presetNum;

    private Integer openFlag;

    public Integer getDevicesId() {
        return devicesId;
    }

    public SetDeviceWatchingFeignMo setDevicesId(Integer devicesId) {
        this.devicesId = devicesId;
        return this;
    }

    public Integer getPresetNum() {
        return presetNum;
    }

    public SetDeviceWatchingFeignMo setPresetNum(Integer presetNum) {
        this.presetNum = presetNum;
        return this;
    }

    public Integer getOpenFlag() {
        return openFlag;
    }

    public SetDeviceWatchingFeignMo setOpenFlag(Integer openFlag) {
        this.openFlag = openFlag;
        return this;
    }

    @Override
    public String toString() {
        return "SetDeviceWatchingMo{" +
                "devicesId=" + devicesId +
                ", presetNum=" + presetNum +
                ", openFlag=" + openFlag +
                '}';
    }
}
