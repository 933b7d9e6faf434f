package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of the FR3 get-OSD command.
 */
@Data
public class Fr3GetOSDParamRes {
}
