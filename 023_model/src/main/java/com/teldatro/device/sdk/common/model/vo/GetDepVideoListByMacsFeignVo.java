package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceV2Api.getDepVideoListByMacs.
 */
@Data
public class GetDepVideoListByMacsFeignVo {
}
