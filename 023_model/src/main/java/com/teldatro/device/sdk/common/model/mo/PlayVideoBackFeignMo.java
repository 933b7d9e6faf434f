package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of VideoFeignApi.playVideoBack.
 */
@Data
public class PlayVideoBackFeignMo {
}
