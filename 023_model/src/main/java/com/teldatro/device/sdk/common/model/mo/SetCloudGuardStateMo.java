package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * Request body of YzsApi.setCloudGuardState.
 */
@Data
public class SetCloudGuardStateMo {
}
