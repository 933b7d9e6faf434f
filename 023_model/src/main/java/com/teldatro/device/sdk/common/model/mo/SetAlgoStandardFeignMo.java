package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of AiConfigApi.setAlgoStandard.
 */
@Data
public class SetAlgoStandardFeignMo {
}
