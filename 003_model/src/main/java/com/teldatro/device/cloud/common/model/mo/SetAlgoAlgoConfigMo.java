/*
 * Carries an AlgoConfigReq together with the device status id it targets and a source type,
 * through plain getters and setters that check no value.
 */
package com.teldatro.device.cloud.common.model.mo;

import com.teldatro.device.signalling.model.request.AlgoConfigReq;

public class SetAlgoAlgoConfigMo {

    /**
     * 设备状态/标识信息
     */
    private Integer deviceStatusId;

    /**
     * 下发的指令内容
     */
    private AlgoConfigReq config;

    /**
     * Starts at 1 for every new instance, so a caller that never calls setSourceType still sends 1
     * rather than null.
     */
    private Integer sourceType = 1;


    public Integer getSourceType() {
        return sourceType;
    }

    public void setSourceType(Integer sourceType) {
        this.sourceType = sourceType;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    public AlgoConfigReq getConfig() {
        return config;
    }

    public void setConfig(AlgoConfigReq config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "SetAlgoAlgoConfigMo{" +
                "deviceStatusId=" + deviceStatusId +
                ", config=" + config +
                '}';
    }
}
