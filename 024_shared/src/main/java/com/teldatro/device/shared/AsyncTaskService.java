/*
 * Runs Runnable tasks on a thread pool built from a CachedExecutors.ThreadConfig and returns a
 * thin wrapper over each resulting Future. DefaultAsyncTaskService builds its pool once, in the
 * constructor. Each async call submits a task to that pool and wraps the Future in
 * AsyncFutureImpl, whose get blocks until the task ends. When the queue is full and the pool is
 * already at its maximum size, the configured rejection handler runs. If none is configured, the
 * submitting thread runs the task itself.
 */
package com.teldatro.device.shared;

import com.teldatro.kernel.shared.CachedExecutors;

import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

@Deprecated
public interface AsyncTaskService {

    AsyncFuture async(Runnable runnable);

    interface AsyncFuture<R> {
        R get() throws InterruptedException, ExecutionException, TimeoutException;
    }

    class AsyncFutureImpl<V> implements  AsyncFuture<V>{

        private final Future<V> future;

        public AsyncFutureImpl(Future<V> future) {
            this.future = future;
        }

        @Override
        public V get() throws InterruptedException, ExecutionException, TimeoutException {
            // Blocks with no time limit until the task finishes; because tasks are submitted as
            // Runnable, a successful get returns null.
            return future.get();
        }
    }

    class DefaultAsyncTaskService implements  AsyncTaskService{

        private final ThreadPoolExecutor threadPoolExecutor ;

        /**
         * aliveCount becomes the core pool size, maxCount the maximum size, and aliveTime the idle
         * keep-alive in seconds for threads above the core. Threads above the core are only
         * created once the queue is full. With queue size 0 the queue holds Integer.MAX_VALUE
         * tasks, so in practice the pool never grows past aliveCount threads.
         */
        public DefaultAsyncTaskService(CachedExecutors.ThreadConfig threadConfig) {
            this.threadPoolExecutor = new ThreadPoolExecutor(
                    threadConfig.getAliveCount(),
                    threadConfig.getMaxCount(),
                    threadConfig.getAliveTime(),
                    TimeUnit.SECONDS,
                    // a non-positive queue size means an unbounded queue
                    new LinkedBlockingQueue<>(threadConfig.getQueueSize()<=0 ? Integer.MAX_VALUE: threadConfig.getQueueSize()),
                    new ThreadFactory() {
                        // Counts the threads this factory has created, so thread names run name-1,
                        // name-2 and so on, starting from 1.
                        int index = 0;
                        @Override
                        public Thread newThread(Runnable r) {
                            Thread thread = new Thread(r, threadConfig.getName() + "-" + (++index));
                            return thread;
                        }
                    },
                    Optional.ofNullable(threadConfig.getHandler()).orElse(this.handler())
            );
        }

        /**
         * CallerRunsPolicy runs a rejected task on the thread that called submit, which slows
         * callers down instead of dropping the work.
         */
        private RejectedExecutionHandler handler() {
            return new ThreadPoolExecutor.CallerRunsPolicy();
        }

        @Override
        public AsyncFuture async(Runnable runnable) {
            Future<?> future = threadPoolExecutor.submit(runnable);
            return new AsyncFutureImpl<>(future);
        }
    }

}
