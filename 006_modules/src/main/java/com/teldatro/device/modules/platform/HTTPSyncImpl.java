/*
 * Pairs one waiting caller with one signalling caller through an id. await stores a one-count
 * latch under the id in a shared expiring key-value store and blocks on it. signal looks the id
 * up, attaches the payload and releases the latch. await must store the entry before signal runs;
 * a signal that finds no entry returns false, and the later await then waits out its full timeout.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.kernel.shared.kv.KVEngine;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class HTTPSyncImpl implements HTTPSync {

    /**
     * One shared store, named "http-sync", maps each sync id to its pending result.
     */
    final static KVEngine.TtlFunc<String> ttlFunc = KVEngine.newTtl("http-sync");

    @Override
    public String httpSyncId() {
        return UUID.randomUUID().toString();
    }

    @Override
    public HTTPSync.SyncResult await(String httpSyncId, long timeout, TimeUnit timeUnit) throws InterruptedException {
        // Creates the entry with a 60-second lifetime only if it is absent.
        KVEngine.PutResult<String, SyncResultImpl> putResult = ttlFunc.putIfAbsentAndGet(httpSyncId, _s -> new SyncResultImpl(1), 60, TimeUnit.SECONDS);
        SyncResultImpl syncResult = putResult.value();
        // The latch returns false on timeout, and that outcome becomes synced(); e.g. a 5-second
        // timeout with no signal yields synced false and a null payload.
        boolean synced = syncResult.countDownLatch.await(timeout, timeUnit);
        syncResult.setSynced(synced);
        return syncResult;
    }

    @Override
    public boolean signal(String httpSyncId, Map payload) {
        KVEngine.GetResult<String, SyncResultImpl> getResult = ttlFunc.get(httpSyncId);
        if (!getResult.exists()) {
            return false;
        }

        SyncResultImpl syncResult = getResult.value();
        if (syncResult != null) {
            // The payload is set before countDown, and the latch makes it visible to the thread
            // released from await.
            syncResult.setPayload(payload);
            syncResult.countDownLatch.countDown();
        } else {
            return false;
        }
        return true;
    }

    @Setter
    class SyncResultImpl implements SyncResult {

        final CountDownLatch countDownLatch;

        private boolean synced;
        private Map payload;

        public SyncResultImpl(int permits) {
            this.countDownLatch = new CountDownLatch(permits);
        }

        @Override
        public boolean synced() {
            return this.synced;
        }

        @Override
        public Map payload() {
            return this.payload;
        }
    }
}
