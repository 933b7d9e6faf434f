/*
 * Holds a boxed result and a resultDetail object carrying ipcmac, channelId and a result of its
 * own; both classes are Serializable.
 */
package com.teldatro.device.signalling.model.response;

import java.io.Serializable;

public class GetRecMonthListRes implements Serializable {

    /**
     * Fixed serialization id for the outer class; changing it makes earlier serialized forms
     * unreadable.
     */
    private static final long serialVersionUID = -5696462066575402300L;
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
     * Must be Serializable because the outer class serializes this field; otherwise writing a
     * non-null resultDetail throws NotSerializableException. Its result is a separate field from
     * the outer one and can hold a different value.
     */
    public static class ResultDetailBean implements Serializable {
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
