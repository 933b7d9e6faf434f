/*
 * Wraps a video-play answer in two parts: a PlayType tag and a vendor-specific info object whose
 * subtype is fixed by the generic parameter. The static factories build the info, fill only the
 * fields that vendor uses, and set a matching tag, so the tag and the info subtype agree.
 * getOvoVideoInfo gives callers holding a wildcard or raw type access to the ovo fields without
 * casting.
 */
package com.teldatro.device.modules.integration.api.model.res;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class BasePlayVideoRes<T extends BasePlayVideoRes.PlayVideoInfoVo> {

    private PlayType playType;

    private T videoInfo;

    /**
     * 获取ovo的视频信息
     *
     * @return ovoVideoInfo
     */
    public OvoVideoInfo getOvoVideoInfo() {
        // instanceof is false for null, so this returns null both when no info is set and when the
        // info is a hik or ulucu object; callers must null-check.
        if (this.videoInfo instanceof OvoVideoInfo) {
            return (OvoVideoInfo) this.videoInfo;
        }
        return null;
    }

    /**
     * createOvoVideo
     *
     * @param tlsUrl      tlsUrl
     * @param rtsp        rtsp
     * @param aencodingName aencodingName
     * @param vencodingName vencodingName
     * @return OvoVideoInfo
     */
    public static BasePlayVideoRes<OvoVideoInfo> createOvoVideo(String tlsUrl, String rtsp, String aencodingName, String vencodingName) {
        // Only the tls, rtsp and codec fields are filled here. The webrtc fields stay null, so a
        // consumer can tell this form apart from the WebRTC form only by which fields are
        // non-null, since both use the ovo tag.
        BasePlayVideoRes<OvoVideoInfo> vo = new BasePlayVideoRes<>();
        OvoVideoInfo info = new OvoVideoInfo();
        info.setTlsUrl(tlsUrl);
        info.setRtsp(rtsp);
        info.setAencodingName(aencodingName);
        info.setVencodingName(vencodingName);
        vo.setPlayType(PlayType.ovo);
        vo.setVideoInfo(info);
        return vo;
    }

    /**
     * createOvoWebRtcVideo
     *
     * @param webrtcSignalUrl  webrtcSignalUrl
     * @param webrtcSignalWss  webrtcSignalWss
     * @param webrtcSignalWssPriv webrtcSignalWssPriv
     * @param turnInfo       turnInfo
     * @return OvoVideoInfo
     */
    public static BasePlayVideoRes<OvoVideoInfo> createOvoWebRtcVideo(String webrtcSignalUrl, String webrtcSignalWss, String webrtcSignalWssPriv, OvoVideoInfo.TurnInfo turnInfo) {
        // This is the mirror of createOvoVideo: the webrtc fields are set, and tlsUrl, rtsp and
        // both codec names stay null.
        BasePlayVideoRes<OvoVideoInfo> vo = new BasePlayVideoRes<>();
        OvoVideoInfo info = new OvoVideoInfo();
        info.setWebrtcSignalUrl(webrtcSignalUrl);
        info.setWebrtcSignalWss(webrtcSignalWss);
        info.setWebrtcSignalWssPriv(webrtcSignalWssPriv);
        info.setWebrtcTurnInfo(turnInfo);
        vo.setPlayType(PlayType.ovo);
        vo.setVideoInfo(info);
        return vo;
    }

    /**
     * createHikVideo
     *
     * @param url url
     * @param hls hls
     * @return HikVideoInfo
     */
    public static BasePlayVideoRes<HikVideoInfo> createHikVideo(String url, String hls) {
        BasePlayVideoRes<HikVideoInfo> vo = new BasePlayVideoRes<>();
        HikVideoInfo info = new HikVideoInfo();
        info.setUrl(url);
        // flv receives the same address as url, so both fields carry one stream link, while hls is
        // taken on its own.
        info.setFlv(url);
        info.setHls(hls);
        vo.setPlayType(PlayType.hik);
        vo.setVideoInfo(info);
        return vo;
    }

    /**
     * createUlucVideo
     *
     * @param url url
     * @param hls hls
     * @return UlucVideoInfo
     */
    public static BasePlayVideoRes<UlucVideoInfo> createUlucVideo(String url, String hls) {
        BasePlayVideoRes<UlucVideoInfo> vo = new BasePlayVideoRes<>();
        UlucVideoInfo info = new UlucVideoInfo();
        info.setUrl(url);
        // Like the hik factory, url is copied into flv. The tag set below is the ulucu constant.
        info.setFlv(url);
        info.setHls(hls);
        vo.setPlayType(PlayType.ulucu);
        vo.setVideoInfo(info);
        return vo;
    }


    /**
     * This empty abstract base only serves as the upper bound for T. Its Lombok-generated equals
     * and hashCode are what the subclasses call through callSuper = true.
     */
    @Data
    public static abstract class PlayVideoInfoVo {

    }

    /**
     * 自研数据返回
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class OvoVideoInfo extends PlayVideoInfoVo {

        /**
         * tls流播放地址
         */
        private String tlsUrl;

        /**
         * rtsp流播放地址
         */
        private String rtsp;

        private String aencodingName;
        private String vencodingName;

        /**
         * webrtc流信令
         */
        private String webrtcSignalUrl;

        /**
         * webrtc流信令 wss协议
         */
        private String webrtcSignalWss;

        /**
         * webrtc流信令 wss-Priv协议
         */
        private String webrtcSignalWssPriv;

        /**
         * webrtc turn信息
         */
        private TurnInfo webrtcTurnInfo;

        /**
         * Holds the ICE server address and its credentials exactly as the caller passes them in.
         * None of the values is checked.
         */
        @Data
        public static class TurnInfo {

            private String iceServer;

            private String username;

            private String credential;
        }
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class HikVideoInfo extends PlayVideoInfoVo {

        private String url;

        private String flv;

        private String hls;
    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class UlucVideoInfo extends PlayVideoInfoVo {

        private String url;

        private String flv;

        private String hls;
    }
}
