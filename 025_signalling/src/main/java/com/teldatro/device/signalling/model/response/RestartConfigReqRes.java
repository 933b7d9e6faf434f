/*
 * Pairs an int result with a SetRestartConfigReq payload and prints both in toString.
 */
package com.teldatro.device.signalling.model.response;

/**
 * NVR软重启时间设置
 */
public class RestartConfigReqRes {
    /**
     * This is a primitive int, so it reads as 0 if never set.
     */
    private int result;
    /**
     * Null until set, in which case toString prints data=null.
     */
    private SetRestartConfigReq data;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public SetRestartConfigReq getData() {
        return data;
    }

    public void setData(SetRestartConfigReq data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RestartConfigReqRes{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
