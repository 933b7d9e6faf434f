package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Reboot schedule of an NVR, as set by setRebootSchedule and read back.
 */
@Data
public class SetRestartConfigReq {
}
