package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceAiApi.setShelfDetectTask.
 */
@Data
public class SetShelfDetectTaskFeignVo {
}
