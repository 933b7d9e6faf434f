/*
 * Pairs a boxed result with a primitive long data value; an absent result stays null, while absent
 * data reads as 0.
 */
package com.teldatro.device.signalling.model.response;

public class GetGbRecMonthRes {
    private Integer result;
    private long data;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
