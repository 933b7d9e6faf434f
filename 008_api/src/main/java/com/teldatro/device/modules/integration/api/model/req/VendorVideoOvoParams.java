/*
 * Request parameters for an ovo video play, extending the empty vendor parameter base; Lombok
 * generates the accessors, and equals/hashCode also include superclass state.
 */
package com.teldatro.device.modules.integration.api.model.req;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class VendorVideoOvoParams  extends VendorVideoParams {

    private String platformServer;
    private Integer platformPort;
    private Boolean noRelay;
    private Boolean enableTrickleICE;
    private Boolean dms2Flag;

    private Integer dtype;
    private String extendCapacity;

    /**
     * Both pause flags default to false instead of null when the caller never sets them.
     */
    private Boolean audioTrackPause = Boolean.FALSE;
    private Boolean videoTrackPause = Boolean.FALSE;
    private String token;


}
