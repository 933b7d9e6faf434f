/*
 * Holds a reply with String result, errno and msg fields and one nested ChannelinfoBean. The outer
 * setters return void, while every ChannelinfoBean setter returns the bean itself so calls can be
 * chained, as in new ChannelinfoBean().setChanneluuid(id).setRtmp(r). No field is validated or
 * derived from another.
 */
package com.teldatro.device.signalling.model.response;

/**
 * Neither class defines toString, so logging an instance shows only the default identity text, not
 * the field values.
 */
public class CreateRtmpChannelRes {

    /**
     * result and errno are Strings here, unlike the numeric result fields of the sibling response
     * classes. Compare them with string equality, as in "0".equals(getResult()), not with ==.
     */
    private String result;
    private String errno;
    private String msg;
    /**
     * Stays null until setChannelinfo is called, so getChannelinfo().getRtmp() throws
     * NullPointerException on an unfilled object.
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

    public static class ChannelinfoBean {

        private String channeluuid;
        /**
         * aenabled, asamplerate and vclockrate are boxed, so each can be null as well as hold a
         * value, and unboxing a null throws NullPointerException.
         */
        private Boolean aenabled;
        private String aencodingname;
        private Integer asamplerate;
        private String vencodingname;
        private Integer vclockrate;
        /**
         * tlsflv, flv, hls, tlshls and rtmp are five independent strings stored verbatim; none is
         * built from channeluuid or from any other field.
         */
        private String tlsflv;
        private String flv;
        private String hls;
        private String tlshls;
        private String rtmp;

        public String getChanneluuid() {
            return channeluuid;
        }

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
    }
}
