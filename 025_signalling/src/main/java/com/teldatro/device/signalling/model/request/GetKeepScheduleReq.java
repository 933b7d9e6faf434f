/*
 * Request for the record-keeping settings of several cameras: a count and a list of (channel, MAC)
 * entries. ipcNum is set on its own and is not derived from ipcInfo, so nothing keeps the count
 * equal to the list size.
 */
package com.teldatro.device.signalling.model.request;

import java.util.List;

/**
 * 查看IPC录像保留天数
 */
public class GetKeepScheduleReq {
    /**
     * Primitive int, so it reads as 0 if never set, even when ipcInfo holds entries.
     */
    private int ipcNum;

    private List<IpcInfoBean> ipcInfo;

    public int getIpcNum() {
        return ipcNum;
    }

    public void setIpcNum(int ipcNum) {
        this.ipcNum = ipcNum;
    }

    public List<IpcInfoBean> getIpcInfo() {
        return ipcInfo;
    }

    public void setIpcInfo(List<IpcInfoBean> ipcInfo) {
        this.ipcInfo = ipcInfo;
    }

    /**
     * Static nested type, so entries can be created without an outer request. It declares no
     * toString, so each entry prints in Object's default class@hash form.
     */
    public static class IpcInfoBean {

        private int channelID;
        private String ipcmac;

        public int getChannelID() {
            return channelID;
        }

        public void setChannelID(int channelID) {
            this.channelID = channelID;
        }

        public String getIpcmac() {
            return ipcmac;
        }

        public void setIpcmac(String ipcmac) {
            this.ipcmac = ipcmac;
        }
    }

    /**
     * Joins ipcNum with the list's own toString, which prints "null" when no list was set.
     */
    @Override
    public String toString() {
        return "GetKeepScheduleReq{" +
                "ipcNum=" + ipcNum +
                ", ipcInfo=" + ipcInfo +
                '}';
    }
}
