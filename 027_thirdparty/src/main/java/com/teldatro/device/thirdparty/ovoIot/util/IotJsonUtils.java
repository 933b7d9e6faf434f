package com.teldatro.device.thirdparty.ovoIot.util;

import com.teldatro.device.common.util.JsonUtils;

/**
 * The shared Jackson mapper and its wrappers, under the name the ovoIot code uses; they live in
 * JsonUtils.
 */
public class IotJsonUtils extends JsonUtils {
}
