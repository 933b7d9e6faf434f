package com.teldatro.eventhub.sdk.model;

/**
 * Stand-in for the event hub SDK: the kinds of device operation log.
 */
public enum DeviceLogType {
    alarmConfiguration,
    diskFormat;

    public String getType() {
        return name();
    }
}
