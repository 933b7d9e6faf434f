package com.teldatro.device.cloud.common.model.mo;

import lombok.Data;

/**
 * Request body of CacheFeign.setPicCache.
 */
@Data
public class SetPicCacheMo {
}
