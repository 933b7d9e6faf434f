/*
 * Declares no fields, so @Data adds only equals, hashCode and toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.dms;

import lombok.Data;

@Data
public class IotStatusSimpleRes {
}
