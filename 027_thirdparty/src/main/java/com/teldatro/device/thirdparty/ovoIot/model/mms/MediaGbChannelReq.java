/*
 * Request naming a datasource, a stream source address and a list of preset names for fetching a
 * channel's pull address; plain accessors set the three fields and toString prints them.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import java.util.List;

public class MediaGbChannelReq {
    /**
     * 服务iD
     */
    private String datasource;
    /**
     * 要获取国标通道的拉流地址
     * 视频源地址. 样例子:
     * rtsp&rtmp: rtmp://localhost/live/stream_name 或rtsp://localhost:554/live/stream_name
     * usb 摄像机：usb://xxxx
     * 屏幕采集：空
     * 麦克风采集
     */
    private String surl;
    /**
     * preset&lt;N&gt;
     */
    private List<String> spresets;

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also changes this
     * request.
     */
    public List<String> getSpresets() {
        return spresets;
    }

    public void setSpresets(List<String> spresets) {
        this.spresets = spresets;
    }

    /**
     * spresets is printed through the list's own toString, and a null list prints as null.
     */
    @Override
    public String toString() {
        return "MediaGbChannelReq{" +
                "datasource='" + datasource + '\'' +
                ", surl='" + surl + '\'' +
                ", spresets=" + spresets +
                '}';
    }
}
