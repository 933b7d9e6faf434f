package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Answer item of DeviceTagApi.getAllTagsIncludeDeleted.
 */
@Data
public class DeviceTagVo {
}
