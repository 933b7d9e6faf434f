/*
 * Declares a rendezvous between two calls: httpSyncId makes an id, await blocks on it up to a
 * timeout, and signal wakes the waiter and hands over a payload.
 */
package com.teldatro.device.modules.platform;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface HTTPSync {

    String httpSyncId();

    SyncResult await(String httpSyncId, long timeout, TimeUnit timeUnit) throws InterruptedException;

    boolean signal(String httpSyncId, Map payload);

    interface SyncResult {
        /**
         * 是否已经同步完毕
         *
         * @return boolean
         */
        boolean synced();

        /**
         * 同步信号payload
         *
         * @return {@code Map}
         */
        Map payload();
    }
}
