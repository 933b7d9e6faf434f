/*
 * Body of a device event that the cloud pushes to syncDeviceEvent in AispeechCallbackContract;
 * unknown JSON fields are ignored.
 */
package com.teldatro.device.thirdparty.aispeech.model.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 设备事件同步请求
 */
@Data
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class AispeechDeviceEventSyncReq {

    /**
     * Boxed, so an absent value stays null.
     */
    private Integer eventLevel;

    private String deviceType;

    private String eventTime;

    private String eventType;

    private String itemEventName;

    private String itemType;

    private String msgId;

    private String snCode;
}
