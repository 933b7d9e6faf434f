/*
 * Serializable record that links a device to a platform address, a channel and a parent flag. Its
 * setters return this so that several values can be set in one chained expression, and toString
 * prints all six fields for logs.
 */
package com.teldatro.device.signalling.model.request;

import java.io.Serializable;

public class DeviceProxyItemMo implements Serializable {

    /**
     * Fixed UID, so recompiling the class does not change it. Changing the value makes earlier
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -4493680589401792366L;

    private String platformIP;

    private String puid;

    private Integer chnnelId;

    private Integer parentFlag;

    private String mac;

    private Integer id;

    public String getPlatformIP() {
        return platformIP;
    }

    /**
     * Returns this to allow chains such as new
     * DeviceProxyItemMo().setMac(m).setChnnelId(1).setId(7).
     */
    public DeviceProxyItemMo setPlatformIP(String platformIP) {
        this.platformIP = platformIP;
        return this;
    }

    public String getPuid() {
        return puid;
    }

    public DeviceProxyItemMo setPuid(String puid) {
        this.puid = puid;
        return this;
    }

    public Integer getChnnelId() {
        return chnnelId;
    }

    public DeviceProxyItemMo setChnnelId(Integer chnnelId) {
        this.chnnelId = chnnelId;
        return this;
    }

    public Integer getParentFlag() {
        return parentFlag;
    }

    public DeviceProxyItemMo setParentFlag(Integer parentFlag) {
        this.parentFlag = parentFlag;
        return this;
    }

    public String getMac() {
        return mac;
    }

    public DeviceProxyItemMo setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public Integer getId() {
        return id;
    }

    public DeviceProxyItemMo setId(Integer id) {
        this.id = id;
        return this;
    }

    @Override
    public String toString() {
        return "DeviceProxyItemMo{" +
                "platformIP='" + platformIP + '\'' +
                ", puid='" + puid + '\'' +
                ", chnnelId=" + chnnelId +
                ", parentFlag=" + parentFlag +
                ", mac='" + mac + '\'' +
                ", id=" + id +
                '}';
    }
}
