package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer of VersionApi.getVersionV2.
 */
@Data
public class VersionFeignV2Vo {
}
