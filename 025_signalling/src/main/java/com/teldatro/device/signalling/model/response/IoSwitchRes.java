package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of the DMS2 switch command.
 */
@Data
public class IoSwitchRes {
}
