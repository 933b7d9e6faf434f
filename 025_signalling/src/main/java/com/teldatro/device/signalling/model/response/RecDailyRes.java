/*
 * Holds a result and a detail that names one child by mac and channel and carries a nested list of
 * Long values as its result. The outer class and the detail both implement Serializable.
 */
package com.teldatro.device.signalling.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * RecDailyRes
 *
 */

public class RecDailyRes implements Serializable {

    /**
     * This fixed value keeps serialized forms compatible across builds for as long as the field
     * set is unchanged.
     */
    private static final long serialVersionUID = 8517759279716390433L;

    private Integer result;
    private ResultDetailBean resultDetail;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public ResultDetailBean getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(ResultDetailBean resultDetail) {
        this.resultDetail = resultDetail;
    }

    /**
     * Declares no serialVersionUID of its own, so Java serialization derives one from the class
     * shape, and any field change alters it.
     */
    public static class ResultDetailBean implements Serializable {
        private String ipcmac;
        private Integer channelId;
        /**
         * A list of lists of Long. No length or ordering rule is enforced on the inner lists, and
         * the reference is stored and returned as given.
         */
        private List<List<Long>> result;

        public String getIpcmac() {
            return ipcmac;
        }

        public void setIpcmac(String ipcmac) {
            this.ipcmac = ipcmac;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public List<List<Long>> getResult() {
            return result;
        }

        public void setResult(List<List<Long>> result) {
            this.result = result;
        }
    }
}
