package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Body of the FR3 set-OSD command.
 */
@Data
public class Fr3SetOSDParamReq {
}
