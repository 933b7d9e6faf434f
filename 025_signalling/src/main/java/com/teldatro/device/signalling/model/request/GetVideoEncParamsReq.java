/*
 * Serializable request that carries a list of (MAC, channel, second-video flag) entries.
 * Serializing the outer object also serializes the list and each entry, which is why MacInfoBean
 * must be Serializable as well.
 */
package com.teldatro.device.signalling.model.request;

import java.io.Serializable;
import java.util.List;

public class GetVideoEncParamsReq implements Serializable {

    /**
     * A fixed UID keeps the outer class compatible across recompiles. Changing it breaks the
     * deserialization of stored instances.
     */
    private static final long serialVersionUID = 1210564115574869890L;

    //nvr与channel对应关系
    private List<MacInfoBean> macInfo;

    public List<MacInfoBean> getMacInfo() {
        return macInfo;
    }

    public void setMacInfo(List<MacInfoBean> macInfo) {
        this.macInfo = macInfo;
    }

    /**
     * Declares no serialVersionUID, so the JVM computes one from the class shape, and any change
     * to the class changes that computed value.
     */
    public static class MacInfoBean implements Serializable {
        private String ipcmac;
        private Integer channelId;
        private Integer isSecondVideo;

        public String getIpcmac() {
            return ipcmac;
        }

        public void setIpcmac(String ipcmac) {
            this.ipcmac = ipcmac;
        }

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public Integer getIsSecondVideo() {
            return isSecondVideo;
        }

        public void setIsSecondVideo(Integer isSecondVideo) {
            this.isSecondVideo = isSecondVideo;
        }
    }
}
