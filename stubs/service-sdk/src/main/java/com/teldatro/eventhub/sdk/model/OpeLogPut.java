package com.teldatro.eventhub.sdk.model;

import lombok.Data;

/**
 * Stand-in for the event hub SDK: a device operation log entry.
 */
@Data
public class OpeLogPut {
    private Long time;
    private String logType;
    private String opeSource;
    private String content;
    private String i18nKey;
    private String i18nParam;
    private String jsonData;
    private DevicePart devicePart;
    private SessionPart sessionPart;
}
