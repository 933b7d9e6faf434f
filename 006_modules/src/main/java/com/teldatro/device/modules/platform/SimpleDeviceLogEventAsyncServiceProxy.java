/*
 * Spring component that registers the event-hub SimpleDeviceLogEventAsyncService for injection,
 * adding nothing.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.eventhub.sdk.SimpleDeviceLogEventAsyncService;

import org.springframework.stereotype.Component;

@Component
public class SimpleDeviceLogEventAsyncServiceProxy extends SimpleDeviceLogEventAsyncService {
}
