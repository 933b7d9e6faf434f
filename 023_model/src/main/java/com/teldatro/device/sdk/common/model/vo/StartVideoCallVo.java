package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

/**
 * Request body of YzsApi.startVideoCall and stopVideoCall.
 */
@Data
public class StartVideoCallVo {
}
