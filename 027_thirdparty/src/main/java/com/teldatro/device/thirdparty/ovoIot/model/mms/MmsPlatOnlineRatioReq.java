/*
 * Request carrying a list of platform strings; the getter returns the stored list itself, and
 * toString prints it with the list's own formatting.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import java.util.List;

public class MmsPlatOnlineRatioReq {

    private List<String> platformInfo ;

    public List<String> getPlatformInfo() {
        return platformInfo;
    }

    public void setPlatformInfo(List<String> platformInfo) {
        this.platformInfo = platformInfo;
    }

    @Override
    public String toString() {
        return "MmsPlatOnlineRatioReq{" +
                "platformInfo=" + platformInfo +
                '}';
    }

}
