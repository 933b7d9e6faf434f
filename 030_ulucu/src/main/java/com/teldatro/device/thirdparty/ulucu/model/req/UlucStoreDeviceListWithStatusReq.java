/*
 * Holds a store id plus an av value that defaults to "1.1", and does not extend UlucCommonReq.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

@Data
public class UlucStoreDeviceListWithStatusReq {
    private String av = "1.1";
    private String storeId;
}
