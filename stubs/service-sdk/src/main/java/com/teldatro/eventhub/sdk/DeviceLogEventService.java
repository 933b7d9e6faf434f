package com.teldatro.eventhub.sdk;

import com.teldatro.eventhub.sdk.model.OpeLogPut;

/**
 * Stand-in for the event hub SDK: records an operation done on a device.
 */
public interface DeviceLogEventService {

    void opeLogPut(OpeLogPut opeLogPut);
}
