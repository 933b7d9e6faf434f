/*
 * Carries one result string, with @Data accessors.
 */
package com.teldatro.device.thirdparty.ulucu.model.res;

import lombok.Data;

@Data
public class UlucMediaCheckRes {
    private String result;
}
