/*
 * Mutable request data naming a source department, a target department and a user id for a device
 * move; each field has a plain getter and setter and starts null.
 */
package com.teldatro.device.cloud.common.model.mo;

/**
 * 移动设备Mo
 */
public class MoveDeviceMo {

    /**
     * 源部门id
     */
    private Integer sourceDepId;

    /**
     * 目标部门id
     */
    private Integer targetDepId;

    /**
     * 登录用户id
     */
    private Integer userId;

    public Integer getSourceDepId() {
        return sourceDepId;
    }

    public void setSourceDepId(Integer sourceDepId) {
        this.sourceDepId = sourceDepId;
    }

    public Integer getTargetDepId() {
        return targetDepId;
    }

    public void setTargetDepId(Integer targetDepId) {
        this.targetDepId = targetDepId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints the three ids in declaration order; an unset id shows as null, e.g. only
        // sourceDepId=3 gives sourceDepId=3, targetDepId=null, userId=null.
        return "RemoveDeviceMo{" +
                "sourceDepId=" + sourceDepId +
                ", targetDepId=" + targetDepId +
                ", userId=" + userId +
                '}';
    }
}
