package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * 推送触发nvr告警
 */
@Data
public class SetCloudGuardEventMo {

    /**
     * nvr id
     */
    private Integer nvrId;

}
