/*
 * WebRTC connection details returned for a created channel: signalling URLs and TURN server
 * credentials, mapped from snake_case JSON names by Jackson.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms.channel;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Data;

@Data
public class MmsCreateChannelInfoResWebRtc {

    @JsonProperty("webrtc_signal_url")
    private String webrtcSignalUrl;

    @JsonProperty("webrtc_signal_wss")
    private String webrtcSignalWss;

    @JsonProperty("webrtc_signal_wss_priv")
    private String webrtcSignalWssPriv;

    @JsonProperty("turn_info")
    private TurnInfo turnInfo;

    @Data
    public static class TurnInfo{

        @JsonProperty("ice_server")
        private String iceServer;

        /**
         * username and credential have no JsonProperty, so they map by their own names.
         */
        private String username;

        private String credential;
    }
}
