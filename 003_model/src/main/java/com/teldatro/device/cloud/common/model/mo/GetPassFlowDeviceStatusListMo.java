/*
 * Hand-written request data for a device status list, with seven filters: user, enterprise, device
 * name, department, two integer status lists and an organization id held as a string. Each field
 * has a plain getter and setter with no validation or default, so any filter left unset stays
 * null.
 */
package com.teldatro.device.cloud.common.model.mo;

import java.util.List;

/**
 * 获取客流设备在线状态列表请求mo
 */
public class GetPassFlowDeviceStatusListMo {

    /**
     * 登录用户id
     */
    private Integer userId;

    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 设备名称
     */
    private String deviceName;

    /**
     * 部门id
     */
    private Integer depId;

    /**
     * 设备功能状态
     */
    private List<Integer> deptStatusList;

    /**
     * 设备激活状态
     */
    private List<Integer> validateStatusList;

    /**
     * 组织id
     */
    private String organizeId;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /**
     * The getter returns the stored list itself and the setter keeps the caller's reference, so
     * later changes to that list show through here.
     */
    public List<Integer> getDeptStatusList() {
        return deptStatusList;
    }

    public void setDeptStatusList(List<Integer> deptStatusList) {
        this.deptStatusList = deptStatusList;
    }

    /**
     * Same as the other list: the reference is shared, not copied.
     */
    public List<Integer> getValidateStatusList() {
        return validateStatusList;
    }

    public void setValidateStatusList(List<Integer> validateStatusList) {
        this.validateStatusList = validateStatusList;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public void setOrganizeId(String organizeId) {
        this.organizeId = organizeId;
    }

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the others are not; an unset field prints
        // as null, so setting only deviceName to cam1 gives
        // GetPassFlowDeviceStatusListMo{userId=null, enterpriseId=null, deviceName='cam1',
        // depId=null, deptStatusList=null, validateStatusList=null, organizeId='null'}.
        return "GetPassFlowDeviceStatusListMo{" +
                "userId=" + userId +
                ", enterpriseId=" + enterpriseId +
                ", deviceName='" + deviceName + '\'' +
                ", depId=" + depId +
                ", deptStatusList=" + deptStatusList +
                ", validateStatusList=" + validateStatusList +
                ", organizeId='" + organizeId + '\'' +
                '}';
    }
}
