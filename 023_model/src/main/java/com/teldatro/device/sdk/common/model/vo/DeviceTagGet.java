package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Request body of DeviceTagApi.getAllTagsIncludeDeleted.
 */
@Data
public class DeviceTagGet {
}
