package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of YzsApi.getAudioVolume.
 */
@Data
public class GetAudioVolumeFeignMo {
}
