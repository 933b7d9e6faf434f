package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer of AiConfigApi.delAlgoActivate.
 */
@Data
public class DelAlgoActivateFeignVo {
}
