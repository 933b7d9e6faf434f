/*
 * Groups a user id, a device status id and a SetAlgoListReqReqMo holding the algorithm list to
 * send. Its setters return this, so a caller can build it in one chained expression such as new
 * SetAlgoListMo().setUserId(1).setDeviceStatusId(2).
 */
package com.teldatro.device.cloud.common.model.mo;

public class SetAlgoListMo {

    /**
     * 用户Id
     */
    private Integer userId;

    /**
     * 设备状态/标识信息
     */
    private Integer deviceStatusId;

    /**
     * 下发的算法信息
     */
    private SetAlgoListReqReqMo alParam;

    public Integer getUserId() {
        return userId;
    }

    public SetAlgoListMo setUserId(Integer userId) {
        this.userId = userId;
        return this;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public SetAlgoListMo setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
        return this;
    }

    public SetAlgoListReqReqMo getAlParam() {
        return alParam;
    }

    /**
     * Stores the reference as given, so later changes to that object's list show through this one
     * too.
     */
    public SetAlgoListMo setAlParam(SetAlgoListReqReqMo alParam) {
        this.alParam = alParam;
        return this;
    }

    @Override
    public String toString() {
        return "SetAlgoListMo{" +
                "userId=" + userId +
                ", deviceStatusId=" + deviceStatusId +
                ", alParam=" + alParam +
                '}';
    }
}
