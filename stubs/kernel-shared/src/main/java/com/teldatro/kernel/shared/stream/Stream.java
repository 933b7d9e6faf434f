package com.teldatro.kernel.shared.stream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

import com.teldatro.kernel.shared.kv.CacheService;
import lombok.Data;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the maker's kernel library: a synchronous stream of database rows pulled in
 * batches from a {@link DBEntrySupplier}, and the per-message context types.
 * {@link #subscribe} runs the whole stream on the calling thread: each item goes to onNext; at
 * the end the supplier's onComplete gets the last row handed out, the count and any error, then
 * the subscriber's onComplete or onError runs.
 */
public final class Stream<T> {

    private static final Logger log = LoggerFactory.getLogger(Stream.class);

    private final Iterator<T> items;
    private final Consumer<Throwable> completion;
    private boolean stopOnError;

    private Stream(Iterator<T> items, Consumer<Throwable> completion, boolean stopOnError) {
        this.items = items;
        this.completion = completion;
        this.stopOnError = stopOnError;
    }

    public static <T> Stream<T> from(DBEntrySupplier<T> supplier, DBEntrySupplier.SyncConfFsync syncConfFsync) {
        Pull<T> pull = new Pull<>(supplier, syncConfFsync);
        return new Stream<>(pull, t -> supplier.onComplete(pull.last, pull.sum, syncConfFsync, t), false);
    }

    /**
     * Ends the stream after max items.
     */
    public Stream<T> cancelOnMax(long max) {
        Iterator<T> in = items;
        return new Stream<>(new Iterator<>() {
            long count;

            public boolean hasNext() {
                return count < max && in.hasNext();
            }

            public T next() {
                count++;
                return in.next();
            }
        }, completion, stopOnError);
    }

    /**
     * Hands the items on in lists of up to size.
     */
    public Stream<List<T>> partition(int size) {
        Iterator<T> in = items;
        return new Stream<>(new Iterator<>() {
            public boolean hasNext() {
                return in.hasNext();
            }

            public List<T> next() {
                List<T> batch = new ArrayList<>(size);
                while (batch.size() < size && in.hasNext()) {
                    batch.add(in.next());
                }
                return batch;
            }
        }, completion, stopOnError);
    }

    /**
     * An item whose onNext throws ends the stream; without this it is logged and skipped.
     */
    public Stream<T> onErrorStop() {
        stopOnError = true;
        return this;
    }

    public void subscribe(CoreSubscriber<? super T> subscriber) {
        Throwable error = null;
        try {
            while (items.hasNext()) {
                T item = items.next();
                try {
                    subscriber.onNext(item);
                } catch (RuntimeException e) {
                    if (stopOnError) {
                        throw e;
                    }
                    log.warn("item skipped: " + e.getMessage(), e);
                }
            }
        } catch (RuntimeException e) {
            error = e;
        }
        try {
            completion.accept(error);
        } finally {
            if (error == null) {
                subscriber.onComplete();
            } else {
                subscriber.onError(error);
            }
        }
    }

    /**
     * Pulls batches: get(last row handed out, ...) while continueGet(size of the batch before)
     * says so; an empty batch ends.
     */
    private static final class Pull<T> implements Iterator<T> {
        final DBEntrySupplier<T> supplier;
        final DBEntrySupplier.SyncConfFsync syncConfFsync;
        Iterator<T> batch;
        int batchSize;
        boolean done;
        T last;
        long sum;

        Pull(DBEntrySupplier<T> supplier, DBEntrySupplier.SyncConfFsync syncConfFsync) {
            this.supplier = supplier;
            this.syncConfFsync = syncConfFsync;
        }

        public boolean hasNext() {
            while (!done && (batch == null || !batch.hasNext())) {
                if (batch != null && !supplier.continueGet(batchSize)) {
                    done = true;
                } else {
                    List<T> rows = supplier.get(last, syncConfFsync);
                    batchSize = rows == null ? 0 : rows.size();
                    done = batchSize == 0;
                    batch = done ? null : rows.iterator();
                }
            }
            return !done;
        }

        public T next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            last = batch.next();
            sum++;
            return last;
        }
    }

    /**
     * The rows of one sync, pulled after the last row handed out (null on the first pull).
     */
    public interface DBEntrySupplier<T> {

        List<T> get(T nextCompare, SyncConfFsync syncConfFsync);

        boolean continueGet(int lastGetCount);

        void onComplete(T nextCompare, long sum, SyncConfFsync syncConfFsync, Throwable t);

        /**
         * The stored state of named syncs: read it, and write it when a sync completes.
         */
        interface SyncConfFsync {

            SyncConf syncConf(String id);

            void fsync(String id, String from, String to, int count, String status);
        }

        /**
         * What fsync stored for one sync.
         */
        @Data
        class SyncConf {
            private String id;
            private String from;
            private String to;
            private int count;
            private String status;
        }
    }

    /**
     * The context of one message: its seq and a logger tagging lines with it.
     */
    public interface MsgPerContext {

        String seq();

        PerLogger logger();

        interface SeqGenerator {
            String seq();
        }

        interface PerLogger {
            void debug(Logger logger, String message);

            void info(Logger logger, String message);

            void error(Logger logger, Exception e);

            void error(Logger logger, Throwable e, String message);

            void error(Logger logger, String message);

            void warn(Logger logger, String message);
        }
    }

    /**
     * Holds the seq and the cache; subclasses give the logger.
     */
    public abstract static class MsgPerContextImpl implements MsgPerContext {

        private final String seq;
        protected final CacheService cacheService;

        protected MsgPerContextImpl(String seq, CacheService cacheService) {
            this.seq = seq;
            this.cacheService = cacheService;
        }

        @Override
        public String seq() {
            return seq;
        }
    }
}
