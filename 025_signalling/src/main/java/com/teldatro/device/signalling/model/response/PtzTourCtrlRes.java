package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of ptzTourCtrl.
 */
@Data
public class PtzTourCtrlRes {
}
