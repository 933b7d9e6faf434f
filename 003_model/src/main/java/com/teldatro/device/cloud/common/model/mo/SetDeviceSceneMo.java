/*
 * Serializable request naming a device, a preset number and an operation type, which per the field
 * comment is 0 to add, 1 to call or 2 to delete a scene. The device and preset setters return this
 * for chaining, and no value is range-checked.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.io.Serializable;

public class SetDeviceSceneMo implements Serializable {
    private static final long serialVersionUID = 8122183809529303705L;

    /**
     * 设备id
     */
    private Integer deviceId;
    /**
     * 预制位
     */
    private Integer presetNo;
    /**
     * 操作类型[ 0添加场景 1 调用场景 2 删除场景]
     */
    private Integer type;

    public Integer getDeviceId() {
        return deviceId;
    }

    public SetDeviceSceneMo setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Integer getPresetNo() {
        return presetNo;
    }

    public SetDeviceSceneMo setPresetNo(Integer presetNo) {
        this.presetNo = presetNo;
        return this;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Returns void, unlike the other setters, so in a chain it can only come last.
     */
    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "SetDeviceSceneMo{" +
                "deviceId=" + deviceId +
                ", presetNo=" + presetNo +
                ", type=" + type +
                '}';
    }
}
