package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of the FR3 getHumanAlarm command.
 */
@Data
public class GetHumanAlarmRes {
}
