package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getNetLossRebootCfg.
 */
@Data
public class GetNetLossRebootCfgRes {
}
