package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of DeviceV2Api.searchDeviceList.
 */
@Data
public class GetDeviceSearchFeignMo {
}
