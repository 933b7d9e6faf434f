package com.teldatro.device.signalling.model.response;

import lombok.Data;

/**
 * Answer of getOutputType.
 */
@Data
public class GetMoreSettingRes {
}
