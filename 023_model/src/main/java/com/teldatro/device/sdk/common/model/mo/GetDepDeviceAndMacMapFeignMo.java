/*
 * Holds one depId together with a list of integer device ids.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

@Data
public class GetDepDeviceAndMacMapFeignMo {
    private Integer depId;
    private List<Integer> deviceIdList;
}
