/*
 * Holds a device's id, MAC, name and department together with two separate status-name strings,
 * deviceStatusName and dmsDeviceStatusName. The two are set independently, and nothing here fills
 * one from the other or requires either to be present.
 */
package com.teldatro.device.cloud.common.model.vo;

/**
 * 设备父mac返回类
 */
public class DeviceStatusParentMacVo {

    /**
     * id and depId are boxed, so an unset value reads as null rather than 0.
     */
    private Integer id;

    private String mac;

    private String deviceStatusName;

    private String dmsDeviceStatusName;

    private String deviceName;

    private Integer depId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceStatusName() {
        return deviceStatusName;
    }

    public void setDeviceStatusName(String deviceStatusName) {
        this.deviceStatusName = deviceStatusName;
    }

    public Integer getDepId() {
        return depId;
    }

    public void setDepId(Integer depId) {
        this.depId = depId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDmsDeviceStatusName() {
        return dmsDeviceStatusName;
    }

    public void setDmsDeviceStatusName(String dmsDeviceStatusName) {
        this.dmsDeviceStatusName = dmsDeviceStatusName;
    }

    @Override
    public String toString() {
        // Follows field declaration order rather than accessor order, so dmsDeviceStatusName comes
        // right after deviceStatusName and depId comes last. String values are quoted and nulls
        // print as null.
        return "DeviceStatusParentMacVo{" +
                "id=" + id +
                ", mac='" + mac + '\'' +
                ", deviceStatusName='" + deviceStatusName + '\'' +
                ", dmsDeviceStatusName='" + dmsDeviceStatusName + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", depId=" + depId +
                '}';
    }
}
