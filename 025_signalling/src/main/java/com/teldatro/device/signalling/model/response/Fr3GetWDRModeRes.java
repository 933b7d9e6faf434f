/*
 * Holds a result code and a wdrMode value as boxed Integers.
 */
package com.teldatro.device.signalling.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Fr3GetWDRModeRes {
    private Integer result;
    /**
     * Jackson reads and writes this property under the key WDRMode rather than wdrMode, and the
     * getter and setter share that renamed property.
     */
    @JsonProperty("WDRMode")
    private Integer wdrMode;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getWdrMode() {
        return wdrMode;
    }

    public void setWdrMode(Integer wdrMode) {
        this.wdrMode = wdrMode;
    }
}
