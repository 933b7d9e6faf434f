/*
 * Response to a set-encoding request: an overall result code plus a per-entry breakdown.
 * Serializable with a fixed serialVersionUID; fields bind to JSON keys matching their names.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.io.Serializable;
import java.util.List;

public class SetVideoEncParamsRes implements Serializable {

    private static final long serialVersionUID = 4524081795851639809L;
    private Integer result;
    /**
     * Null when the JSON omits the key, so iterating it needs a null check first.
     */
    private List<ResultDetailBean> resultDetail;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public List<ResultDetailBean> getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(List<ResultDetailBean> resultDetail) {
        this.resultDetail = resultDetail;
    }

    public static class ResultDetailBean implements Serializable {

        /**
         * The ipcmac and channelId pair matches the same fields of a request entry, tying each
         * result to the channel it concerns.
         */
        private String ipcmac;
        private Integer channelId;
        private Integer result;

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

        public Integer getResult() {
            return result;
        }

        public void setResult(Integer result) {
            this.result = result;
        }

    }
}
