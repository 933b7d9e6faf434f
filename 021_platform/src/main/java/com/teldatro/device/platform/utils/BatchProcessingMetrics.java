/*
 * Tracks the progress of a job split into fixed-size batches and reports it through SLF4J logging.
 * The constructor fixes the batch count and starts the clock. Callers then report each batch
 * through batchStarted, batchCompleted or batchFailed. These update atomic counters, so workers on
 * several threads can report into one instance. batchCompleted logs progress and speed, and at
 * some points a fuller status line with an estimated finish time and heap use; reportFinalResult
 * gives the closing summary. The getters work out the same figures on demand from the counters and
 * the clock.
 */
package com.teldatro.device.platform.utils;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 批处理性能指标监控工具类
 * 用于监控和报告批处理任务的进度和性能指标
 */
public class BatchProcessingMetrics {

    private static final Logger logger = LoggerFactory.getLogger(BatchProcessingMetrics.class);

    private final String methodName;
    private final int totalItems;
    private final int batchSize;
    /**
     * Rounded up so a short last batch still counts: 2500 items with batchSize 1000 give ceil(2.5)
     * = 3 batches.
     */
    private final int totalBatches;

    // 线程安全的计数器
    private final AtomicLong startTime = new AtomicLong();
    /**
     * Each counter is updated atomically, but the report methods read them one at a time, so under
     * concurrent updates one line may mix values from slightly different moments.
     */
    private final AtomicInteger completedBatches = new AtomicInteger(0);
    private final AtomicInteger processedItems = new AtomicInteger(0);
    private final AtomicInteger failedBatches = new AtomicInteger(0);

    /**
     * The start time is taken here, so every rate and elapsed time is measured from construction,
     * not from the first batchStarted call.
     */
    public BatchProcessingMetrics(String methodName, int totalItems, int batchSize) {
        this.methodName = methodName;
        this.totalItems = totalItems;
        this.batchSize = batchSize;
        this.totalBatches = (int) Math.ceil((double) totalItems / batchSize);
        this.startTime.set(System.currentTimeMillis());
    }

    /**
     * 记录批处理开始
     * @param batchIndex 批次索引
     */
    public void batchStarted(int batchIndex) {
        // batchIndex is zero-based; the log shows it plus one, so index 0 appears as batch 1/3.
        logger.debug("{}: Batch {}/{} started", methodName, batchIndex + 1, totalBatches);
    }

    /**
     * 记录批处理完成
     * @param batchIndex 批次索引
     * @param itemsProcessed 处理的项目数量
     */
    public void batchCompleted(int batchIndex, int itemsProcessed) {
        // Only completed batches advance progress; batchFailed adds neither to this counter nor to
        // processedItems.
        int completed = completedBatches.incrementAndGet();
        processedItems.addAndGet(itemsProcessed);

        long elapsedTime = System.currentTimeMillis() - startTime.get();
        double progress = (double) completed / totalBatches * 100;
        // Rate over all items since construction, not just this batch: 5000 items after 2500 ms
        // give 5000 / 2.5 = 2000 items/sec.
        double itemsPerSecond = processedItems.get() / (elapsedTime / 1000.0);

        logger.info("{}: Batch {}/{} completed - Progress: {}%, Items/sec: {}",
                   methodName, batchIndex + 1, totalBatches, String.format("%.1f", progress),
                   String.format("%.0f", itemsPerSecond));

        // 每完成10个批次，或进度接近10%的整数倍时，输出详细的进度信息
        if (completed % 10 == 0 || progress % 10 < 1) {
            // Reached when the count is a multiple of 10, or when progress is within 1 point above
            // a multiple of 10: with 3 batches, the third gives 100.0 and 100 % 10 = 0, while the
            // first gives 33.3, which does not qualify.
            reportDetailedStatus();
        }
    }

    /**
     * 记录批处理失败
     * @param batchIndex 批次索引
     * @param errorMessage 错误信息
     */
    public void batchFailed(int batchIndex, String errorMessage) {
        // Failed batches count toward isCompleted but lower the success rate in reportFinalResult.
        failedBatches.incrementAndGet();
        logger.error("{}: Batch {}/{} failed - {}",
                    methodName, batchIndex + 1, totalBatches, errorMessage);
    }

    /**
     * 报告详细的进度状态
     */
    public void reportDetailedStatus() {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - startTime.get();
        int completed = completedBatches.get();
        int processed = processedItems.get();
        int failed = failedBatches.get();

        double progress = (double) completed / totalBatches * 100;
        double itemsPerSecond = (double) processed / (elapsedTime / 1000.0);
        // Remaining items divided by the current average rate: 1500 left at 500 items/sec gives an
        // estimated 3 s.
        double estimatedRemainingTime = (totalItems - processed) / itemsPerSecond;

        // 内存使用情况
        Runtime runtime = Runtime.getRuntime();
        // Used heap is the committed heap minus its free part, shown as a share of the maximum
        // heap the JVM may grow to.
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        double memoryUsage = (double) usedMemory / maxMemory * 100;

        logger.info("{}: STATUS - Progress: {}% ({}/{} batches), Items: {}/{}, Failed: {}, " +
                   "Speed: {} items/sec, ETA: {}s, Memory: {}% used",
                   methodName, String.format("%.1f", progress), completed, totalBatches, processed, totalItems, failed,
                   String.format("%.0f", itemsPerSecond), String.format("%.0f", estimatedRemainingTime),
                   String.format("%.1f", memoryUsage));
    }

    /**
     * 报告最终结果
     */
    public void reportFinalResult() {
        long totalTime = System.currentTimeMillis() - startTime.get();
        int completed = completedBatches.get();
        int processed = processedItems.get();
        int failed = failedBatches.get();

        // Counts completed batches against the planned total, so 9 done and 1 failed out of 10
        // show 90.0%.
        double successRate = (double) completed / totalBatches * 100;
        double itemsPerSecond = (double) processed / (totalTime / 1000.0);

        logger.info("{}: FINAL RESULT - Time: {}ms, Batches: {}/{}, Items: {}/{}, " +
                   "Success Rate: {}%, Speed: {} items/sec",
                   methodName, totalTime, completed, totalBatches, processed, totalItems,
                   String.format("%.1f", successRate), String.format("%.0f", itemsPerSecond));

        if (failed > 0) {
            logger.warn("{}: {} batches failed during processing", methodName, failed);
        }
    }

    /**
     * 获取当前进度百分比
     */
    public double getProgressPercentage() {
        return (double) completedBatches.get() / totalBatches * 100;
    }

    /**
     * 获取当前处理速度（项目/秒）
     */
    public double getProcessingSpeed() {
        long elapsedTime = System.currentTimeMillis() - startTime.get();
        // With no measurable elapsed time the speed is reported as 0 rather than divided by zero.
        if (elapsedTime == 0) return 0;
        return (double) processedItems.get() / (elapsedTime / 1000.0);
    }

    /**
     * 获取预估剩余时间（秒）
     */
    public double getEstimatedRemainingTime() {
        double speed = getProcessingSpeed();
        // A zero speed, meaning nothing processed yet or no time elapsed, gives Double.MAX_VALUE
        // as the estimate.
        if (speed == 0) return Double.MAX_VALUE;
        return (totalItems - processedItems.get()) / speed;
    }

    /**
     * 检查是否完成
     */
    public boolean isCompleted() {
        // True once every planned batch has either completed or failed, so a run with failures
        // still counts as finished.
        return completedBatches.get() + failedBatches.get() >= totalBatches;
    }

    /**
     * 获取内存使用率
     */
    public double getMemoryUsagePercentage() {
        Runtime runtime = Runtime.getRuntime();
        long usedMemory = runtime.totalMemory() - runtime.freeMemory();
        long maxMemory = runtime.maxMemory();
        return (double) usedMemory / maxMemory * 100;
    }
}
