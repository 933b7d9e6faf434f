package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer of VideoFeignApi.playVideo.
 */
@Data
public class VideoFeignVo {
}
