/*
 * Holds one depId together with a list of mac strings.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

import java.util.List;

@Data
public class GetDepVideoListByMacsFeignMo {
    private Integer depId;
    private List<String> macs;
}
