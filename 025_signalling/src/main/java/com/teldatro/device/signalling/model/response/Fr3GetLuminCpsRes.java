/*
 * Holds a result code and a luminCps value as boxed Integers that start null and are stored
 * without range checks.
 */
package com.teldatro.device.signalling.model.response;

public class Fr3GetLuminCpsRes {
    private Integer result;
    private Integer luminCps;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getLuminCps() {
        return luminCps;
    }

    public void setLuminCps(Integer luminCps) {
        this.luminCps = luminCps;
    }
}
