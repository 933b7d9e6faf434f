package com.teldatro.device.signalling.model.request;

import lombok.Data;

/**
 * Body of ptzPatrolCtrlByNvr, sent as JSON to the NVR.
 */
@Data
public class PtzPatrolCtrlByNvrReq {
}
