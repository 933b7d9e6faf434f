/*
 * Request to change a device's name and account credentials, located by MAC address. It has plain
 * accessors and no toString, so printing it shows only the class name and hash, not the password
 * fields.
 */
package com.teldatro.device.signalling.model.request;

public class ModifyDeviceInfoReq {
    private String macaddr;
    private String deviceName;
    private String accUser;
    private String accPw;
    /**
     * Held next to accPw so that a request carries both the current and the new password. Nothing
     * here checks that they differ or that either one is non-null.
     */
    private String accPwNew;

    public String getMacaddr() {
        return macaddr;
    }

    public void setMacaddr(String macaddr) {
        this.macaddr = macaddr;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getAccUser() {
        return accUser;
    }

    public void setAccUser(String accUser) {
        this.accUser = accUser;
    }

    public String getAccPw() {
        return accPw;
    }

    public void setAccPw(String accPw) {
        this.accPw = accPw;
    }

    public String getAccPwNew() {
        return accPwNew;
    }

    public void setAccPwNew(String accPwNew) {
        this.accPwNew = accPwNew;
    }
}
