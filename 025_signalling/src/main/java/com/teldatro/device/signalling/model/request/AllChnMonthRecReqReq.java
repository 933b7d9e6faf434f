/*
 * Carries a channel count and a list of per-channel records, each holding an IPC MAC, a channel
 * id, and a start and end stored as long values; the class only stores them.
 */
package com.teldatro.device.signalling.model.request;

import java.util.List;

public class AllChnMonthRecReqReq {

    /**
     * chnNum is set independently of chnTimeCellRec, so nothing here keeps it equal to the list
     * size; as an int, it reads 0 when unset.
     */
    private int chnNum;
    private List<ChnTimeCellRecBean> chnTimeCellRec;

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
        /**
         * ipcMac : ipcmac
         * channelId : 1
         * startTime : 202
         * endTime : 204
         */

        private String ipcMac;
        /**
         * channelId, startTime and endTime are primitives that read 0 when unset; as long, the
         * times can hold values beyond the int range.
         */
        private int channelId;
        private long startTime;
        private long endTime;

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

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
