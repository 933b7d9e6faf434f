/*
 * Models a reply as nested lists: a top-level result plus detail entries, each carrying channelID,
 * ipcmac, parkWaitTime and keepData, where each keepData item pairs a presetID with periodData
 * start/end strings. Values enter through the setters and leave through the getters with no
 * validation, and none of the classes override toString.
 */
package com.teldatro.device.signalling.model.response;

import java.util.List;

public class GetKeepScheduleRes {

    private int result;
    /**
     * Null if the reply omits detail, so iterate only after a null check.
     */
    private List<DetailBean> detail;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public static class DetailBean {

        /**
         * channelID is a primitive int and defaults to 0 when absent, whereas parkWaitTime is an
         * Integer and stays null; unboxing a null parkWaitTime throws NullPointerException.
         */
        private int channelID;
        private String ipcmac;
        private Integer parkWaitTime;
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

            public static class PeriodDataBean {

                /**
                 * start and end are kept as the raw strings received, with no parsing and no
                 * start-before-end check.
                 */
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
}
