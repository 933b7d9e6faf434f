/*
 * Runs a caller-supplied query function over a list and returns the joined results, either in one
 * call or split into sublists run at once on virtual threads. executeSmartQuery picks the path by
 * list size. Up to 1000 items, the function gets the whole list. Above that,
 * getOptimalPartitionSize chooses a sublist size and partitionList copies out the sublists. Each
 * sublist then runs on its own virtual thread, with the caller's MDC logging context copied in.
 * Results are gathered in sublist order, and a sublist that fails or does not finish in time stops
 * the whole call with an IllegalStateException.
 */
package com.teldatro.device.platform.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.util.CollectionUtils;

/**
 * 智能数据查询工具类
 * 根据数据量自动选择最优的查询策略，避免不必要的并行化开销
 */
public class SmartDataQueryUtil {

    private static final Logger log = LoggerFactory.getLogger(SmartDataQueryUtil.class);

    // 数据量阈值配置
    private static final int SMALL_DATA_THRESHOLD = 1000;      // 小数据阈值
    /**
     * These thresholds are inclusive upper bounds: a size equal to one falls in that tier, so
     * exactly 5000 items still use the 500-item sublists.
     */
    private static final int MEDIUM_DATA_THRESHOLD = 5000;     // 中等数据阈值
    private static final int LARGE_DATA_THRESHOLD = 20000;     // 大数据阈值
    private static final int HUGE_DATA_THRESHOLD = 100000;     // 超大数据阈值
    private static final int EXTREME_DATA_THRESHOLD = 500000;  // 极大数据阈值
    private static final int MASSIVE_DATA_THRESHOLD = 1000000; // 海量数据阈值

    // 分片大小配置
    private static final int SMALL_DATA_PARTITION_SIZE = 1000;   // 小数据分片大小
    /**
     * The medium tier uses smaller sublists than the large tier, so 5000 items give 10 sublists of
     * 500 while 5001 items give 6 sublists of up to 1000.
     */
    private static final int MEDIUM_DATA_PARTITION_SIZE = 500;   // 中等数据分片大小
    private static final int LARGE_DATA_PARTITION_SIZE = 1000;   // 大数据分片大小
    private static final int HUGE_DATA_PARTITION_SIZE = 2000;    // 超大数据分片大小
    private static final int EXTREME_DATA_PARTITION_SIZE = 5000; // 极大数据分片大小
    private static final int MASSIVE_DATA_PARTITION_SIZE = 10000;// 海量数据分片大小

    // 超时配置
    private static final int TASK_TIMEOUT_SECONDS = 45;          // 单个分片任务的超时时间（秒）

    // 虚拟线程配置
    private static final int MAX_VIRTUAL_THREADS = 200;

    /**
     * 智能执行数据查询，根据数据量自动选择最优处理方式
     *
     * @param dataList 待处理的数据列表
     * @param queryFunction 查询函数，接受分片数据返回结果列表
     * @param logPrefix 日志前缀，用于标识方法调用
     * @param <T> 输入数据类型
     * @param <R> 返回结果类型
     * @return 查询结果列表
     */
    public static <T, R> List<R> executeSmartQuery(
            List<T> dataList,
            Function<List<T>, List<R>> queryFunction,
            String logPrefix) {

        // A null or empty list returns a new mutable empty list without calling queryFunction at
        // all.
        if (CollectionUtils.isEmpty(dataList)) {
            return new ArrayList<>();
        }

        int dataSize = dataList.size();
        // The strategy label only feeds the log lines; the path taken depends on the size check
        // below.
        String strategy = getProcessingStrategy(dataSize);

        // 小数据量直接查询，否则分片后并行查询
        if (dataSize <= SMALL_DATA_THRESHOLD) {
            log.info("{}：数据量({})，使用{}模式", logPrefix, dataSize, strategy);
            return executeDirectQuery(dataList, queryFunction, logPrefix);
        } else {
            // For sizes above 1000 this returns a positive size from the tier table, e.g. 150000
            // items give sublists of 5000.
            int partitionSize = getOptimalPartitionSize(dataSize);
            log.info("{}：数据量({})，使用{}模式，分片大小={}",
                    logPrefix, dataSize, strategy, partitionSize);
            return executeVirtualThreadQueryInternal(dataList, partitionSize, queryFunction, logPrefix);
        }
    }

    /**
     * 直接查询，不使用并行处理
     */
    private static <T, R> List<R> executeDirectQuery(
            List<T> dataList,
            Function<List<T>, List<R>> queryFunction,
            String logPrefix) {
        // Any exception is logged and rethrown, so the caller can tell a failure from no results.
        try {
            return queryFunction.apply(dataList);
        } catch (Exception e) {
            log.error("{}直接查询异常", logPrefix, e);
            throw e;
        }
    }

    /**
     * 虚拟线程并行查询（内部实现）
     */
    private static <T, R> List<R> executeVirtualThreadQueryInternal(
            List<T> dataList,
            int partitionSize,
            Function<List<T>, List<R>> queryFunction,
            String logPrefix) {

        // 150000 items with size 5000 give 30 sublists; with the 200-thread cap the thread count
        // for that case is min(30, 200) = 30.
        List<List<T>> dataPartitions = partitionList(dataList, partitionSize);
        int virtualThreadCount = calculateOptimalVirtualThreadCount(dataPartitions.size(), dataList.size());

        log.info("{}：数据量={}, 分片数={}, 分片大小={}, 使用虚拟线程数={}",
                logPrefix, dataList.size(), dataPartitions.size(), partitionSize, virtualThreadCount);

        // 在启动任务前捕获MDC上下文
        Map<String, String> mdcContext = MDC.getCopyOfContextMap();

        // Closing the executor when the try block ends waits for every submitted task to finish,
        // so even when one sublist fails and the exception leaves this block, the call returns
        // only after the other threads are done.
        try (ExecutorService executor = Executors.newVirtualThreadPerTaskExecutor()) {
            return processPartitionsWithVirtualThreads(dataPartitions, queryFunction, logPrefix, mdcContext, executor);
        }
    }

    /**
     * 使用虚拟线程并行处理数据分片
     */
    private static <T, R> List<R> processPartitionsWithVirtualThreads(
            List<List<T>> dataPartitions,
            Function<List<T>, List<R>> queryFunction,
            String logPrefix,
            Map<String, String> mdcContext,
            ExecutorService executor) {

        // toList forces the stream, so every sublist is submitted before any result is awaited
        // below.
        List<CompletableFuture<List<R>>> futures = dataPartitions.stream()
                .map(partition -> CompletableFuture.supplyAsync(() -> {
                    // 在子线程中恢复MDC上下文
                    if (mdcContext != null) {
                        // setContextMap replaces the thread's map, so each task starts with
                        // exactly the caller's entries; when the caller had no context,
                        // getCopyOfContextMap returned null and this step is skipped.
                        MDC.setContextMap(mdcContext);
                    }
                    try {
                        return queryFunction.apply(partition);
                    } finally {
                        // 清理当前线程的MDC上下文
                        MDC.clear();
                    }
                }, executor))
                .toList();

        List<R> allResults = new ArrayList<>();

        for (CompletableFuture<List<R>> future : futures) {
            try {
                // The 45-second wait starts when the loop reaches this future, not when the task
                // was submitted, and futures are awaited in sublist order, so results keep the
                // input order.
                List<R> results = future.get(TASK_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                // Null or empty partial results add nothing rather than causing an error.
                if (!CollectionUtils.isEmpty(results)) {
                    allResults.addAll(results);
                }
            } catch (InterruptedException e) {
                // An interrupted wait is logged and the partition skipped. A failed or timed-out
                // partition is logged and rethrown below, so the caller never receives partial
                // output as if complete.
                log.error("{}虚拟线程执行异常", logPrefix, e);
                Thread.currentThread().interrupt();
            } catch (ExecutionException | TimeoutException e) {
                log.error("{}虚拟线程执行异常", logPrefix, e);
                // For an ExecutionException, the cause is whatever queryFunction threw in the
                // task, and it stays reachable as the cause chain of this unchecked exception.
                throw new IllegalStateException(logPrefix + "虚拟线程执行异常", e);
            }
        }

        return allResults;
    }

    /**
     * 计算最优的虚拟线程数量
     */
    private static int calculateOptimalVirtualThreadCount(int partitionCount, int totalDataSize) {
        // Zero or one sublist gives 1; above that the cap grows with the total size, e.g. 6
        // sublists of 3000 items give min(6, 20) = 6.
        if (partitionCount <= 1) {
            return 1;
        }

        // 根据数据量动态调整虚拟线程数，按从低到高的有序判断
        if (totalDataSize <= SMALL_DATA_THRESHOLD) {
            return Math.min(partitionCount, 5);        // 小数据：最多5线程
        } else if (totalDataSize <= MEDIUM_DATA_THRESHOLD) {
            return Math.min(partitionCount, 20);      // 中等数据：最多20线程
        } else if (totalDataSize <= LARGE_DATA_THRESHOLD) {
            return Math.min(partitionCount, 50);      // 大数据：最多50线程
        } else if (totalDataSize <= HUGE_DATA_THRESHOLD) {
            return Math.min(partitionCount, 100);     // 超大数据：最多100线程
        } else { // totalDataSize > 100000
            // Any size above 100000 uses the same cap of 200, whatever its tier in the partition
            // table.
            return Math.min(partitionCount, MAX_VIRTUAL_THREADS); // 极大/海量数据：使用配置的上限
        }
    }

    /**
     * 将大列表分割为小列表
     */
    public static <T> List<List<T>> partitionList(List<T> list, int partitionSize) {
        // A null or empty list, or a size of zero or less, gives an immutable empty list;
        // getOptimalPartitionSize(0) returns 0 and would land here.
        if (CollectionUtils.isEmpty(list) || partitionSize <= 0) {
            return Collections.emptyList();
        }

        List<List<T>> partitions = new ArrayList<>();
        int size = list.size();

        for (int i = 0; i < size; i += partitionSize) {
            int end = Math.min(i + partitionSize, size);
            // Each sublist is copied into its own ArrayList, so tasks hold no views into the
            // caller's list; 2500 items with size 1000 give slices 0–1000, 1000–2000 and
            // 2000–2500.
            partitions.add(new ArrayList<>(list.subList(i, end)));
        }

        return partitions;
    }

    /**
     * 获取当前数据量对应的处理策略说明
     * @param dataSize 数据量
     * @return 处理策略描述
     */
    public static String getProcessingStrategy(int dataSize) {
        // The tiers mirror getOptimalPartitionSize and each label quotes the size that method
        // returns; above 1000000 both methods use the same 10000 size as the tier below.
        if (dataSize <= SMALL_DATA_THRESHOLD) {
            return "直接处理";
        } else if (dataSize <= MEDIUM_DATA_THRESHOLD) {
            return "标准分片(" + MEDIUM_DATA_PARTITION_SIZE + ")";
        } else if (dataSize <= LARGE_DATA_THRESHOLD) {
            return "优化分片(" + LARGE_DATA_PARTITION_SIZE + ")";
        } else if (dataSize <= HUGE_DATA_THRESHOLD) {
            return "小分片(" + HUGE_DATA_PARTITION_SIZE + ")";
        } else if (dataSize <= EXTREME_DATA_THRESHOLD) {
            return "极小分片(" + EXTREME_DATA_PARTITION_SIZE + ")";
        } else if (dataSize <= MASSIVE_DATA_THRESHOLD) {
            return "海量分片(" + MASSIVE_DATA_PARTITION_SIZE + ")";
        } else {
            return "极限分片(" + MASSIVE_DATA_PARTITION_SIZE + ")";
        }
    }

    /**
     * 获取最优分片大小
     */
    public static int getOptimalPartitionSize(int dataSize) {
        if (dataSize <= SMALL_DATA_THRESHOLD) {
            // Up to 1000 items the whole list would be one sublist, though executeSmartQuery sends
            // such lists down the direct path instead.
            return dataSize; // 不分片
        } else if (dataSize <= MEDIUM_DATA_THRESHOLD) {
            return MEDIUM_DATA_PARTITION_SIZE;
        } else if (dataSize <= LARGE_DATA_THRESHOLD) {
            return LARGE_DATA_PARTITION_SIZE;
        } else if (dataSize <= HUGE_DATA_THRESHOLD) {
            return HUGE_DATA_PARTITION_SIZE;
        } else if (dataSize <= EXTREME_DATA_THRESHOLD) {
            return EXTREME_DATA_PARTITION_SIZE;
        } else { // 海量及以上数据
            return MASSIVE_DATA_PARTITION_SIZE;
        }
    }
}
