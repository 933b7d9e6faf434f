/*
 * Holds a short device summary (ids, online flag, name, type and MAC) as a mutable bean with no
 * validation and no toString override, so printing one shows only the class name and hash.
 */
package com.teldatro.device.cloud.common.model.vo;

/**
 * 设备信息对象
 */
public class DeviceSTVo {
    private Integer deviceId;
    private Integer deviceInfoId;
    private Integer online;
    private String name;
    private String deviceType;
    private String mac;

    public Integer getDeviceId() {
        return deviceId;
    }

    /**
     * The setters for deviceId, deviceInfoId, online and name return this, so they can be chained,
     * e.g. new DeviceSTVo().setDeviceId(7).setOnline(1).setName(n). setDeviceType and setMac
     * return void, so they must come last in a chain or be called separately.
     */
    public DeviceSTVo setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public Integer getDeviceInfoId() {
        return deviceInfoId;
    }

    public DeviceSTVo setDeviceInfoId(Integer deviceInfoId) {
        this.deviceInfoId = deviceInfoId;
        return this;
    }

    public Integer getOnline() {
        return online;
    }

    public DeviceSTVo setOnline(Integer online) {
        this.online = online;
        return this;
    }

    public String getName() {
        return name;
    }

    public DeviceSTVo setName(String name) {
        this.name = name;
        return this;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
