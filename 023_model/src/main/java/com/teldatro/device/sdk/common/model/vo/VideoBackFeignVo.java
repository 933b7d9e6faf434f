/*
 * Adds no fields and inherits all of VideoFeignVo's state under a separate type.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class VideoBackFeignVo extends VideoFeignVo {

}
