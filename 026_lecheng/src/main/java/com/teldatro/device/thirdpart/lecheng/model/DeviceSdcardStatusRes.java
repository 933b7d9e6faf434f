/*
 * Declares no fields, so @Data adds only equals, hashCode and toString.
 */
package com.teldatro.device.thirdpart.lecheng.model;

import lombok.Data;

@Data
public class DeviceSdcardStatusRes {
}
