/*
 * Video request parameters adding a WebRTC SDP offer to the base parameters, with a fixed vendor
 * type.
 */
package com.teldatro.device.modules.integration.api.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VendorVideoOvoWebRtcParams extends VendorVideoOvoBaseParams {

    private String webrtcOfferSDP;

    @Override
    public String getVendorType() {
        // Returned as a constant, so every instance reports the same type.
        return "VENDOR_OVO_WEBRTC";
    }
}
