/*
 * Declares type parameter T but no fields; @Data adds only equals, hashCode, toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.gms;

import lombok.Data;

@Data
public class GmsBaseRes<T> {
}
