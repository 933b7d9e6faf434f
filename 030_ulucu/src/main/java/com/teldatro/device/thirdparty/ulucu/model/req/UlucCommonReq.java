package com.teldatro.device.thirdparty.ulucu.model.req;

import lombok.Data;

/**
 * Fields shared by the ULUC query requests. appKey picks the signing key; the rest are sent as
 * snake_case query parameters when set.
 */
@Data
public class UlucCommonReq {
    private String appKey;
    private String deviceSerial;
    private Integer channelId;
    private Integer direction;
    private Integer speed;
    private Integer mode;
}
