/*
 * Describes a keep schedule for one channel: a channel ID, an ipcmac string, an optional
 * parkWaitTime and a list of keepData entries. Each entry ties a preset ID to a list of start and
 * end period strings, which gives three levels of nesting: request, preset and period.
 */
package com.teldatro.device.signalling.model.request;

import java.util.List;

public class SetKeepScheduleReq {

    /**
     * An int, so it reads as 0 when absent, whereas parkWaitTime is an Integer and stays null.
     */
    private int channelID;
    private Integer parkWaitTime;
    private String ipcmac;
    /**
     * Null until set; no empty default is created.
     */
    private List<KeepDataBean> keepData;

    public Integer getParkWaitTime() {
        return parkWaitTime;
    }

    public void setParkWaitTime(Integer parkWaitTime) {
        this.parkWaitTime = parkWaitTime;
    }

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

    public List<KeepDataBean> getKeepData() {
        return keepData;
    }

    public void setKeepData(List<KeepDataBean> keepData) {
        this.keepData = keepData;
    }

    public static class KeepDataBean {

        private int presetID;
        private List<PeriodDataBean> periodData;

        public int getPresetID() {
            return presetID;
        }

        public void setPresetID(int presetID) {
            this.presetID = presetID;
        }

        public List<PeriodDataBean> getPeriodData() {
            return periodData;
        }

        public void setPeriodData(List<PeriodDataBean> periodData) {
            this.periodData = periodData;
        }

        /**
         * Start and end are kept as raw strings, with no parsing or ordering check.
         */
        public static class PeriodDataBean {

            private String start;
            private String end;

            public String getStart() {
                return start;
            }

            public void setStart(String start) {
                this.start = start;
            }

            public String getEnd() {
                return end;
            }

            public void setEnd(String end) {
                this.end = end;
            }
        }
    }
}
