/*
 * Serializable holder that ties one user id to two device id lists, authorised and unauthorised,
 * each read and replaced only through plain getters and setters.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.io.Serializable;
import java.util.List;

public class UserDeviceMo implements Serializable {
    private static final long serialVersionUID = -4823847618318950125L;
    // 员工id
    private Integer userId;
    // 有权限的设备ID
    private List<Integer> authedDeviceIdList;
    // 无权限但是权限下的设备
    private List<Integer> unauthedDeviceIdList;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     * Hands back the stored list itself, not a copy, so edits by the caller change this object; it
     * is null until set.
     */
    public List<Integer> getAuthedDeviceIdList() {
        return authedDeviceIdList;
    }

    public void setAuthedDeviceIdList(List<Integer> authedDeviceIdList) {
        this.authedDeviceIdList = authedDeviceIdList;
    }

    public List<Integer> getUnauthedDeviceIdList() {
        return unauthedDeviceIdList;
    }

    public void setUnauthedDeviceIdList(List<Integer> unauthedDeviceIdList) {
        this.unauthedDeviceIdList = unauthedDeviceIdList;
    }
}
