/*
 * Wraps a single boxed result code in a Serializable class.
 */
package com.teldatro.device.signalling.model.response;

import java.io.Serializable;

public class ResultRes implements Serializable {

    private static final long serialVersionUID = -1709648362395131869L;

    private Integer result;

    public Integer getResult() {
        return result;
    }

    /**
     * Returns this so calls can be chained, for example new ResultRes().setResult(1).
     */
    public ResultRes setResult(Integer result) {
        this.result = result;
        return this;
    }
}
