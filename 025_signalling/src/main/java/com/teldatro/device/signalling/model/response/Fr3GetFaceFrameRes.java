/*
 * Holds a result code and a drawFaceFrame value as boxed Integers; both stay null until set, and
 * no range is checked.
 */
package com.teldatro.device.signalling.model.response;

public class Fr3GetFaceFrameRes {
    private Integer result;
    private Integer drawFaceFrame;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getDrawFaceFrame() {
        return drawFaceFrame;
    }

    public void setDrawFaceFrame(Integer drawFaceFrame) {
        this.drawFaceFrame = drawFaceFrame;
    }
}
