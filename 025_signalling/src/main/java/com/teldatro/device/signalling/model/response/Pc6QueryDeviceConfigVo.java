package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * PC6 device config, as read by queryDeviceConfig and written by setDeviceConfig.
 */
@Data
public class Pc6QueryDeviceConfigVo {
}
