/*
 * Carries the Ezviz device serials to look up and the token sent with the lookup.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

/**
 * Request body of TempEzvizApi.getEzvizDeviceOnlineMap.
 */
@Data
public class GetEzvizDeviceOnlineMapFeignMo {

    private List<String> deviceSerialList;

    private String token;
}
