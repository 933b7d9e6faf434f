/*
 * Holds an overall result and a list of per-child details. Each detail names a child by mac and
 * channel and gives that child's own result. Both classes implement Serializable.
 */
package com.teldatro.device.signalling.model.response;

import java.io.Serializable;
import java.util.List;

public class SetVideoEncParamsRes implements Serializable {

    private Integer result;
    /**
     * Declared among the instance fields, but it is static, so it belongs to no instance's state.
     */
    private static final long serialVersionUID = 4524081795851639809L;

    /**
     * The list reference is stored and returned as given. It stays null until set, unlike the
     * child list that the NvrChildInfoRes constructor creates.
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

    /**
     * Declares no serialVersionUID, so Java serialization computes one from the class structure.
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
