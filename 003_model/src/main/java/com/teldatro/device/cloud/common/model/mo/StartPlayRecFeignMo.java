package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of VideoFeignService.startPlayRecReq.
 */
@Data
public class StartPlayRecFeignMo {
}
