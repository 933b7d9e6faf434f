/*
 * Tests how HTTPSyncImpl pairs await and signal by id. A signal only lands once an await has
 * created an entry for that id. After it lands, a later await on the same id returns at once with
 * the signalled payload, until the entry expires. One test runs every call on the test thread,
 * with short timeouts and a sleep past the entry lifetime. The other parks a waiter on a pool
 * thread and retries signal until it lands.
 */
package com.teldatro.device.modules.platform;

import org.junit.jupiter.api.Test;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import static org.assertj.core.api.Assertions.assertThat;

/** The KVEngine TTL store behind HTTPSyncImpl: an await's entry is signalled while it lives, then expires after 60 s. */
class HTTPSyncImplTest {

    /**
     * JUnit makes a new test object for each test method by default, so each test gets its own
     * instance and entries never carry over between tests.
     */
    final HTTPSyncImpl sync = new HTTPSyncImpl();

    @Test
    void signalReachesTheWaiterOnlyWhileTheEntryLives() throws Exception {
        String id = sync.httpSyncId();
        Map<String, Object> payload = Map.of("result", "ok");
        // signal returns false because no await has yet registered this id.
        assertThat(sync.signal(id, payload)).as("no await yet").isFalse();

        // The await times out after 10 ms and reports neither sync nor payload, but its entry
        // stays behind for the next signal to find.
        HTTPSync.SyncResult timedOut = sync.await(id, 10, TimeUnit.MILLISECONDS);
        assertThat(timedOut.synced()).isFalse();
        assertThat(timedOut.payload()).isNull();

        assertThat(sync.signal(id, payload)).isTrue();
        HTTPSync.SyncResult again = sync.await(id, 1, TimeUnit.SECONDS);
        assertThat(again.synced()).as("same latch, already counted down").isTrue();
        assertThat(again.payload()).isEqualTo(payload);

        // Sleeps 61 s, one second past the 60 s lifetime, so this test alone takes over a minute.
        Thread.sleep(61_000);
        assertThat(sync.signal(id, payload)).as("entry expired after 60 s").isFalse();
    }

    @Test
    void waiterWakesWithThePayloadOfALaterSignal() throws Exception {
        String id = UUID.randomUUID().toString();
        CompletableFuture<HTTPSync.SyncResult> waiter = CompletableFuture.supplyAsync(() -> {
            try {
                return sync.await(id, 10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // signal keeps returning false until the pool thread's await has created the entry, so the
        // loop retries every 10 ms.
        while (!sync.signal(id, Map.of("disk", 1))) {
            Thread.sleep(10);
        }
        // The 10 s bound matches the waiter's own await timeout.
        HTTPSync.SyncResult result = waiter.get(10, TimeUnit.SECONDS);
        assertThat(result.synced()).isTrue();
        assertThat(result.payload()).isEqualTo(Map.of("disk", 1));
    }
}
