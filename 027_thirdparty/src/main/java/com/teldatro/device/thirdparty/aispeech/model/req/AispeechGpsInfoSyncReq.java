/*
 * Declares no fields, so @Data adds only equals, hashCode and toString.
 */
package com.teldatro.device.thirdparty.aispeech.model.req;

import lombok.Data;

@Data
public class AispeechGpsInfoSyncReq {
}
