/*
 * Applies a caller-supplied function, which maps a list of keys to a key-to-value map, to a
 * possibly large list and returns one combined map. Lists of up to 5000 items go to the function
 * in a single call on the calling thread. Larger lists are split into copied batches. Each batch
 * is submitted as its own virtual-thread task, gated by a shared semaphore, and all tasks are then
 * awaited under one timeout. Finished batch maps are merged on the calling thread into one
 * ConcurrentHashMap, and after a timeout the unfinished tasks are cancelled and interrupted.
 * Exceptions from the function are logged rather than thrown, which leaves an empty or partial
 * map.
 */
package com.teldatro.device.platform.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.MDC;

public class BatchConcurrentProcessor {


    /**
     * The shorter overloads pass this as the batch size. Because it is positive, it bypasses the
     * size tiers in calculateOptimalBatchSize, which only apply when a caller passes zero or less.
     */
    public static final int DEFAULT_BATCH_SIZE = 1000;
    /**
     * The same value bounds both each task's wait for a semaphore permit and the overall wait on
     * all batches.
     */
    public static final int DEFAULT_TIMEOUT_SECONDS = 30;
    public static final int DEFAULT_MAX_CONCURRENCY = 5000;

    /**
     * Inputs of this size or fewer are handed to the processor whole on the calling thread. The
     * same value also bounds the smallest tier in both size calculations.
     */
    private static final int SMALL_DATASET_THRESHOLD = 5000;


    private static final int MEDIUM_DATASET_THRESHOLD = 50000;


    private static final int LARGE_DATASET_THRESHOLD = 200000;


    /**
     * These batch sizes are used only when the caller passes a non-positive batch size, chosen by
     * comparing the total against the three thresholds above.
     */
    private static final int SMALL_DATASET_BATCH_SIZE = 500;


    private static final int MEDIUM_DATASET_BATCH_SIZE = 1000;


    private static final int LARGE_DATASET_BATCH_SIZE = 2000;


    /**
     * Caps every batch size, including one the caller supplies, and is the size used above
     * LARGE_DATASET_THRESHOLD.
     */
    private static final int MAX_BATCH_SIZE = 5000;


    private static final int MAX_CONCURRENCY_SMALL = 500;


    /**
     * Permit counts for the semaphore: MEDIUM applies up to MEDIUM_DATASET_THRESHOLD items and
     * LARGE beyond it.
     */
    private static final int MAX_CONCURRENCY_MEDIUM = 2000;


    private static final int MAX_CONCURRENCY_LARGE = 5000;

    private BatchConcurrentProcessor() {
    }

    /**
     * The overloads chain toward the six-argument form, filling in the label "batchProcessing", a
     * batch size of 1000 and a 30-second timeout.
     */
    public static <K, V> Map<K, V> processBatchConcurrently(
            List<K> inputList,
            Function<List<K>, Map<K, V>> batchProcessor,
            Logger logger) {
        return processBatchConcurrently(inputList, batchProcessor, logger, "batchProcessing");
    }

    public static <K, V> Map<K, V> processBatchConcurrently(
            List<K> inputList,
            Function<List<K>, Map<K, V>> batchProcessor,
            Logger logger,
            String methodName) {
        return processBatchConcurrently(inputList, batchProcessor, logger, methodName, DEFAULT_BATCH_SIZE);
    }

    public static <K, V> Map<K, V> processBatchConcurrently(
            List<K> inputList,
            Function<List<K>, Map<K, V>> batchProcessor,
            Logger logger,
            String methodName,
            int customBatchSize) {
        return processBatchConcurrently(inputList, batchProcessor, logger, methodName, customBatchSize, DEFAULT_TIMEOUT_SECONDS);
    }

    /**
     * Holds the size decision. Null or empty input returns a new empty map at once, up to 5000
     * items goes through processDirectly, and anything larger is partitioned. Example: 12000 items
     * with the default batch size give 12 batches and 2000 permits, so all 12 may hold a permit at
     * the same time.
     */
    public static <K, V> Map<K, V> processBatchConcurrently(
            List<K> inputList,
            Function<List<K>, Map<K, V>> batchProcessor,
            Logger logger,
            String methodName,
            int customBatchSize,
            int timeoutSeconds) {

        // Neither null nor empty input ever reaches the processor.
        if (inputList == null || inputList.isEmpty()) {
            logger.info("{}: empty input list", methodName);
            return new HashMap<>();
        }

        // Taken once here and passed down, so the elapsed times logged inside the helpers count
        // from entry to this method.
        long startTime = System.currentTimeMillis();
        int totalSize = inputList.size();

        // 对于不超过5000的数据集，直接处理，不分批
        if (totalSize <= SMALL_DATASET_THRESHOLD) {
            Map<K, V> result = processDirectly(inputList, batchProcessor, logger, methodName, startTime);
            long totalElapsedTime = System.currentTimeMillis() - startTime;
            logger.info("{}: total processing time for {} items: {}ms", methodName, totalSize, totalElapsedTime);
            return result;
        }

        // 对于大于5000的数据集，按批次处理
        int batchSize = calculateOptimalBatchSize(totalSize, customBatchSize);
        int maxConcurrency = calculateOptimalConcurrency(totalSize);

        logger.info("{}: processing {} items with batchSize={}, maxConcurrency={}",
                methodName, totalSize, batchSize, maxConcurrency);

        Map<K, V> result = processWithBatches(inputList, batchProcessor, logger, methodName,
                batchSize, maxConcurrency, timeoutSeconds, startTime);
        
        long totalElapsedTime = System.currentTimeMillis() - startTime;
        logger.info("{}: total processing time for {} items: {}ms", methodName, totalSize, totalElapsedTime);
        return result;
    }

    /**
     * Calls the processor once with the entire list on the current thread. A null result becomes a
     * new empty map, and any Exception is logged and also yields an empty map. A non-null result
     * is returned as the processor's own map object.
     */
    private static <K, V> Map<K, V> processDirectly(
            List<K> inputList,
            Function<List<K>, Map<K, V>> batchProcessor,
            Logger logger,
            String methodName,
            long startTime) {

        // The virtual flag comes only from a substring test on the thread name and feeds nothing
        // but the log line.
        String threadName = Thread.currentThread().getName();
        boolean isVirtualThread = threadName.contains("VirtualThread") ||
                threadName.contains("ForkJoinPool");

        logger.info("{}: starting direct processing (thread: {}, virtual: {}) for {} items",
                methodName, threadName, isVirtualThread, inputList.size());

        try {
            Map<K, V> result = batchProcessor.apply(inputList);

            long elapsedTime = System.currentTimeMillis() - startTime;
            // A non-null but empty map counts as a failure only for logging; it is still returned
            // unchanged.
            boolean success = result != null && !result.isEmpty();
            int resultSize = result != null ? result.size() : 0;
            // Percent of input items that came back as entries: 4000 items with a 3800-entry
            // result log 95.0.
            double successRate = !inputList.isEmpty() ? ((double) resultSize / inputList.size() * 100.0) : 0;

            if (success) {
                logger.info("{}: direct processing completed successfully, size={}, resultSize={}, elapsedTime={}ms, successRate={}%",
                        methodName, inputList.size(), resultSize, elapsedTime, successRate);
            } else {
                logger.warn("{}: direct processing returned empty/null result, size={}, elapsedTime={}ms, successRate={}%",
                        methodName, inputList.size(), elapsedTime, successRate);
            }

            return result != null ? result : new HashMap<>();
        } catch (Exception e) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            logger.error("{}: direct processing failed, size={}, elapsedTime={}ms, error={}",
                    methodName, inputList.size(), elapsedTime, e.getMessage(), e);
            return new HashMap<>();
        }
    }

    /**
     * Partitions the list, starts one task per batch on a fresh virtual-thread executor, waits up
     * to timeoutSeconds for all of them, then merges whatever finished. The shared map is returned
     * even after a timeout or an executor error, so it may hold fewer entries than there were
     * input items.
     */
    private static <K, V> Map<K, V> processWithBatches(
            List<K> inputList,
            Function<List<K>, Map<K, V>> batchProcessor,
            Logger logger,
            String methodName,
            int batchSize,
            int maxConcurrency,
            int timeoutSeconds,
            long startTime) {

        // The batches are copies, so tasks never read through a view of the caller's list.
        List<List<K>> batches = partitionList(inputList, batchSize);
        // Limits how many tasks run the processor at once; virtual threads beyond the permit count
        // wait in tryAcquire.
        Semaphore semaphore = new Semaphore(maxConcurrency);
        // Only mergeResults writes this map, on this thread. ConcurrentHashMap rejects null keys
        // and values, so a batch map holding either makes putAll throw, and mergeResults counts
        // that batch as an error.
        Map<K, V> result = new ConcurrentHashMap<>();

        logger.info("{}: starting batch processing - totalSize={}, batchSize={}, batchCount={}, maxConcurrency={}, timeout={}s",
                methodName, inputList.size(), batchSize, batches.size(), maxConcurrency, timeoutSeconds);

        // MDC is thread-local, so the caller's context is copied here and installed in each task.
        // The copy is null when the caller has no context, which the task checks.
        Map<String, String> mdcContext = MDC.getCopyOfContextMap();
        // 记录每个批次的数据大小
        int totalBatchDataSize = 0;
        // Debug-logs the first five and last five batch sizes, with one omission line at index 5.
        // With 12 batches, indices 0 to 4 and 7 to 11 are logged plus "omitting 2". With 10 or
        // fewer batches, every index falls in one of the two ranges and no omission line appears.
        for (int i = 0; i < batches.size(); i++) {
            int batchDataSize = batches.get(i).size();
            totalBatchDataSize += batchDataSize;
            if (i < 5 || i >= batches.size() - 5) {
                logger.debug("{}: batch {} data size = {}", methodName, i, batchDataSize);
            } else if (i == 5) {
                logger.debug("{}: ... (omitting {} batches in middle) ...", methodName, batches.size() - 10);
            }
        }

        // Leaving this block calls close(), which waits for every submitted task to finish; after a
        // timeout the running batches are interrupted first, so the method returns once they stop.
        try (ExecutorService executor = Executors.newVirtualThreadPerTaskExecutor()) {

            logger.info("{}: virtual thread executor started, total batches to process: {}",
                    methodName, batches.size());

            // 创建所有异步任务
            List<CompletableFuture<Map<K, V>>> futures = batches.stream()
                    .map(batch -> createBatchTask(batch, batchProcessor, semaphore, executor, logger, methodName, mdcContext, timeoutSeconds))
                    .collect(Collectors.toList());

            // Every batch now has a submitted task. The overall wait and each task's permit wait
            // use the same timeoutSeconds, so a task still waiting for a permit gives up at about
            // the moment the wait below times out.
            logger.debug("{}: all batch tasks created, waiting for completion", methodName);

            // 等待所有任务完成
            boolean timeoutOccurred = waitForCompletion(futures, logger, methodName, timeoutSeconds);

            // 合并结果
            mergeResults(futures, result, logger, methodName, timeoutOccurred);
            // Interrupts still-running batches only after merging has skipped their cancelled
            // futures, so anything they finish later never reaches result. On the interrupted-wait
            // path nothing is called here, but the restored interrupt flag makes the executor's
            // close call shutdownNow itself.
            if (timeoutOccurred) {
                executor.shutdownNow();
            }

        } catch (Exception e) {
            // Any Exception from submitting, waiting or merging lands here. The result keeps
            // whatever was already merged and is still returned.
            logger.error("{}: virtual thread executor exception occurred, error={}",
                    methodName, e.getMessage(), e);
        }

        long elapsedTime = System.currentTimeMillis() - startTime;
        int expectedSize = inputList.size();
        int actualSize = result.size();
        // Item-level rate over the input size: 10000 items with 9400 merged entries give 94.0,
        // which triggers the warning below the 95 threshold. Keys repeated across batches, or
        // extra keys returned by the processor, shift this figure.
        double completionRate = expectedSize > 0 ? ((double) actualSize / expectedSize * 100.0) : 0;

        logger.info("{}: batch processing finalized - totalSize={}, resultSize={}, completionRate={}%, elapsedTime={}ms, batchesProcessed={}",
                methodName, expectedSize, actualSize, completionRate, elapsedTime, batches.size());

        // 警告：如果完成率很低，记录警告日志
        if (completionRate < 95.0) {
            logger.warn("{}: low completion rate detected! expected={}, actual={}, rate={}%, this may indicate batch processing issues",
                    methodName, expectedSize, actualSize, completionRate);
        }

        return result;
    }

    /**
     * Wraps one batch in a CompletableFuture that runs on the virtual-thread executor. The task
     * waits for a permit, skips the work if its thread is already interrupted, runs the processor,
     * and then returns a map. Any Exception, including a timed-out permit wait or an interruption,
     * yields an empty map instead of completing the future exceptionally.
     */
    private static <K, V> CompletableFuture<Map<K, V>> createBatchTask(
            List<K> batch,
            Function<List<K>, Map<K, V>> batchProcessor,
            Semaphore semaphore,
            ExecutorService executor,
            Logger logger,
            String methodName,
            Map<String, String> mdcContext,
            int timeoutSeconds) {

        // These three values are captured on the submitting thread when the task is created, not
        // when it runs. availablePermits is a snapshot used only in the failure log, and startTime
        // makes each logged processingTime include time spent queued and waiting for a permit.
        final int batchSize = batch.size();
        final int availablePermits = semaphore.availablePermits();
        final long startTime = System.currentTimeMillis();

        return CompletableFuture.supplyAsync(() -> {
            // The finally block clears MDC in every case, so the installed context does not stay
            // on the thread.
            if (mdcContext != null) {
                MDC.setContextMap(mdcContext);
            }

            String threadName = Thread.currentThread().getName();
            boolean acquired = false;
            long acquireStartTime = System.currentTimeMillis();

            try {
                // 尝试获取信号量，最长等待整体超时时间
                if (!semaphore.tryAcquire(timeoutSeconds, TimeUnit.SECONDS)) {
                    // The permit wait timed out, so the batch returns an empty map without calling
                    // the processor. Nothing is released because nothing was acquired.
                    long acquireTime = System.currentTimeMillis() - acquireStartTime;
                    logger.warn("{}: virtual thread [{}] failed to acquire semaphore after {}ms, batchSize={}, availablePermits={}",
                            methodName, threadName, acquireTime, batchSize, availablePermits);
                    return new HashMap<>();
                }
                // Set only after a successful acquire, so finally releases exactly one permit for
                // each one taken and the semaphore's count stays balanced.
                acquired = true;
                long acquireTime = System.currentTimeMillis() - acquireStartTime;
                logger.debug("{}: virtual thread [{}] acquired semaphore after {}ms, batchSize={}, remainingPermits={}",
                        methodName, threadName, acquireTime, batchSize, semaphore.availablePermits());

                // 检查线程是否被中断
                if (Thread.currentThread().isInterrupted()) {
                    // An interrupt that arrives after acquiring, such as one from shutdownNow,
                    // stops the batch here. isInterrupted leaves the flag set.
                    logger.warn("{}: virtual thread [{}] interrupted before batch processing, batchSize={}",
                            methodName, threadName, batchSize);
                    return new HashMap<>();
                }

                // 执行批量处理
                Map<K, V> result = null;
                boolean batchProcessorSuccess = false;
                String errorMessage = null;

                try {
                    logger.debug("{}: virtual thread [{}] starting batch processing, batchSize={}",
                            methodName, threadName, batchSize);
                    // Function.apply declares no checked exceptions, so anything the processor
                    // throws is caught by the inner handler and leaves result null. The outer
                    // InterruptedException handler therefore only sees one thrown by tryAcquire.
                    result = batchProcessor.apply(batch);
                    batchProcessorSuccess = true;

                    long processingTime = System.currentTimeMillis() - startTime;
                    int resultSize = result != null ? result.size() : 0;
                    logger.info("{}: virtual thread [{}] batch processing completed successfully, batchSize={}, resultSize={}, processingTime={}ms",
                            methodName, threadName, batchSize, resultSize, processingTime);
                } catch (Exception e) {
                    batchProcessorSuccess = false;
                    errorMessage = e.getMessage();
                    long processingTime = System.currentTimeMillis() - startTime;
                    logger.error("{}: virtual thread [{}] batch processing failed, batchSize={}, processingTime={}ms, error={}",
                            methodName, threadName, batchSize, processingTime, errorMessage, e);
                }

                long processingTime = System.currentTimeMillis() - startTime;

                // 记录成功率
                if (batchProcessorSuccess && result != null && !result.isEmpty()) {
                    logger.debug("{}: virtual thread [{}] returning result, batchSize={}, resultSize={}, successRate=100%",
                            methodName, threadName, batchSize, result.size());
                } else if (result == null || result.isEmpty()) {
                    logger.warn("{}: virtual thread [{}] returned empty result, batchSize={}, error={}, successRate=0%",
                            methodName, threadName, batchSize, errorMessage != null ? errorMessage : "unknown");
                } else {
                    logger.warn("{}: virtual thread [{}] batch processing failed, batchSize={}, error={}, successRate=0%",
                            methodName, threadName, batchSize, errorMessage);
                }

                // A null result, whether the processor threw or returned null, becomes an empty
                // map. Non-null maps are returned as produced, even when empty.
                return result != null ? result : new HashMap<>();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that tryAcquire cleared when it threw.
                Thread.currentThread().interrupt();
                long interruptTime = System.currentTimeMillis() - startTime;
                logger.warn("{}: virtual thread [{}] was interrupted during batch processing, batchSize={}, interruptTime={}ms",
                        methodName, threadName, batchSize, interruptTime);
                return new HashMap<>();
            } catch (Exception e) {
                long errorTime = System.currentTimeMillis() - startTime;
                logger.error("{}: virtual thread [{}] encountered unexpected error, batchSize={}, errorTime={}ms, error={}",
                        methodName, threadName, batchSize, errorTime, e.getMessage(), e);
                return new HashMap<>();
            } finally {
                MDC.clear();
                if (acquired) {
                    semaphore.release();
                    logger.debug("{}: virtual thread [{}] released semaphore, remainingPermits={}",
                            methodName, threadName, semaphore.availablePermits());
                }
            }
        }, executor);
    }

    /**
     * Blocks the calling thread on allOf for at most timeoutSeconds and returns true only on
     * timeout, after cancelling every unfinished future. An interrupted wait also cancels them but
     * returns false. An ExecutionException returns false without cancelling, since allOf only
     * completes once every future has.
     */
    private static <K, V> boolean waitForCompletion(
            List<CompletableFuture<Map<K, V>>> futures,
            Logger logger,
            String methodName,
            int timeoutSeconds) {

        logger.debug("{}: waiting for {} batch tasks to complete with {}s timeout",
                methodName, futures.size(), timeoutSeconds);

        CompletableFuture<Void> allFutures = CompletableFuture.allOf(
                futures.toArray(new CompletableFuture[0])
        );

        long waitStartTime = System.currentTimeMillis();
        try {
            // 使用可配置的超时时间
            allFutures.get(timeoutSeconds, TimeUnit.SECONDS);
            long actualWaitTime = System.currentTimeMillis() - waitStartTime;
            logger.info("{}: all batch tasks completed successfully, waitTime={}ms, totalBatches={}",
                    methodName, actualWaitTime, futures.size());
            return false;
        } catch (TimeoutException e) {
            long timeoutTime = System.currentTimeMillis() - waitStartTime;
            // isDone is also true for futures that ended exceptionally or were cancelled, so
            // completedCount already includes failedCount.
            long completedCount = futures.stream().filter(CompletableFuture::isDone).count();
            long failedCount = futures.stream()
                    .filter(f -> f.isCompletedExceptionally() || f.isCancelled())
                    .count();
            long pendingCount = futures.size() - completedCount - failedCount;

            logger.warn("{}: TIMEOUT after {}ms ({} seconds timeout), completed={}/{}, failed={}, pending={}",
                    methodName, timeoutTime, timeoutSeconds, completedCount, futures.size(),
                    failedCount, pendingCount);

            // 记录统计信息
            if (completedCount < futures.size()) {
                // Example: 5 of 20 futures done at the deadline log 15 failed or pending and a
                // rate of 25.0.
                logger.warn("{}: timeout caused {} batches to fail/pending, completionRate={}%",
                        methodName, futures.size() - completedCount,
                        ((double) completedCount / futures.size() * 100.0));
            }

            // 取消所有未完成的任务
            cancelPendingFutures(futures);
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            long interruptTime = System.currentTimeMillis() - waitStartTime;
            logger.error("{}: WAITING INTERRUPTED after {}ms, completed={}/{}",
                    methodName, interruptTime,
                    futures.stream().filter(CompletableFuture::isDone).count(),
                    futures.size(), e);
            cancelPendingFutures(futures);
            // Returning false here means processWithBatches does not call shutdownNow itself.
            return false;
        } catch (ExecutionException e) {
            // Reached when a batch future completed exceptionally. The supplier in createBatchTask
            // catches every Exception, so this needs a throwable outside Exception.
            long errorTime = System.currentTimeMillis() - waitStartTime;
            logger.error("{}: EXECUTION ERROR after {}ms, error={}",
                    methodName, errorTime, e.getMessage(), e);
            return false;
        }
    }

    /**
     * Marks unfinished futures cancelled. CompletableFuture.cancel does not interrupt a running
     * task; after a timeout the executor's shutdownNow does, and such a batch's result is ignored.
     */
    private static <K, V> void cancelPendingFutures(List<CompletableFuture<Map<K, V>>> futures) {
        int cancelledCount = 0;
        int alreadyDoneCount = 0;
        int alreadyCancelledCount = 0;

        for (int i = 0; i < futures.size(); i++) {
            CompletableFuture<Map<K, V>> future = futures.get(i);
            // Cancelling an unfinished future completes it with a CancellationException, so
            // mergeResults later counts it as cancelled and never reads a result from it.
            if (!future.isDone() && !future.isCancelled()) {
                boolean cancelled = future.cancel(true);
                if (cancelled) {
                    cancelledCount++;
                    if (cancelledCount <= 5 || cancelledCount >= futures.size() - 2) {
                    }
                }
            } else if (future.isDone()) {
                alreadyDoneCount++;
            } else if (future.isCancelled()) {
                alreadyCancelledCount++;
            }
        }

    }

    /**
     * Runs on the calling thread after the wait and copies each finished, non-cancelled batch map
     * into result with putAll, so on duplicate keys later batches overwrite earlier ones. getNow
     * never blocks here; it throws for a future that ended exceptionally, and that batch is
     * counted as an error.
     */
    private static <K, V> void mergeResults(
            List<CompletableFuture<Map<K, V>>> futures,
            Map<K, V> result,
            Logger logger,
            String methodName,
            boolean timeoutOccurred) {

        int totalBatches = futures.size();
        int successCount = 0;
        int errorCount = 0;
        int emptyResultCount = 0;
        int cancelledCount = 0;
        long totalMergedItems = 0;

        logger.debug("{}: starting result merging for {} futures", methodName, totalBatches);

        for (int i = 0; i < futures.size(); i++) {
            CompletableFuture<Map<K, V>> future = futures.get(i);

            if (future.isDone() && !future.isCancelled()) {
                try {
                    Map<K, V> batchResult = future.getNow(null);
                    if (batchResult != null && !batchResult.isEmpty()) {
                        result.putAll(batchResult);
                        successCount++;
                        totalMergedItems += batchResult.size();

                        // 只在关键批次记录详细日志，减少日志量
                        if (successCount <= 3 || successCount >= totalBatches - 2) {
                            // Logs only the first three merges and those near the end by count:
                            // with 50 batches, successCount 1 to 3 and 48 to 50.
                            logger.debug("{}: merged batch {} successfully, batchSize={}, totalMerged={}",
                                    methodName, i, batchResult.size(), totalMergedItems);
                        }
                    } else {
                        emptyResultCount++;
                        logger.debug("{}: batch {} returned empty result", methodName, i);
                    }
                } catch (Exception e) {
                    // The first three errors get full details, the fourth gets a single
                    // suppression notice, and later ones only add to the count.
                    errorCount++;
                    // 只在前几次记录错误详情
                    if (errorCount <= 3) {
                        logger.error("{}: failed to get batch result from future {}, error={}",
                                methodName, i, e.getMessage(), e);
                    } else if (errorCount == 4) {
                        logger.warn("{}: additional batch errors occurred (suppressed further details)", methodName);
                    }
                }
            } else if (future.isCancelled()) {
                cancelledCount++;
                logger.debug("{}: batch {} was cancelled", methodName, i);
            }
        }

        // 计算成功率
        double successRate = ((double) successCount / totalBatches * 100.0);

        // successRate counts batches, not items: 50 batches with 47 non-empty maps give 94.0, and
        // empty or cancelled batches lower it just as errors do.
        logger.info("{}: result merging completed - totalBatches={}, success={}, emptyResults={}, errors={}, cancelled={}, successRate={}%, mergedItems={}",
                methodName, totalBatches, successCount, emptyResultCount, errorCount, cancelledCount, successRate, totalMergedItems);

        // A timeout takes precedence over the partial-success warning, so at most one warning is
        // logged.
        if (timeoutOccurred) {
            logger.warn("{}: processing completed with timeout - successRate={}%, this may indicate performance issues",
                    methodName, successRate);
        } else if (successRate < 100.0) {
            logger.warn("{}: partial success - successRate={}%, investigate failed batches", methodName, successRate);
        } else {
            logger.info("{}: all batches merged successfully - successRate=100%", methodName);
        }
    }

    /**
     * A positive request is kept up to MAX_BATCH_SIZE, so 8000 becomes 5000 and 1000 stays 1000.
     * Only zero or negative requests fall through to the tiers, where 120000 items get 2000 and
     * 300000 get 5000. Every path returns a positive value, which partitionList relies on.
     */
    private static int calculateOptimalBatchSize(int totalSize, int customBatchSize) {
        if (customBatchSize > 0) {
            return Math.min(customBatchSize, MAX_BATCH_SIZE);
        }
        
        if (totalSize <= SMALL_DATASET_THRESHOLD) {
            return SMALL_DATASET_BATCH_SIZE;
        } else if (totalSize <= MEDIUM_DATASET_THRESHOLD) {
            return MEDIUM_DATASET_BATCH_SIZE;
        } else if (totalSize <= LARGE_DATASET_THRESHOLD) {
            return LARGE_DATASET_BATCH_SIZE;
        } else {
            return MAX_BATCH_SIZE;
        }
    }

    /**
     * In the smallest tier the count is also capped at totalSize, so 300 items give 300 permits.
     * Above MEDIUM_DATASET_THRESHOLD, every size gets 5000.
     */
    private static int calculateOptimalConcurrency(int totalSize) {
        if (totalSize <= SMALL_DATASET_THRESHOLD) {
            return Math.min(MAX_CONCURRENCY_SMALL, totalSize);
        } else if (totalSize <= MEDIUM_DATASET_THRESHOLD) {
            return MAX_CONCURRENCY_MEDIUM;
        } else {
            return MAX_CONCURRENCY_LARGE;
        }
    }

    /**
     * Splits the list into consecutive chunks of batchSize, with a shorter final chunk: 12345
     * items at 5000 give 5000, 5000 and 2345. Each chunk is copied out of the subList view into
     * its own ArrayList. batchSize must be positive for i to advance.
     */
    private static <T> List<List<T>> partitionList(List<T> list, int batchSize) {
        List<List<T>> batches = new ArrayList<>();
        for (int i = 0; i < list.size(); i += batchSize) {
            int end = Math.min(i + batchSize, list.size());
            batches.add(new ArrayList<>(list.subList(i, end)));
        }
        return batches;
    }
}
