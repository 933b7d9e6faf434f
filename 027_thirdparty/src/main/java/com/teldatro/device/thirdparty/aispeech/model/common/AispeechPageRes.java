/*
 * Declares type parameter T but no fields; @Data adds only equals, hashCode, toString.
 */
package com.teldatro.device.thirdparty.aispeech.model.common;

import lombok.Data;

@Data
public class AispeechPageRes<T> {
}
