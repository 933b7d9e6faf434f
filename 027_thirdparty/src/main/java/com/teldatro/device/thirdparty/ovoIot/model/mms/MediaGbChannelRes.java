/*
 * Maps the JSON reply to a channel pull request: a result text, errno, msg, and a nested
 * channelinfo object carrying the stream's identity, one playback URL per protocol, and its video
 * and audio parameters. Jackson fills both classes through their setters; only hls_custom and
 * tlshls_custom need @JsonProperty, since every other field name already equals its key in the
 * sample. Numeric fields are boxed, so a missing key leaves null, while the three flags record,
 * venabled and aenabled are primitives and default to false.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import com.fasterxml.jackson.annotation.JsonProperty;

public class MediaGbChannelRes {

    /**
     * result : ok
     * errno : 200
     * msg :
     */

    private String result;
    /**
     * errno is text even though the sample value is 200, so callers compare strings, not numbers.
     */
    private String errno;
    private String msg;
    /**
     * Stays null when the reply has no channelinfo key, so check for null before reading stream
     * details.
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
     * Static so Jackson can construct it without an enclosing MediaGbChannelRes instance; it holds
     * only data with getters and setters.
     */
    public static class ChannelinfoBean {
        /**
         * id : 34020000001320000001-63982019021010584153
         * platformip : 127.0.0.1
         * username : 
         * deviceid : 34020000001320000001
         * ssrc : 63982019021010584153
         * createtime : 1550205529873
         * flow : 18614
         * record : false
         * duration : 1931
         * status : 200
         * errno : 0
         * errdesc :
         * transproto : udp
         * flv : http://127.0.0.1:80/v1/api/gb/file/to.live.flv?type=flv&stream_id=rtpLive/2020-04-13/34020000001320000001/34020000001320000001_63982019021010584153_8
         * rtsp : rtsp://127.0.0.1:554/v1/api/gb/file/to.live.rtsp?type=rtsp&stream_id=rtpLive/2020-04-13/34020000001320000001/34020000001320000001_63982019021010584153_8
         * rtmp : rtmp://127.0.0.1:1935/v1/api/gb/file/to.live.rtmp?type=rtmp&stream_id=rtpLive/2020-04-13/34020000001320000001/34020000001320000001_63982019021010584153_8
         * tlsflv : https://127.0.0.1:443/v1/api/gb/file/to.live.tls.flv?type=tlsflv&stream_id=rtpLive/2020-04-13/34020000001320000001/34020000001320000001_63982019021010584153_8
         * hls : http://127.0.0.1:80/v1/api/gb/file/to.live.hls?type=hls&stream_id=rtpLive/2020-04-13/34020000001320000001/34020000001320000001_63982019021010584153_8
         * tlshls : https://127.0.0.1:443/v1/api/gb/file/to.live.tls.hls?type=tlshls&stream_id=rtpLive/2020-04-13/34020000001320000001/34020000001320000001_63982019021010584153_8
         * flv_local : http://127.0.0.1:80/v1/api/gb/file/get.live.flv.local?type=flv&stream_id=34020000001320000001-63982019021010584153&preset_name=
         * fmp4 : http://127.0.0.1:80/v1/api/gb/file/to.live.fmp4?type=fmp4&stream_id=34020000001320000001-63982019021010584153&preset_name=
         * tlsfmp4 : https://127.0.0.1:443/v1/api/gb/file/to.live.tls.fmp4?type=tlsfmp4&stream_id=34020000001320000001-63982019021010584153&preset_name=
         * cdnflv : 
         * cdntlsflv : 
         * venabled : true
         * vencodingname : H264
         * vclockrate : 90000
         * vrate : 0
         * vwidth : 1440
         * vheight : 1080
         * vps : 
         * sps : Z2QAKKwa0AoAt5gICAoAAAGEAAKYgB4wYtg=
         * pps : aOk/EqCAA=
         * sei : BgZDAAMAAAQACwQENsg=
         * aenabled : false
         * aencodingname :
         * asamplerate : 0
         * droppktrate : 5
         */

        private String id;
        private String platformip;
        private String username;
        /**
         * In the sample, id is deviceid and ssrc joined by a hyphen, and the flv_local, fmp4 and
         * tlsfmp4 URLs use that same id as their stream_id.
         */
        private String deviceid;
        /**
         * The sample ssrc has twenty digits, more than a long holds, so it is kept as text; the
         * sample createtime 1550205529873 is epoch milliseconds and needs a Long.
         */
        private String ssrc;
        private Long createtime;
        private Integer flow;
        /**
         * record is primitive, so a reply without it reads as false, not as unknown.
         */
        private boolean record;
        private Integer duration;
        /**
         * status and errno are strings here although the sample gives 200 and 0.
         */
        private String status;
        private String errno;
        private String errdesc;
        private String transproto;
        /**
         * Each of these holds a playback URL for one protocol; in the sample the tls variants use
         * https on port 443, the plain http ones port 80, rtsp port 554 and rtmp port 1935.
         */
        private String flv;
        private String rtsp;
        private String rtmp;
        private String tlsflv;
        private String hls;
        private String tlshls;
        /**
         * The underscore in flv_local matches the JSON key directly, and the getFlv_local and
         * setFlv_local names keep Jackson's property name identical, so no annotation is needed.
         */
        private String flv_local;
        private String fmp4;
        private String tlsfmp4;
        /**
         * cdnflv and cdntlsflv are blank in the sample reply, so an empty URL is a value these
         * fields can hold.
         */
        private String cdnflv;
        private String cdntlsflv;
        private boolean venabled;
        private String vencodingname;
        /**
         * In the sample vclockrate is 90000, vrate is 0, and the frame size is 1440 by 1080 in
         * vwidth and vheight.
         */
        private Integer vclockrate;
        private Integer vrate;
        private Integer vwidth;
        private Integer vheight;
        /**
         * vps, sps, pps and sei are kept as the opaque strings the server sends; vps is blank in
         * the sample.
         */
        private String vps;
        private String sps;
        private String pps;
        private String sei;
        /**
         * In the sample aenabled is false alongside an empty aencodingname and an asamplerate of
         * 0.
         */
        private boolean aenabled;
        private String aencodingname;
        private Integer asamplerate;
        /**
         * droppktrate is 5 in the sample.
         */
        private Integer droppktrate;
        @JsonProperty("hls_custom")
        private String hlsCustom;
        /**
         * tlshls_custom is bound to tlsHlsCustom the same way, through the field and its
         * getTlsHlsCustom and setTlsHlsCustom accessors.
         */
        @JsonProperty("tlshls_custom")
        private String tlsHlsCustom;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPlatformip() {
            return platformip;
        }

        public void setPlatformip(String platformip) {
            this.platformip = platformip;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public String getSsrc() {
            return ssrc;
        }

        public void setSsrc(String ssrc) {
            this.ssrc = ssrc;
        }

        /**
         * Returns null when the reply had no createtime, so unboxing it into a long would throw
         * NullPointerException.
         */
        public Long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Long createtime) {
            this.createtime = createtime;
        }

        /**
         * flow, duration and the other Integer getters can return null for the same reason, so
         * guard before unboxing or doing arithmetic.
         */
        public Integer getFlow() {
            return flow;
        }

        public void setFlow(Integer flow) {
            this.flow = flow;
        }

        public boolean isRecord() {
            return record;
        }

        public void setRecord(boolean record) {
            this.record = record;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getErrno() {
            return errno;
        }

        public void setErrno(String errno) {
            this.errno = errno;
        }

        public String getErrdesc() {
            return errdesc;
        }

        public void setErrdesc(String errdesc) {
            this.errdesc = errdesc;
        }

        public String getTransproto() {
            return transproto;
        }

        public void setTransproto(String transproto) {
            this.transproto = transproto;
        }

        public String getFlv() {
            return flv;
        }

        public void setFlv(String flv) {
            this.flv = flv;
        }

        public String getRtsp() {
            return rtsp;
        }

        public void setRtsp(String rtsp) {
            this.rtsp = rtsp;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getTlsflv() {
            return tlsflv;
        }

        public void setTlsflv(String tlsflv) {
            this.tlsflv = tlsflv;
        }

        public String getHls() {
            return hls;
        }

        public void setHls(String hls) {
            this.hls = hls;
        }

        public String getTlshls() {
            return tlshls;
        }

        public void setTlshls(String tlshls) {
            this.tlshls = tlshls;
        }

        public String getFlv_local() {
            return flv_local;
        }

        public void setFlv_local(String flv_local) {
            this.flv_local = flv_local;
        }

        public String getFmp4() {
            return fmp4;
        }

        public void setFmp4(String fmp4) {
            this.fmp4 = fmp4;
        }

        public String getTlsfmp4() {
            return tlsfmp4;
        }

        public void setTlsfmp4(String tlsfmp4) {
            this.tlsfmp4 = tlsfmp4;
        }

        public String getCdnflv() {
            return cdnflv;
        }

        public void setCdnflv(String cdnflv) {
            this.cdnflv = cdnflv;
        }

        public String getCdntlsflv() {
            return cdntlsflv;
        }

        public void setCdntlsflv(String cdntlsflv) {
            this.cdntlsflv = cdntlsflv;
        }

        public boolean isVenabled() {
            return venabled;
        }

        public void setVenabled(boolean venabled) {
            this.venabled = venabled;
        }

        public String getVencodingname() {
            return vencodingname;
        }

        public void setVencodingname(String vencodingname) {
            this.vencodingname = vencodingname;
        }

        public Integer getVclockrate() {
            return vclockrate;
        }

        public void setVclockrate(Integer vclockrate) {
            this.vclockrate = vclockrate;
        }

        public Integer getVrate() {
            return vrate;
        }

        public void setVrate(Integer vrate) {
            this.vrate = vrate;
        }

        public Integer getVwidth() {
            return vwidth;
        }

        public void setVwidth(Integer vwidth) {
            this.vwidth = vwidth;
        }

        public Integer getVheight() {
            return vheight;
        }

        public void setVheight(Integer vheight) {
            this.vheight = vheight;
        }

        public String getVps() {
            return vps;
        }

        public void setVps(String vps) {
            this.vps = vps;
        }

        public String getSps() {
            return sps;
        }

        public void setSps(String sps) {
            this.sps = sps;
        }

        public String getPps() {
            return pps;
        }

        public void setPps(String pps) {
            this.pps = pps;
        }

        public String getSei() {
            return sei;
        }

        public void setSei(String sei) {
            this.sei = sei;
        }

        public boolean isAenabled() {
            return aenabled;
        }

        public void setAenabled(boolean aenabled) {
            this.aenabled = aenabled;
        }

        public String getAencodingname() {
            return aencodingname;
        }

        public void setAencodingname(String aencodingname) {
            this.aencodingname = aencodingname;
        }

        public Integer getAsamplerate() {
            return asamplerate;
        }

        public void setAsamplerate(Integer asamplerate) {
            this.asamplerate = asamplerate;
        }

        public Integer getDroppktrate() {
            return droppktrate;
        }

        public void setDroppktrate(Integer droppktrate) {
            this.droppktrate = droppktrate;
        }

        public String getHlsCustom() {
            return hlsCustom;
        }

        public void setHlsCustom(String hlsCustom) {
            this.hlsCustom = hlsCustom;
        }

        public String getTlsHlsCustom() {
            return tlsHlsCustom;
        }

        public void setTlsHlsCustom(String tlsHlsCustom) {
            this.tlsHlsCustom = tlsHlsCustom;
        }
    }
}
