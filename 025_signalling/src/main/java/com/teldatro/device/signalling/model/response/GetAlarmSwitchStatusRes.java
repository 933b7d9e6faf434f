package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getAlarmSwitchStatus.
 */
@Data
public class GetAlarmSwitchStatusRes {
}
