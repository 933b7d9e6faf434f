/*
 * Declares type parameter T but no fields; @Data adds only equals, hashCode, toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model.gb;

import lombok.Data;

@Data
public class GbBaseRes<T> {
}
