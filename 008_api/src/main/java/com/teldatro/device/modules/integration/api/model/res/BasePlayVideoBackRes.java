/*
 * Holds the result of a video play request: a play type tag plus a vendor-specific info object
 * whose subtype matches that tag. The static factories build the hik, ulucu and ovo variants, each
 * filling its own info class and setting the matching tag. Callers read the info back through
 * getOvoVideoBackInfo, which yields null for other types, or through getVideoInfo, which throws on
 * a mismatch.
 */
package com.teldatro.device.modules.integration.api.model.res;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 *
 * 播放视频返回
 *
 */
@Data
public class BasePlayVideoBackRes<T extends BasePlayVideoBackRes.PlayVideoBackInfoVo> {

    private PlayType playType;

    private T videoBackInfo;

    /**
     * Returns null rather than throwing when the info is unset or belongs to another vendor, so
     * callers must null-check the result.
     */
    public OvoVideoBackInfo getOvoVideoBackInfo(){
        return (videoBackInfo instanceof OvoVideoBackInfo)?(OvoVideoBackInfo)videoBackInfo:null;
    }

    @SuppressWarnings({"unchecked","rawtypes"})
    public static BasePlayVideoBackRes createHikVideo(String flv,String hls) {
        BasePlayVideoBackRes vo = new BasePlayVideoBackRes<>();
        HikVideoBackInfo info = new HikVideoBackInfo();
        info.setUrl(flv);
        info.setFlv(flv);
        info.setHls(hls);
        vo.setPlayType(PlayType.hik);
        vo.setVideoBackInfo(info);
        return vo;
    }

    public static BasePlayVideoBackRes<UlucVideoBackInfo> createUlucVideo(String url, String hls) {
        BasePlayVideoBackRes<UlucVideoBackInfo> vo = new BasePlayVideoBackRes<>();
        UlucVideoBackInfo info = new UlucVideoBackInfo();
        // As in the hik variant, the single url also serves as the flv address.
        info.setUrl(url);
        info.setFlv(url);
        info.setHls(hls);
        vo.setPlayType(PlayType.ulucu);
        vo.setVideoBackInfo(info);
        return vo;
    }

    public static BasePlayVideoBackRes<OvoVideoBackInfo> createOvoWebRtcVideo(String webrtcSignalUrl,String webrtcSignalWss,String webrtcSignalWssPriv,
                                                                              BasePlayVideoRes.OvoVideoInfo.TurnInfo turnInfo
    ) {
        BasePlayVideoBackRes<OvoVideoBackInfo> vo = new BasePlayVideoBackRes<>();
        OvoVideoBackInfo info = new OvoVideoBackInfo();
        info.setWebrtcSignalUrl(webrtcSignalUrl);
        info.setWebrtcSignalWss(webrtcSignalWss);

        // The private signalling address is kept apart from the public one; the tls, rtsp and
        // codec fields stay null in this factory.
        info.setWebrtcSignalWssPriv(webrtcSignalWssPriv);
        vo.setPlayType(PlayType.ovo);
        info.setWebrtcTurnInfo(turnInfo);
        vo.setVideoBackInfo(info);
        return vo;
    }

    @SuppressWarnings("unchecked")
    public <T extends PlayVideoBackInfoVo> T getVideoInfo(Class<T> clazz) {
        if (clazz.isInstance(this.videoBackInfo)) {
            return (T)clazz.cast(videoBackInfo) ;
        } else {
            throw new IllegalArgumentException("TYPE_MISMATCH");
        }

    }

    @EqualsAndHashCode
    @ToString
    public static abstract class PlayVideoBackInfoVo {

    }

    @EqualsAndHashCode (callSuper = true)
    @Data
    @ToString
    public static class HikVideoBackInfo extends PlayVideoBackInfoVo {
        private String url;
        private String flv;
        private String hls;
    }

    @EqualsAndHashCode (callSuper = true)
    @Data
    @ToString
    public static class UlucVideoBackInfo extends PlayVideoBackInfoVo {
        private String url;
        private String flv;
        private String hls;
    }

    @EqualsAndHashCode (callSuper = true)
    @Data
    @ToString
    public static class OvoVideoBackInfo extends PlayVideoBackInfoVo {
        private String tlsUrl;
        private String rtsp;
        private String aencodingName;
        private String vencodingName;
        private String webrtcSignalUrl;
        private String webrtcSignalWss;
        private String webrtcSignalWssPriv;
        private BasePlayVideoRes.OvoVideoInfo.TurnInfo webrtcTurnInfo;
    }

}
