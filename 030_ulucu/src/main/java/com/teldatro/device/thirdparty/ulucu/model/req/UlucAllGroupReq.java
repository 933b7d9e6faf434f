/*
 * Adds an Integer av to the UlucCommonReq fields.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

@Data
public class UlucAllGroupReq extends UlucCommonReq {
    private Integer av;
}
