package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getDevTimeCfg.
 */
@Data
public class GetDevTimeCfgRes {
}
