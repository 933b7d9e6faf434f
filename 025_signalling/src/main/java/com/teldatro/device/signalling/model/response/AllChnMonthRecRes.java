/*
 * Carries a result code, a count and a list of per-channel entries, each pairing a channelId with
 * a monthRecMap value, in the shape of the sample below.
 */
package com.teldatro.device.signalling.model.response;

import java.util.List;

public class AllChnMonthRecRes {

    /**
     * result : 0
     * chnRecNum : 2
     * allChnMonthRec : [{"channelId":0,"monthRecMap":11},{"channelId":1,"monthRecMap":5}]
     */

    private Integer result;
    /**
     * chnRecNum is stored separately from the list; in the sample it is 2 with two entries, but
     * nothing here keeps the two in step.
     */
    private Integer chnRecNum;
    private List<AllChnMonthRecBean> allChnMonthRec;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getChnRecNum() {
        return chnRecNum;
    }

    public void setChnRecNum(Integer chnRecNum) {
        this.chnRecNum = chnRecNum;
    }

    public List<AllChnMonthRecBean> getAllChnMonthRec() {
        return allChnMonthRec;
    }

    public void setAllChnMonthRec(List<AllChnMonthRecBean> allChnMonthRec) {
        this.allChnMonthRec = allChnMonthRec;
    }

    public static class AllChnMonthRecBean {
        /**
         * channelId : 0
         * monthRecMap : 11
         */

        private Integer channelId;
        /**
         * Every field here is a boxed Integer, so a missing value reads as null, and unboxing it
         * to int throws NullPointerException.
         */
        private Integer monthRecMap;

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public Integer getMonthRecMap() {
            return monthRecMap;
        }

        public void setMonthRecMap(Integer monthRecMap) {
            this.monthRecMap = monthRecMap;
        }
    }
}
