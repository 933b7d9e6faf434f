/*
 * Builds a video encoding parameter request as a list of MacInfoBean entries. Each entry pairs an
 * ipcmac string with a channel id and an isSecondVideo flag. The outer class and its entries
 * implement Serializable, so a whole request can go through Java serialization.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 描述：获取视频编码参数 请求对象
 * </p>
 */
public class GetVideoEncParamsReq implements Serializable {


    /**
     * Fixed explicitly, so the outer class stays compatible with earlier serialized forms across
     * recompiles. Serialization also needs the list instance held in macInfo to be serializable
     * itself.
     */
    private static final long serialVersionUID = 1210564115574869890L;
    private List<MacInfoBean> macInfo;

    public List<MacInfoBean> getMacInfo() {
        return macInfo;
    }

    public void setMacInfo(List<MacInfoBean> macInfo) {
        this.macInfo = macInfo;
    }

    /**
     * Declares no serialVersionUID of its own, so the JVM derives one from the class shape.
     * Adding, removing or retyping a field changes that id. In the sample, isSecondVideo is the
     * Integer 0 rather than a boolean.
     */
    public static class MacInfoBean implements Serializable {
        /**
         * ipcmac : 2018010100020a800c6f0709
         * channelId : 3
         * isSecondVideo : 0
         */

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
