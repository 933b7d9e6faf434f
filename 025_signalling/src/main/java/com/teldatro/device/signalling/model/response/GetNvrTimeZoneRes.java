/*
 * Holds a timeZone and result pair as Integers; it is Serializable with a fixed serialVersionUID.
 */
package com.teldatro.device.signalling.model.response;

import java.io.Serializable;

public class GetNvrTimeZoneRes implements Serializable {

    private static final long serialVersionUID = 2773246804099000504L;

    private Integer timeZone;
    private Integer result;


    public Integer getTimeZone() {
        return timeZone;
    }

    /**
     * Setters return this so calls can be chained, for example new
     * GetNvrTimeZoneRes().setTimeZone(x).setResult(y); no range check is applied to the value.
     */
    public GetNvrTimeZoneRes setTimeZone(Integer timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    public Integer getResult() {
        return result;
    }

    public GetNvrTimeZoneRes setResult(Integer result) {
        this.result = result;
        return this;
    }

    @Override
    public String toString() {
        return "GetNvrTimeZoneRes{" +
                "timeZone=" + timeZone +
                ", result=" + result +
                '}';
    }
}
