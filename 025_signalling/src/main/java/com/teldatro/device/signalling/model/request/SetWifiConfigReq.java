/*
 * Hand-written bean for a Wi-Fi configuration request with no annotations, so serializers see its
 * properties only through these get and set methods.
 */
package com.teldatro.device.signalling.model.request;

public class SetWifiConfigReq {


    private String ipcmac;

    private Integer channelId;

    private String ssid;

    private Integer open;

    private String password;

    public String getIpcmac() {
        return ipcmac;
    }

    public void setIpcmac(String ipcmac) {
        this.ipcmac = ipcmac;
    }

    public Integer getChannelId() {
        return channelId;
    }

    /**
     * Takes a primitive int while the getter returns Integer, so channelId reads null until first
     * set and cannot be set back to null.
     */
    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public Integer getOpen() {
        return open;
    }

    /**
     * Same primitive-int setter pattern as setChannelId: open reads null before it is set.
     */
    public void setOpen(int open) {
        this.open = open;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
