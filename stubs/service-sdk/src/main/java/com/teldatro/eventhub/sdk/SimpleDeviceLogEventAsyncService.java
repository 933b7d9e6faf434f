package com.teldatro.eventhub.sdk;

import com.teldatro.eventhub.sdk.model.OpeLogPut;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stand-in for the event hub SDK: sends each device operation log to the event hub on a virtual
 * thread, so the caller does not wait; a failed send is logged.
 */
public class SimpleDeviceLogEventAsyncService implements DeviceLogEventService {

    private static final Logger log = LoggerFactory.getLogger(SimpleDeviceLogEventAsyncService.class);

    @Autowired
    private EventHubApi eventHubApi;

    @Override
    public void opeLogPut(OpeLogPut opeLogPut) {
        Thread.ofVirtual().start(() -> {
            try {
                eventHubApi.opeLogPut(opeLogPut);
            } catch (RuntimeException e) {
                log.error("device operation log not sent: " + opeLogPut.getContent(), e);
            }
        });
    }
}
