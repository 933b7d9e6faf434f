/*
 * Generic response envelope holding an errno, a message and a typed data payload; setters return
 * this so calls can be chained, and toString prints all three fields.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import java.io.Serializable;

public class MmsRsp<T> implements Serializable {

    private static final long serialVersionUID = 2207826505478327553L;

    private String errno;

    private String msg;

    private T data;

    public String getErrno() {
        return errno;
    }

    /**
     * Returns the raw type MmsRsp, so chaining after this call loses the type argument T.
     */
    public MmsRsp setErrno(String errno) {
        this.errno = errno;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public MmsRsp setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public T getData() {
        return data;
    }

    public MmsRsp setData(T data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        return "MmsRsp{" +
                "errno='" + errno + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

}
