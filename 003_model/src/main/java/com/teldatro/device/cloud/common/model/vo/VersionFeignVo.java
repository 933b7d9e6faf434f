package com.teldatro.device.cloud.common.model.vo;

import lombok.Data;

/**
 * Answer item of VersionApi.getVersionForYingxiao.
 */
@Data
public class VersionFeignVo {
}
