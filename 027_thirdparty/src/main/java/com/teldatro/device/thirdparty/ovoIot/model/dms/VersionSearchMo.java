/*
 * Holds the MAC strings for a version lookup; setMacs returns this so calls can be chained.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

public class VersionSearchMo {

    private List<String> macs;

    public List<String> getMacs() {
        return macs;
    }

    public VersionSearchMo setMacs(List<String> macs) {
        this.macs = macs;
        return this;
    }

    @Override
    public String toString() {
        return "VersionSearchMo{" +
                "macs=" + macs +
                '}';
    }
}
