/*
 * Builds WebRTC data-source URI strings for three device-video cases: live preview, recorded
 * playback and a voice call. Each public method sets this object's type to webrtc, fills a new
 * WebRtcDataSourceBaseParam with its arguments, and returns that object's getDataSource result.
 * getDataSource turns each non-null field into a query parameter on a URI whose host is the
 * address, after it scales and normalises the play rate. The parameter object stays local to each
 * call, so datasourceType is the only field these methods change on this instance.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.Optional;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.jetbrains.annotations.NotNull;
import org.springframework.web.util.UriComponentsBuilder;

@Data
public class GetDataSourceBaseMo {
    /**
     * Set to webrtc by each of the three builder methods below. None of them assigns param.
     */
    private DatasourceType datasourceType;
    private DataSourceBaseParam param;

    /**
     * webRtc实时预览
     */
    public String getRealPlayWebRtcDataSource(
            @NotNull String address,
            @NotNull String mac,
            @NotNull Integer streamID,
            @NotNull Integer channelID,
            String clientip,
            Boolean noRelay,
            Boolean enableTrickleICE,
            @NotNull Boolean videoTrackPause,
            @NotNull Boolean audioTrackPause
    ) {
        // Fields not passed here, such as record, starttime and endtime, stay null and are left
        // out of the URI. Playrate also stays null, so getDataSource treats it as 1.0 and sends it
        // as 8.
        datasourceType = DatasourceType.webrtc;
        WebRtcDataSourceBaseParam webRtcDataSourceBaseParam = new WebRtcDataSourceBaseParam();
        webRtcDataSourceBaseParam.setAddress(address);
        webRtcDataSourceBaseParam.setMac(mac);
        webRtcDataSourceBaseParam.setStreamID(streamID);
        webRtcDataSourceBaseParam.setChannelID(channelID);
        webRtcDataSourceBaseParam.setClientip(clientip);
        webRtcDataSourceBaseParam.setNoRelay(noRelay);
        webRtcDataSourceBaseParam.setEnableTrickleICE(enableTrickleICE);
        webRtcDataSourceBaseParam.setVideoTrackPause(videoTrackPause);
        webRtcDataSourceBaseParam.setAudioTrackPause(audioTrackPause);
        return webRtcDataSourceBaseParam.getDataSource();
    }

    /**
     * webRTC 设备回放
     */
    public String getPlayBackWebRtcDataSource(
            @NotNull String address,
            @NotNull String mac,
            @NotNull Integer channelID,
            String clientip,
            @NotNull Boolean noRelay,
            Boolean enableTrickleICE,
            @NotNull Long starttime,
            @NotNull Long endtime,
            @NotNull Double playrate
    ) {
        // record=true together with starttime and endtime selects recorded footage in that window.
        // streamID is not set here, so it is left out of the query.
        datasourceType = DatasourceType.webrtc;
        WebRtcDataSourceBaseParam webRtcDataSourceBaseParam = new WebRtcDataSourceBaseParam();
        webRtcDataSourceBaseParam.setRecord(true);
        webRtcDataSourceBaseParam.setStarttime(starttime);
        webRtcDataSourceBaseParam.setEndtime(endtime);
        webRtcDataSourceBaseParam.setAddress(address);
        webRtcDataSourceBaseParam.setMac(mac);
        webRtcDataSourceBaseParam.setChannelID(channelID);
        webRtcDataSourceBaseParam.setClientip(clientip);
        webRtcDataSourceBaseParam.setNoRelay(noRelay);
        webRtcDataSourceBaseParam.setEnableTrickleICE(enableTrickleICE);
        // getDataSource scales this rate by 8, so 0.5 is sent as "4" and 2.0 as "16".
        webRtcDataSourceBaseParam.setPlayrate(playrate);
        return webRtcDataSourceBaseParam.getDataSource();
    }

    /**
     * streamID and activePush may be null, and then they are dropped from the query. The two
     * track-pause flags keep their default false, so they are still appended as "false".
     */
    public String cloudWatchVoiceCall(
            @NotNull String address,
            @NotNull String mac,
            @NotNull Integer channelID,
            Boolean enableTrickleICE,
            Integer streamID,
            Boolean activePush
    ) {
        datasourceType = DatasourceType.webrtc;
        WebRtcDataSourceBaseParam webRtcDataSourceBaseParam = new WebRtcDataSourceBaseParam();
        webRtcDataSourceBaseParam.setAddress(address);
        webRtcDataSourceBaseParam.setStreamID(streamID);
        webRtcDataSourceBaseParam.setMac(mac);
        webRtcDataSourceBaseParam.setChannelID(channelID);
        webRtcDataSourceBaseParam.setEnableTrickleICE(enableTrickleICE);
        webRtcDataSourceBaseParam.setActivePush(activePush);
        return webRtcDataSourceBaseParam.getDataSource();
    }


    /**
     * Holds the host address and leaves the format of the data-source string to subclasses.
     */
    @Data
    public static abstract class DataSourceBaseParam {
        private String address;

        public abstract String getDataSource();

    }

    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class WebRtcDataSourceBaseParam extends DataSourceBaseParam {
        /**
         * Each field below becomes a query parameter with the same name, and null fields are
         * omitted.
         */
        private String mac;
        private Integer streamID;
        private String channelName;
        private Integer channelID;
        private Boolean record;
        private Long starttime;
        private Long endtime;
        private Boolean permanent;
        private Integer timeout;
        private Boolean mute;
        private Boolean disableForwardSeek;
        private Boolean audiocall;
        private String clientip;
        private Boolean noRelay;
        private Boolean enableTrickleICE;
        private Boolean activePush;
        private Double playrate;

        /**
         * 1=仅传输视频
         */
        private Boolean audioTrackPause = false;

        /**
         * 1=仅传输音频
         */
        private Boolean videoTrackPause = false;

        @Override
        public String getDataSource() {
            // A missing rate counts as normal speed, 1.0.
            if (playrate == null) {
                playrate = 1.0;
            }
            // This overwrites the field, so a second call on the same object scales the rate
            // again: 1.0 becomes 8, then 64.
            playrate = playrate * 8;
            // playrate是double类型，不想要特别长的精度，比如1.0
            Optional<String> validatedPlayrate = Optional.of(playrate).map(pr -> {
                try {
                    // The scaled double's toString form is parsed again as a float before the
                    // checks, so 8.0 becomes "8.0" and then 8.0f.
                    float value = Float.parseFloat(pr.toString());
                    // Only an input rate of 0.0625 gives 0.5 after scaling by 8.
                    if (value == 0.5f) {
                        return "0.5";  // 特例处理0.5
                    } else if (value == Math.floor(value) && value >= 1) {
                        return String.valueOf((int) value);  // 整数类型且大于等于1
                    } else {
                        // NaN also lands here, because NaN never equals its own floor.
                        System.out.println("Invalid playrate: " + pr + ". Defaulting to 1.");
                        return "1";
                    }
                } catch (NumberFormatException e) {
                    System.out.println("Invalid playrate format: " + pr + ". Defaulting to 1.");
                    return "1";
                }
            });
            // queryParamIfPresent adds a parameter only when its Optional holds a value, so
            // wrapping with ofNullable drops null fields. The host comes from the base class's
            // address.
            return
                    UriComponentsBuilder
                            .newInstance()
                            .scheme(DatasourceType.webrtc.getCode())
                            .host(super.address)
                            .queryParamIfPresent("mac", Optional.ofNullable(mac))
                            .queryParamIfPresent("streamID", Optional.ofNullable(streamID))
                            .queryParamIfPresent("channelName", Optional.ofNullable(channelName))
                            .queryParamIfPresent("channelID", Optional.ofNullable(channelID))
                            .queryParamIfPresent("record", Optional.ofNullable(record))
                            .queryParamIfPresent("starttime", Optional.ofNullable(starttime))
                            .queryParamIfPresent("endtime", Optional.ofNullable(endtime))
                            .queryParamIfPresent("permanent", Optional.ofNullable(permanent))
                            .queryParamIfPresent("timeout", Optional.ofNullable(timeout))
                            .queryParamIfPresent("mute", Optional.ofNullable(mute))
                            .queryParamIfPresent("disableForwardSeek", Optional.ofNullable(disableForwardSeek))
                            .queryParamIfPresent("audiocall", Optional.ofNullable(audiocall))
                            .queryParamIfPresent("clientip", Optional.ofNullable(clientip))
                            .queryParamIfPresent("noRelay", Optional.ofNullable(noRelay))
                            .queryParamIfPresent("enableTrickleICE", Optional.ofNullable(enableTrickleICE))
                            .queryParamIfPresent("activePush", Optional.ofNullable(activePush))
                            .queryParamIfPresent("playrate", Optional.of(validatedPlayrate))
                            .queryParamIfPresent("audioTrackPause", Optional.ofNullable(audioTrackPause))
                            .queryParamIfPresent("videoTrackPause", Optional.ofNullable(videoTrackPause))
                            .build()
                            .toUriString();
        }

    }


}
