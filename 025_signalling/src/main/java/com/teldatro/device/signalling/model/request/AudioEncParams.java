/*
 * Holds an IPC MAC, a channel id and an isSecondVideo value, built through setters that return
 * this so the three calls can be chained.
 */
package com.teldatro.device.signalling.model.request;

import java.io.Serializable;

public class AudioEncParams implements Serializable {
    private static final long serialVersionUID = -2987927882290325654L;

    private String ipcMac;
    private Integer channelId;
    /**
     * isSecondVideo is an Integer rather than a boolean, so it is null until set, and unboxing it
     * before then throws NullPointerException.
     */
    private Integer isSecondVideo;

    public String getIpcMac() {
        return ipcMac;
    }

    public AudioEncParams setIpcMac(String ipcMac) {
        this.ipcMac = ipcMac;
        return this;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public AudioEncParams setChannelId(Integer channelId) {
        this.channelId = channelId;
        return this;
    }

    public Integer getIsSecondVideo() {
        return isSecondVideo;
    }

    public AudioEncParams setIsSecondVideo(Integer isSecondVideo) {
        this.isSecondVideo = isSecondVideo;
        return this;
    }
}
