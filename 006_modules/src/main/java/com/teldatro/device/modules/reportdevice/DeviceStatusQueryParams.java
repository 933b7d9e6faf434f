/*
 * Holds the filter values for a device status query in eight private fields, filled through the
 * all-arguments constructor or one setter per field. equals and hashCode read the fields by
 * reflection, so a field added to the class joins both without edits there. toString names each
 * field by hand and must be extended by hand.
 */
package com.teldatro.device.modules.reportdevice;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class DeviceStatusQueryParams {
    private Integer userId;
    private Integer enterpriseId;
    private String organizeId;
    private Integer type;
    private List<String> deviceTypeList;
    private Integer deptStatus;
    private List<Integer> deptTagList;
    private Integer validateStatus;

    public DeviceStatusQueryParams() {
    }

    public DeviceStatusQueryParams(Integer userId, Integer enterpriseId, String organizeId, Integer type, List<String> deviceTypeList, Integer deptStatus, List<Integer> deptTagList, Integer validateStatus) {
        this.userId = userId;
        this.enterpriseId = enterpriseId;
        this.organizeId = organizeId;
        this.type = type;
        this.deviceTypeList = deviceTypeList;
        this.deptStatus = deptStatus;
        this.deptTagList = deptTagList;
        this.validateStatus = validateStatus;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance never equals an
        // instance of a subclass, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;
        DeviceStatusQueryParams that = (DeviceStatusQueryParams) o;
        // Both objects have the same runtime class at this point, so one field array serves for
        // reading both of them.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            // The fields are private, so reflective reads need access turned on first.
            field.setAccessible(true);
            try {
                Object thisValue = field.get(this);
                Object thatValue = field.get(that);
                // Objects.equals treats two nulls as equal, and lists match only with the same
                // elements in the same order.
                if (!Objects.equals(thisValue, thatValue)) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read makes the objects unequal.
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The array is passed as the varargs array itself, so the hash is Arrays.hashCode over the
        // field values, taken in the same field order that equals walks.
        return Objects.hash(getAllFieldsValues());
    }

    private Object[] getAllFieldsValues() {
        return Arrays.stream(this.getClass().getDeclaredFields())
                .map(field -> {
                    field.setAccessible(true);
                    try {
                        return field.get(this);
                    } catch (IllegalAccessException e) {
                        // An unreadable field counts as null and adds 0 to the hash, the same as a
                        // field that really is null.
                        return null;
                    }
                })
                .toArray(Object[]::new);
    }

    @Override
    public String toString() {
        return "DeviceStatusQueryParams{" +
                "userId=" + userId +
                ", enterpriseId=" + enterpriseId +
                ", organizeId='" + organizeId + '\'' +
                ", type=" + type +
                ", deviceTypeList=" + deviceTypeList +
                ", deptStatus=" + deptStatus +
                ", deptTagList=" + deptTagList +
                ", validateStatus=" + validateStatus +
                '}';
    }

    public Integer getUserId() {
        return userId;
    }

    public Integer getEnterpriseId() {
        return enterpriseId;
    }

    public String getOrganizeId() {
        return organizeId;
    }

    public Integer getType() {
        return type;
    }

    public List<String> getDeviceTypeList() {
        return deviceTypeList;
    }

    public Integer getDeptStatus() {
        return deptStatus;
    }

    public List<Integer> getDeptTagList() {
        return deptTagList;
    }

    public Integer getValidateStatus() {
        return validateStatus;
    }

    public void setUserId(final Integer userId) {
        this.userId = userId;
    }

    public void setEnterpriseId(final Integer enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setOrganizeId(final String organizeId) {
        this.organizeId = organizeId;
    }

    public void setType(final Integer type) {
        this.type = type;
    }

    public void setDeviceTypeList(final List<String> deviceTypeList) {
        this.deviceTypeList = deviceTypeList;
    }

    public void setDeptStatus(final Integer deptStatus) {
        this.deptStatus = deptStatus;
    }

    public void setDeptTagList(final List<Integer> deptTagList) {
        this.deptTagList = deptTagList;
    }

    public void setValidateStatus(final Integer validateStatus) {
        this.validateStatus = validateStatus;
    }
}
