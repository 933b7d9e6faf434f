/*
 * Carries one url string, with @Data accessors.
 */
package com.teldatro.device.thirdparty.hik.model.res;

import lombok.Data;

@Data
public class HikGetVideoUrlRes {
    private String url;
}
