/*
 * Holds a set of string fields named after streaming formats (flv, hls, rtmp, rtsp, mp4, m4a and
 * their tls variants), plus encoding name, start offset, device type and version, and a nested
 * bean of three int values. Every field is read and written through plain accessors with no
 * checks, so any string may be null while the nested bean's ints default to zero. Only
 * setExtparameter returns the instance for chaining; every other setter returns void.
 */
package com.teldatro.device.cloud.common.model.vo;

public class RecPlayOpenNewVo {

    private String data;
    private String flv;
    private String tlsflv;
    private String tlshls;
    private String hls;
    private String hlsFmp4;
    private String rtmp;
    private String rtsp;
    private String url;
    private String tlsurl;
    private String vencodingName;
    /**
     * This relStartTime is a String, while ExtparameterBean has a separate int field of the same
     * name; nothing here copies one into the other, so both must be set on their own.
     */
    private String relStartTime;
    private String mp4;
    private String tlsMp4;
    private String m4a;
    private String tlsM4a;
    private String tlsfmp4;
    private String networkQualityQryAddr;
    private String mainDeviceType;

    public String getMainDeviceType() {
        return mainDeviceType;
    }

    public void setMainDeviceType(String mainDeviceType) {
        this.mainDeviceType = mainDeviceType;
    }

    public String getMainDeviceVersion() {
        return mainDeviceVersion;
    }

    public void setMainDeviceVersion(String mainDeviceVersion) {
        this.mainDeviceVersion = mainDeviceVersion;
    }

    /**
     * Declared after its accessors, which Java allows; it belongs with the other device fields and
     * is left out of toString like mainDeviceType.
     */
    private String mainDeviceVersion;

    public String getNetworkQualityQryAddr() {
        return networkQualityQryAddr;
    }

    public void setNetworkQualityQryAddr(String networkQualityQryAddr) {
        this.networkQualityQryAddr = networkQualityQryAddr;
    }

    public String getTlsfmp4() {
        return tlsfmp4;
    }

    public void setTlsfmp4(String tlsfmp4) {
        this.tlsfmp4 = tlsfmp4;
    }

    /**
     * Stays null until setExtparameter is called, in which case toString prints
     * "extparameter=null" rather than the bean's fields.
     */
    private ExtparameterBean extparameter;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getFlv() {
        return flv;
    }

    public void setFlv(String flv) {
        this.flv = flv;
    }

    public String getTlsflv() {
        return tlsflv;
    }

    public void setTlsflv(String tlsflv) {
        this.tlsflv = tlsflv;
    }

    public String getTlshls() {
        return tlshls;
    }

    public void setTlshls(String tlshls) {
        this.tlshls = tlshls;
    }

    public String getHls() {
        return hls;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public String getHlsFmp4() {
        return hlsFmp4;
    }

    public void setHlsFmp4(String hlsFmp4) {
        this.hlsFmp4 = hlsFmp4;
    }

    public String getRtmp() {
        return rtmp;
    }

    public void setRtmp(String rtmp) {
        this.rtmp = rtmp;
    }

    public String getRtsp() {
        return rtsp;
    }

    public void setRtsp(String rtsp) {
        this.rtsp = rtsp;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVencodingName() {
        return vencodingName;
    }

    public void setVencodingName(String vencodingName) {
        this.vencodingName = vencodingName;
    }

    public String getRelStartTime() {
        return relStartTime;
    }

    public void setRelStartTime(String relStartTime) {
        this.relStartTime = relStartTime;
    }

    public String getTlsurl() {
        return tlsurl;
    }

    public void setTlsurl(String tlsurl) {
        this.tlsurl = tlsurl;
    }

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    public String getTlsMp4() {
        return tlsMp4;
    }

    public void setTlsMp4(String tlsMp4) {
        this.tlsMp4 = tlsMp4;
    }

    public String getM4a() {
        return m4a;
    }

    public void setM4a(String m4a) {
        this.m4a = m4a;
    }

    public String getTlsM4a() {
        return tlsM4a;
    }

    public void setTlsM4a(String tlsM4a) {
        this.tlsM4a = tlsM4a;
    }

    /**
     * Static, so it can be built without an outer instance and then attached via setExtparameter;
     * its int fields read as 0 when never set, so an unset value cannot be told apart from a real
     * zero.
     */
    public static class ExtparameterBean {
        private int capacity;
        private int relStartTime;
        private int used;

        @Override
        public String toString() {
            // Prints all three ints unquoted, e.g. capacity 100, relStartTime 5, used 20 gives
            // ExtparameterBean{capacity=100, relStartTime=5, used=20}.
            return "ExtparameterBean{" +
                    "capacity=" + capacity +
                    ", relStartTime=" + relStartTime +
                    ", used=" + used +
                    '}';
        }

        public int getCapacity() {
            return capacity;
        }

        public void setCapacity(int capacity) {
            this.capacity = capacity;
        }

        public int getRelStartTime() {
            return relStartTime;
        }

        public void setRelStartTime(int relStartTime) {
            this.relStartTime = relStartTime;
        }

        public int getUsed() {
            return used;
        }

        public void setUsed(int used) {
            this.used = used;
        }
    }

    public ExtparameterBean getExtparameter() {
        return extparameter;
    }

    /**
     * Returns this so a caller can chain, e.g. new
     * RecPlayOpenNewVo().setExtparameter(bean).toString() in one expression.
     */
    public RecPlayOpenNewVo setExtparameter(ExtparameterBean extparameter) {
        this.extparameter = extparameter;
        return this;
    }

    @Override
    public String toString() {
        // Quotes each string field and prints a null one as 'null'; the nested bean is appended
        // through its own toString, and networkQualityQryAddr, mainDeviceType and
        // mainDeviceVersion are not included, so those values never show in this output.
        return "RecPlayOpenNewVo{" +
                "data='" + data + '\'' +
                ", flv='" + flv + '\'' +
                ", tlsflv='" + tlsflv + '\'' +
                ", tlshls='" + tlshls + '\'' +
                ", hls='" + hls + '\'' +
                ", hlsFmp4='" + hlsFmp4 + '\'' +
                ", rtmp='" + rtmp + '\'' +
                ", rtsp='" + rtsp + '\'' +
                ", url='" + url + '\'' +
                ", tlsurl='" + tlsurl + '\'' +
                ", vencodingName='" + vencodingName + '\'' +
                ", relStartTime='" + relStartTime + '\'' +
                ", mp4='" + mp4 + '\'' +
                ", tlsMp4='" + tlsMp4 + '\'' +
                ", m4a='" + m4a + '\'' +
                ", tlsM4a='" + tlsM4a + '\'' +
                ", tlsfmp4='" + tlsfmp4 + '\'' +
                ", extparameter=" + extparameter +
                '}';
    }
}
