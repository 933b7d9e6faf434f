/*
 * Carries a result, an error number and a message. Each setter returns this, so all three values
 * can be set in one chained expression.
 */
package com.teldatro.device.signalling.model.response;

public class SetMODetectParamRes {


    /**
     * result : 1
     * errno : 0
     * msg :
     */

    private Integer result;
    private Integer errno;
    /**
     * Null until set, which is distinct from an empty message.
     */
    private String msg;

    public Integer getResult() {
        return result;
    }

    /**
     * For example, new SetMODetectParamRes().setResult(1).setErrno(0) sets the first two values
     * shown above in a single expression.
     */
    public SetMODetectParamRes setResult(Integer result) {
        this.result = result;
        return this;
    }

    public Integer getErrno() {
        return errno;
    }

    public SetMODetectParamRes setErrno(Integer errno) {
        this.errno = errno;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public SetMODetectParamRes setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
