package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Passenger-flow hot zones of a device, as set and read back.
 */
@Data
public class SetPFlowHotspotsReq {
}
