/*
 * Per-message context that also exposes the device configuration; ContextImpl uses it for verbose
 * logging.
 */
package com.teldatro.device.shared;

import com.teldatro.kernel.shared.stream.Stream;

public interface MsgContext extends Stream.MsgPerContext {
    DeviceConfig deviceConfig();
}
