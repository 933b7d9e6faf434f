/*
 * Holds the parsed reply to a request that creates an RTSP channel: three top-level status strings
 * plus a nested ChannelinfoBean with the channel's codec settings and its playback and control
 * addresses. Jackson binds JSON to both classes. Keys that differ from the Java names are mapped
 * by @JsonProperty on the nested fields, and the rest are bound through the matching getters and
 * setters. The nested object is reached only through getChannelinfo, and stays null when the reply
 * has no channelinfo key.
 */
package com.teldatro.device.signalling.model.response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateRtspChannelRes {

    /**
     * Status fields kept exactly as sent. errno is held as text, not a number, so callers compare
     * it as a string and nothing here checks its format.
     */
    private String result;
    private String errno;
    private String msg;
    /**
     * Null when the reply lacks this key or sends it as null, so callers must check it before
     * reading any address from it.
     */
    private ChannelinfoBean channelinfo;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getErrno() {
        return errno;
    }

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ChannelinfoBean getChannelinfo() {
        return channelinfo;
    }

    public void setChannelinfo(ChannelinfoBean channelinfo) {
        this.channelinfo = channelinfo;
    }

    /**
     * Declared static so Jackson can create it without an enclosing CreateRtspChannelRes instance,
     * using the implicit no-argument constructor.
     */
    public static class ChannelinfoBean {

        private String channeluuid;
        /**
         * Wrapper types rather than primitives, so a missing key leaves null instead of false or
         * 0. Unboxing aenabled, asamplerate or vclockrate without a null check throws
         * NullPointerException.
         */
        private Boolean aenabled;
        private String aencodingname;
        private Integer asamplerate;
        private String vencodingname;
        private Integer vclockrate;
        /**
         * Playback addresses, one string per protocol, stored as received with no parsing,
         * validation or trimming.
         */
        private String tlsflv;
        private String flv;
        private String hls;
        private String tlshls;
        private String rtmp;
        private String rtsp;
        /**
         * These five snake_case JSON keys, such as rtsp_local, are bound to camelCase fields here.
         * Editing an annotation value changes which incoming key fills the field.
         */
        @JsonProperty("rtsp_local")
        private String rtspLocal;
        @JsonProperty("flv_local")
        private String flvLocal;
        @JsonProperty("rtsp_control_audio_call_addr")
        private String rtspControlAudioCallAddr;
        @JsonProperty("rtsp_control_get_parameter_addr")
        private String rtspControlGetParameterAddr;
        @JsonProperty("rtsp_control_set_parameter_addr")
        private String rtspControlSetParameterAddr;

        public String getChanneluuid() {
            return channeluuid;
        }

        /**
         * Every setter from here through setFlvLocal returns this, so calls can be chained, for
         * example new ChannelinfoBean().setChanneluuid(id).setAenabled(true).setRtsp(url).
         */
        public ChannelinfoBean setChanneluuid(String channeluuid) {
            this.channeluuid = channeluuid;
            return this;
        }

        public Boolean getAenabled() {
            return aenabled;
        }

        public ChannelinfoBean setAenabled(Boolean aenabled) {
            this.aenabled = aenabled;
            return this;
        }

        public String getAencodingname() {
            return aencodingname;
        }

        public ChannelinfoBean setAencodingname(String aencodingname) {
            this.aencodingname = aencodingname;
            return this;
        }

        public Integer getAsamplerate() {
            return asamplerate;
        }

        public ChannelinfoBean setAsamplerate(Integer asamplerate) {
            this.asamplerate = asamplerate;
            return this;
        }

        public String getVencodingname() {
            return vencodingname;
        }

        public ChannelinfoBean setVencodingname(String vencodingname) {
            this.vencodingname = vencodingname;
            return this;
        }

        public Integer getVclockrate() {
            return vclockrate;
        }

        public ChannelinfoBean setVclockrate(Integer vclockrate) {
            this.vclockrate = vclockrate;
            return this;
        }

        public String getTlsflv() {
            return tlsflv;
        }

        public ChannelinfoBean setTlsflv(String tlsflv) {
            this.tlsflv = tlsflv;
            return this;
        }

        public String getFlv() {
            return flv;
        }

        public ChannelinfoBean setFlv(String flv) {
            this.flv = flv;
            return this;
        }

        public String getHls() {
            return hls;
        }

        public ChannelinfoBean setHls(String hls) {
            this.hls = hls;
            return this;
        }

        public String getTlshls() {
            return tlshls;
        }

        public ChannelinfoBean setTlshls(String tlshls) {
            this.tlshls = tlshls;
            return this;
        }

        public String getRtmp() {
            return rtmp;
        }

        public ChannelinfoBean setRtmp(String rtmp) {
            this.rtmp = rtmp;
            return this;
        }

        public String getRtsp() {
            return rtsp;
        }

        public ChannelinfoBean setRtsp(String rtsp) {
            this.rtsp = rtsp;
            return this;
        }

        public String getRtspLocal() {
            return rtspLocal;
        }

        public ChannelinfoBean setRtspLocal(String rtspLocal) {
            this.rtspLocal = rtspLocal;
            return this;
        }

        public String getFlvLocal() {
            return flvLocal;
        }

        public ChannelinfoBean setFlvLocal(String flvLocal) {
            this.flvLocal = flvLocal;
            return this;
        }

        public String getRtspControlAudioCallAddr() {
            return rtspControlAudioCallAddr;
        }

        /**
         * The three control-address setters return void, so a setter chain has to end before any
         * of them is called.
         */
        public void setRtspControlAudioCallAddr(String rtspControlAudioCallAddr) {
            this.rtspControlAudioCallAddr = rtspControlAudioCallAddr;
        }

        public String getRtspControlGetParameterAddr() {
            return rtspControlGetParameterAddr;
        }

        public void setRtspControlGetParameterAddr(String rtspControlGetParameterAddr) {
            this.rtspControlGetParameterAddr = rtspControlGetParameterAddr;
        }

        public String getRtspControlSetParameterAddr() {
            return rtspControlSetParameterAddr;
        }

        public void setRtspControlSetParameterAddr(String rtspControlSetParameterAddr) {
            this.rtspControlSetParameterAddr = rtspControlSetParameterAddr;
        }

        @Override
        public String toString() {
            // Prints every nested field, wraps string values in single quotes and shows unset
            // fields as null. A field added to the class must also be added here to appear in
            // logs. The outer class has no such override, so printing a CreateRtspChannelRes shows
            // only the default class-and-hash form.
            return "ChannelinfoBean{" +
                    "channeluuid='" + channeluuid + '\'' +
                    ", aenabled=" + aenabled +
                    ", aencodingname='" + aencodingname + '\'' +
                    ", asamplerate=" + asamplerate +
                    ", vencodingname='" + vencodingname + '\'' +
                    ", vclockrate=" + vclockrate +
                    ", tlsflv='" + tlsflv + '\'' +
                    ", flv='" + flv + '\'' +
                    ", hls='" + hls + '\'' +
                    ", tlshls='" + tlshls + '\'' +
                    ", rtmp='" + rtmp + '\'' +
                    ", rtsp='" + rtsp + '\'' +
                    ", rtspLocal='" + rtspLocal + '\'' +
                    ", flvLocal='" + flvLocal + '\'' +
                    ", rtspControlAudioCallAddr='" + rtspControlAudioCallAddr + '\'' +
                    ", rtspControlGetParameterAddr='" + rtspControlGetParameterAddr + '\'' +
                    ", rtspControlSetParameterAddr='" + rtspControlSetParameterAddr + '\'' +
                    '}';
        }
    }
}
