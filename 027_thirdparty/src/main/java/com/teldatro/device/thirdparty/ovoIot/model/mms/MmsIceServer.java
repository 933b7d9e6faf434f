/*
 * Declares no fields, so @Data adds only equals, hashCode and toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import lombok.Data;

@Data
public class MmsIceServer {
}
