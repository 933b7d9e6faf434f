/*
 * Hands out sequence numbers as decimal strings starting at "1". Because the counter is an
 * AtomicLong, concurrent callers each get a distinct value.
 */
package com.teldatro.device.shared;

import com.teldatro.kernel.shared.stream.Stream;

import java.util.concurrent.atomic.AtomicLong;

public class SimpleSeqGenerator implements Stream.MsgPerContext.SeqGenerator {

    /**
     * The counter is per instance, so two generators produce the same sequence of values.
     */
    private AtomicLong count = new AtomicLong();

    @Override
    public String seq() {
        return "" + count.incrementAndGet();
    }
}
