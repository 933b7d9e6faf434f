/*
 * Request holder with a MAC string and a channel number. Because channelId is a primitive int, an
 * unset value reads as 0, not null.
 */
package com.teldatro.device.signalling.model.request;

public class GetStorageInfoParamsReq {
    private String ipcmac;
    private int channelId;

    public String getIpcmac() {
        return ipcmac;
    }

    public void setIpcmac(String ipcmac) {
        this.ipcmac = ipcmac;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
