package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Multi-camera re-identification config read from and written to a device through DMS2.
 */
@Data
public class SetMultiReidCfgRes {
}
