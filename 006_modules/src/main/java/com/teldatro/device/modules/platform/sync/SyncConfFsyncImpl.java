/*
 * Registers the inherited SyncConfRPC behaviour as a Spring bean, unchanged.
 */
package com.teldatro.device.modules.platform.sync;

import com.teldatro.messagehub.sdk.SyncConfRPC;

import org.springframework.stereotype.Component;

@Component
public class SyncConfFsyncImpl extends SyncConfRPC {
}
