/*
 * Holds a result code, a channel count and a list of per-channel entries. Each entry pairs ipcMac
 * and recInfo strings with an int channelId and an int recStatus, and the class only stores these
 * values.
 */
package com.teldatro.device.signalling.model.response;

import java.util.List;

public class ChnTimeCellRecRes {

    /**
     * The int fields default to 0, so an unset result or chnNum cannot be told apart from a
     * reported 0. chnNum is also not tied to the list size.
     */
    private int result;
    private int chnNum;
    private List<ChnTimeCellRecBean> chnTimeCellRec;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getChnNum() {
        return chnNum;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public List<ChnTimeCellRecBean> getChnTimeCellRec() {
        return chnTimeCellRec;
    }

    public void setChnTimeCellRec(List<ChnTimeCellRecBean> chnTimeCellRec) {
        this.chnTimeCellRec = chnTimeCellRec;
    }

    public static class ChnTimeCellRecBean {

        private String ipcMac;
        private int channelId;
        private int recStatus;
        /**
         * recInfo is kept as one opaque string; no parsing happens here.
         */
        private String recInfo;

        public String getIpcMac() {
            return ipcMac;
        }

        public void setIpcMac(String ipcMac) {
            this.ipcMac = ipcMac;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getRecStatus() {
            return recStatus;
        }

        public void setRecStatus(int recStatus) {
            this.recStatus = recStatus;
        }

        public String getRecInfo() {
            return recInfo;
        }

        public void setRecInfo(String recInfo) {
            this.recInfo = recInfo;
        }
    }
}
