/*
 * Request parameters for querying device online rate through the open interface. They cover the
 * enterprise, the store or group scope, device types, store relation, activation state and tags.
 * The class has no @Data, so its getters and setters are written by hand. Lombok generates equals,
 * hashCode and toString over all eight fields.
 */
package com.teldatro.device.modules.reportdevice.vo.open;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class DeviceOnlineRateOpenMo {


    /**
     * 企业id
     */
    private Integer enterpriseId;

    /**
     * 门店或者分组id
     */
    private String organizeId;


    /**
     * 设备类型列表
     */
    private List<String> deviceTypeList;

    /**
     * 类型,0:全部,1:分组,2:门店
     */
    private Integer type;

    /**
     * 离线时长,单位秒
     */
    private int offlineSecond = 0;
    /**
     * 门店关系：1单门店，2总部关联门店
     */
    private Integer deptStatus;

    /**
     * 激活状态
     */
    private Integer validateStatus;


    /**
     * tag查询
     */
    private List<Integer> deptTagList;

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }

    /**
     * There is no initializer here, unlike the default of 0 in GetDeviceStatusCurrentListMo, so
     * this returns null when unset.
     */
    public Integer getType() {
        return type;
    }

    /**
     * This is a primitive int, so it reads 0 when never set. The other fields read null when
     * unset.
     */
    public int getOfflineSecond() {
        return offlineSecond;
    }

    public Integer getDeptStatus() {
        return deptStatus;
    }

    public Integer getValidateStatus() {
        return validateStatus;
    }

    /**
     * Returns the stored list reference itself, so changes made through it affect this object.
     */
    public List<Integer> getDeptTagList() {
        return deptTagList;
    }

    public void setEnterpriseId(final Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setOrganizeId(final String organizeId) {
        this.organizeId = organizeId;
    }

    public void setDeviceTypeList(final List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setOfflineSecond(final int offlineSecond) {
        this.offlineSecond = offlineSecond;
    }

    public void setDeptStatus(final Integer deptStatus) {
        this.deptStatus = deptStatus;
    }

    public void setValidateStatus(final Integer validateStatus) {
        this.validateStatus = validateStatus;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setDeptTagList(final List<Integer> deptTagList) {
        this.deptTagList = deptTagList;
    }
}
