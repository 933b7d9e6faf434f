/*
 * Holds a result code and a centerflip value as boxed Integers; both stay null until set and are
 * stored without checks.
 */
package com.teldatro.device.signalling.model.response;

public class Fr3GetCenterFlipRes {
    private Integer result;
    private Integer centerflip;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getCenterflip() {
        return centerflip;
    }

    public void setCenterflip(Integer centerflip) {
        this.centerflip = centerflip;
    }
}
