package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

import java.io.Serializable;

/**
 * Location of a DeviceForMobMo; serializable like the record that holds it.
 */
@Data
public class LocationMo implements Serializable {
}
