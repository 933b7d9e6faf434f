package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Body of the FR3 PTZ zoom and focus commands.
 */
@Data
public class Fr3PTZZoomReq {
}
