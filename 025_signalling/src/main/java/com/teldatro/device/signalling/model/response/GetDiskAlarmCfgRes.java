package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getDiskAlarmCfg.
 */
@Data
public class GetDiskAlarmCfgRes {
}
