/*
 * Lombok-backed request to start a WebRTC live push, carrying channel, stream type, ICE servers
 * and SDP offer.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsIceServer;

import java.util.List;

import lombok.Data;

@Data
public class WebrtcP2pPushLiveReq {

    private Integer channel_id;

    private String stream_type;

    private List<MmsIceServer> ice_servers;

    private String offer_sdp;
}
