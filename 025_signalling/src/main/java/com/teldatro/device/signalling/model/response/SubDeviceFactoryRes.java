/*
 * Holds an int result and a list of per-child details. The outer class writes its accessors by
 * hand, while the nested class gets its accessors from Lombok.
 */
package com.teldatro.device.signalling.model.response;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class SubDeviceFactoryRes {

    private int result;
    private List<ResultDetailBean> resultDetail;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<ResultDetailBean> getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(List<ResultDetailBean> resultDetail) {
        this.resultDetail = resultDetail;
    }

    /**
     * Lombok generates getChannelId, getIpcmac and getResult, plus a matching setter for each of
     * the three fields.
     */
    @Getter
    @Setter
    public static class ResultDetailBean {

        /**
         * These primitive ints read as 0 when never set, unlike the boxed channel fields in the
         * other detail classes.
         */
        private int channelId;
        private String ipcmac;
        private int result;

    }
}
