/*
 * Device settings read by ContextImpl, where isVerbose raises debug logging to info.
 */
package com.teldatro.device.shared;

public interface DeviceConfig {
    boolean isVerbose();
}
