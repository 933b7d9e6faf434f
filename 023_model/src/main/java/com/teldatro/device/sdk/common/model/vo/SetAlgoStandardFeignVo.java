package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer item of AiConfigApi.setAlgoStandard.
 */
@Data
public class SetAlgoStandardFeignVo {
}
