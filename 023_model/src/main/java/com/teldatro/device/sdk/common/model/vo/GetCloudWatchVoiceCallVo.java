/*
 * Holds three nullable Integer identifiers; Lombok @Data generates accessors and equality.
 */
package com.teldatro.device.sdk.common.model.vo;

import lombok.Data;

@Data
public class GetCloudWatchVoiceCallVo {
    private Integer deviceId;
    private Integer depId;
    private Integer deviceStatusId;
}
