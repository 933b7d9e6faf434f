/*
 * Pairs a device (id, name, MAC, numeric and text type, status id) with its group and department,
 * including the department name. It is a mutable bean whose nullable boxed fields are set and read
 * one at a time without checks.
 */
package com.teldatro.device.cloud.common.model.vo;

/**
 * 设备状态VO
 */
public class DeviceStatusPaasOpenVo {
    private static final long serialVersionUID = 1L;

    private Integer groupId;

    private Integer depId;

    private String depName;

    private Integer id;

    private String deviceName;

    private String mac;

    /**
     * This field and its accessors are named dtype/getDtype, while DeviceFeignVo uses
     * dType/getdType, and the device name here is deviceName rather than name. Copying between the
     * two classes by property name does not carry these values, so they need explicit mapping.
     */
    private Integer dtype;

    private String deviceType;

    private Integer deviceStatusId;

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public Integer getDtype() {
        return dtype;
    }

    public void setDtype(Integer dtype) {
        this.dtype = dtype;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public Integer getDeviceStatusId() {
        return deviceStatusId;
    }

    public void setDeviceStatusId(Integer deviceStatusId) {
        this.deviceStatusId = deviceStatusId;
    }

    @Override
    public String toString() {
        // Prints all nine fields in declaration order, quoting only the String ones; nulls print
        // as null.
        return "DeviceStatusPaasOpenVo{" +
                "groupId=" + groupId +
                ", depId=" + depId +
                ", depName='" + depName + '\'' +
                ", id=" + id +
                ", deviceName='" + deviceName + '\'' +
                ", mac='" + mac + '\'' +
                ", dtype=" + dtype +
                ", deviceType='" + deviceType + '\'' +
                ", deviceStatusId=" + deviceStatusId +
                '}';
    }
}
