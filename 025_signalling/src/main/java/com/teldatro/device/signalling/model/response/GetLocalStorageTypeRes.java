/*
 * Carries a result and a storageType as boxed Integers; it is serializable through java.io with a
 * fixed version id.
 */
package com.teldatro.device.signalling.model.response;

import java.io.Serializable;

public class GetLocalStorageTypeRes implements Serializable {

    /**
     * Keeping this constant lets earlier serialized instances still deserialize after compatible
     * changes; altering it causes InvalidClassException on old data.
     */
    private static final long serialVersionUID = -541300254416077L;

    private Integer result;
    private Integer storageType;

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    public Integer getStorageType() {
        return storageType;
    }

    public void setStorageType(Integer storageType) {
        this.storageType = storageType;
    }

    @Override
    public String toString() {
        return "GetLocalStorageTypeRes{" +
                "result=" + result +
                ", storageType=" + storageType +
                '}';
    }
}
