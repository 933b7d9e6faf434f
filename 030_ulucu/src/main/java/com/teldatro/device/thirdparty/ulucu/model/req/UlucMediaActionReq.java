/*
 * Adds no fields of its own to UlucCommonReq.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

@Data
public class UlucMediaActionReq extends UlucCommonReq {
}
