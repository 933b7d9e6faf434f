/*
 * Wraps an AllStorageInfoRes under one data property, with hand-written accessors and a toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import com.teldatro.device.signalling.model.response.AllStorageInfoRes;

public class AllStorageInfoResData {
    private AllStorageInfoRes data;

    public AllStorageInfoRes getData() {
        return data;
    }

    public void setData(AllStorageInfoRes data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // When no payload is set this prints data=null, because string concatenation renders a
        // null reference as null.
        return "AllStorageInfoResData{" +
                "data=" + data +
                '}';
    }
}
