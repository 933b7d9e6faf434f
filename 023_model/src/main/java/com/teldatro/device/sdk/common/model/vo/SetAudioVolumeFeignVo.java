package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer of YzsApi.setAudioVolume.
 */
@Data
public class SetAudioVolumeFeignVo {
}
