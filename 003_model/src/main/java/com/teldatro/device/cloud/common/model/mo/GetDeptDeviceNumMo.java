/*
 * Holds four criteria, a user id, a group id and two lists of status codes, with plain accessors
 * and a hand-written toString.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.util.List;

public class GetDeptDeviceNumMo {

    private Integer userId;

    private Integer groupId;

    /**
     * The setters store the given list itself, not a copy, so later changes the caller makes to
     * that list show up here.
     */
    private List<Integer> deptStatusList;

    private List<Integer> validateStatusList;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public List<Integer> getDeptStatusList() {
        return deptStatusList;
    }

    public void setDeptStatusList(List<Integer> deptStatusList) {
        this.deptStatusList = deptStatusList;
    }

    public List<Integer> getValidateStatusList() {
        return validateStatusList;
    }

    public void setValidateStatusList(List<Integer> validateStatusList) {
        this.validateStatusList = validateStatusList;
    }

    /**
     * Concatenates every field; a null field prints as the text null, and each list prints through
     * its own toString, for example userId=3, deptStatusList=[1, 2].
     */
    @Override
    public String toString() {
        return "GetDeptDeviceNumMo{" +
                "userId=" + userId +
                ", groupId=" + groupId +
                ", deptStatusList=" + deptStatusList +
                ", validateStatusList=" + validateStatusList +
                '}';
    }
}
