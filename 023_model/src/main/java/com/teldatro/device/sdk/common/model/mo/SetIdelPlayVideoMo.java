/*
 * Holds the mode and department id for the standby video setting; Lombok supplies the accessors.
 */
package com.teldatro.device.sdk.common.model.mo;

import lombok.Data;

/**
 * 安防 X 服待机视频
 */
@Data
public class SetIdelPlayVideoMo {

    private Integer mode;

    private Integer depId;

}
