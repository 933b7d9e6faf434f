/*
 * Has the same shape as the keep-control response, except that its detail carries only the child's
 * mac and result and no channel.
 */
package com.teldatro.device.signalling.model.response;

public class PtzMoveByNvrRes {

    /**
     * This is a primitive int, so it reads as 0 when never set.
     */
    private int result;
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
     * This is a single detail object, not a list, so one response describes exactly one child.
     */
    public static class ResultDetailBean {

        private String ipcmac;
        private int result;

        public String getIpcmac() {
            return ipcmac;
        }

        public void setIpcmac(String ipcmac) {
            this.ipcmac = ipcmac;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }
}
