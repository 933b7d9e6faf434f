/*
 * Holds storeId and lastUptime as strings and does not extend UlucCommonReq.
 */
package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

@Data
public class UlucStoreDeviceChannelListReq {
    private String storeId;
    private String lastUptime;
}
