package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Body of delPflowHotspots: the passenger-flow hot zones a device drops.
 */
@Data
public class DelPFlowHotspotsReq {
}
