/*
 * Checks that processBatchConcurrently returns within a bounded time when one batch hangs, keeping
 * the results of the batches that finished and dropping the hung one.
 */
package com.teldatro.device.platform.utils;

import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.assertj.core.api.Assertions.assertThat;

/** The batched lookup that OnlineFacadeRPC.onOffRT runs its online-status calls through. */
class BatchConcurrentProcessorTest {

    @Test
    void aBatchStillRunningAtTheTimeoutIsStoppedAndTheFinishedOnesAreKept() {
        List<Integer> ids = IntStream.rangeClosed(1, 6000).boxed().toList();
        // Only the batch holding id 6000 is slow; every other batch answers at once, mapping each
        // of its ids to 1.
        Function<List<Integer>, Map<Integer, Integer>> lookup = batch -> {
            if (batch.contains(6000)) {
                try {
                    // Thirty seconds is far past the 10 s asserted below, so the test can pass
                    // only if the processor stops waiting for this batch.
                    Thread.sleep(30_000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; a map returned this late must still be left
                    // out, as the check on 6000 shows.
                    Thread.currentThread().interrupt();
                }
            }
            return batch.stream().collect(Collectors.toMap(id -> id, id -> 1));
        };
        long start = System.currentTimeMillis();
        Map<Integer, Integer> online = BatchConcurrentProcessor.processBatchConcurrently(ids, lookup,
                LoggerFactory.getLogger(BatchConcurrentProcessorTest.class), "onOffRT", 5000, 1);
        // Proves the call did not wait out the 30 s sleep.
        assertThat(System.currentTimeMillis() - start).isLessThan(10_000);
        assertThat(online).hasSize(5000).containsKey(5000).doesNotContainKey(6000);
    }
}
