/*
 * Declares no fields, so @Data adds only equals, hashCode and toString.
 */
package com.teldatro.device.thirdparty.ezviz.model.res;

import lombok.Data;

@Data
public class AccessTokenRes {
}
