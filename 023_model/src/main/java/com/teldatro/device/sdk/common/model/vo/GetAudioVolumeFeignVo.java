package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer of YzsApi.getAudioVolume.
 */
@Data
public class GetAudioVolumeFeignVo {
}
