/*
 * Holds an overall result and a single nested detail that names one child by mac and channel and
 * gives that child's own result.
 */
package com.teldatro.device.signalling.model.response;

public class PtzKeepCtrlByNvrRes {

    /**
     * This is a primitive int, so an unset result reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int result;
    /**
     * Null until set, so callers must check it before reading the detail's fields.
     */
    private ResultDetailBean resultDetail;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public ResultDetailBean getResultDetail() {
        return resultDetail;
    }

    public void setResultDetail(ResultDetailBean resultDetail) {
        this.resultDetail = resultDetail;
    }

    /**
     * Its result is kept apart from the outer result, so the two values can differ.
     */
    public static class ResultDetailBean {

        private String ipcmac;
        private int channelId;
        private int result;

        public String getIpcmac() {
            return ipcmac;
        }

        public void setIpcmac(String ipcmac) {
            this.ipcmac = ipcmac;
        }

        public int getChannelId() {
            return channelId;
        }

        public void setChannelId(int channelId) {
            this.channelId = channelId;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
