/*
 * Request carrying a single play URL, with Lombok-generated accessors.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

@Data
public class UlucMediaCheckReq extends UlucCommonReq {
    private String playUrl;
}
