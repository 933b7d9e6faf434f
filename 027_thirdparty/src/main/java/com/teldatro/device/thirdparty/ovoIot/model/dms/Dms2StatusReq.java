/*
 * Wraps a timeout value and a list of DmsOnlineStatusQueryMo entries for a status query. Its
 * setters return this, so a request can be built in one chained expression. Both fields stay null
 * until set.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.util.List;

public class Dms2StatusReq {
    private Integer maxOfflineTimeout;
    private List<DmsOnlineStatusQueryMo> devices2;

    public Integer getMaxOfflineTimeout() {
        return maxOfflineTimeout;
    }

    /**
     * Returning this lets calls chain, as in new
     * Dms2StatusReq().setMaxOfflineTimeout(3).setDevices2(list). That is unlike the void setters
     * on the other request classes.
     */
    public Dms2StatusReq setMaxOfflineTimeout(Integer maxOfflineTimeout) {
        this.maxOfflineTimeout = maxOfflineTimeout;
        return this;
    }

    public List<DmsOnlineStatusQueryMo> getDevices2() {
        return devices2;
    }

    public Dms2StatusReq setDevices2(List<DmsOnlineStatusQueryMo> devices2) {
        this.devices2 = devices2;
        return this;
    }

    @Override
    public String toString() {
        return "Dms2StatusReq{" +
                "maxOfflineTimeout=" + maxOfflineTimeout +
                ", devices2=" + devices2 +
                '}';
    }
}
