/*
 * Drives DataClearService by hand outside Spring. main starts the cleanup scheduler, feeds one
 * record and then a large batch under the same key, finalizes that key and prints usage and stats.
 * It stops the scheduler in a finally block, so the scheduler's non-daemon thread does not keep
 * the JVM alive. performanceTest writes to a second key from a thread pool and reports the elapsed
 * time.
 */
package com.teldatro.device.modules.onlineDetail;

import com.teldatro.device.modules.onlineDetail.model.KafkaOnlineDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataClearServiceExample {

    private static final Logger log = LoggerFactory.getLogger(DataClearServiceExample.class);
    
    public static void main(String[] args) {
        // Constructed with new, so the Spring @Component annotation plays no part here.
        DataClearService service = new DataClearService();
        service.startMemoryManagement();
        try {
            demonstrateSingleDataProcessing(service);
            demonstrateBatchDataProcessing(service);
            demonstrateFinalDataClear(service);
            demonstrateMemoryMonitoring(service);
        } finally {
            service.stopMemoryManagement();
        }
    }

    private static void demonstrateSingleDataProcessing(DataClearService service) {
        // All three data demos share this key, so the batch adds to the cache that already holds
        // this record, and clearDataFinal works on both.
        String key = "2023-12-01@shard1";
        KafkaOnlineDataSource data = new KafkaOnlineDataSource();
        data.setId("device_001");
        data.setTs(System.currentTimeMillis());
        data.setStatus(1);
        service.clearData(key, data);
        
        log.info("Single data processing completed for device: {}", data.getId());
    }
    private static void demonstrateBatchDataProcessing(DataClearService service) {
        String key = "2023-12-01@shard1";
        List<KafkaOnlineDataSource> dataList = new ArrayList<>();
        // 1,000 devices times 500 records gives 500,000 records; ids run from device_000 to
        // device_999, so device_001 also holds the single record.
        for (int i = 0; i < 1000; i++) {
            for (int j = 0; j < 500; j++) {
                KafkaOnlineDataSource data = new KafkaOnlineDataSource();
                data.setId("device_" + String.format("%03d", i));
                // Timestamps are one second apart and statuses alternate 1 and 0, so no device
                // comes near the 1,000-timestamp trim limit.
                data.setTs(System.currentTimeMillis() + j * 1000);
                data.setStatus(j % 2 == 0 ? 1 : 0);
                dataList.add(data);
            }
        }
        
        log.info("Processing batch data: {} entries", dataList.size());
        service.clearDataBatch(key, dataList);
        log.info("Batch data processing completed");
    }
    private static void demonstrateFinalDataClear(DataClearService service) {
        String key = "2023-12-01@shard1";
        log.info("Starting final data clear for key: {}", key);
        service.clearDataFinal(key);
        log.info("Final data clear completed for key: {}", key);
    }
    private static void demonstrateMemoryMonitoring(DataClearService service) {
        log.info("Current memory usage: {}", service.getMemoryUsage());
        log.info("Cleanup statistics: {}", service.getCleanupStats());
        // With only one key in rawMap, well below 150, this call records a skipped cleanup,
        // provided no operation is still active.
        service.performMemoryCleanup();
        log.info("Manual memory cleanup completed");
    }
    /**
     * 100 tasks on a pool of twice the CPU count each add 10 records with distinct device ids to
     * one key, giving 1,000 devices in that cache.
     */
    private static void performanceTest(DataClearService service) {
        int threadCount = Runtime.getRuntime().availableProcessors() * 2;
        ExecutorService executor = Executors.newFixedThreadPool(threadCount);
        
        String key = "2023-12-01@shard_performance";
        long startTime = System.currentTimeMillis();
        for (int t = 0; t < 100; t++) {
            final int threadId = t;
            executor.submit(() -> {
                List<KafkaOnlineDataSource> threadData = new ArrayList<>();
                for (int i = 0; i < 10; i++) {
                    KafkaOnlineDataSource data = new KafkaOnlineDataSource();
                    data.setId("thread_" + threadId + "_device_" + i);
                    data.setTs(System.currentTimeMillis());
                    data.setStatus(i % 2);
                    threadData.add(data);
                }
                service.clearDataBatch(key, threadData);
            });
        }
        executor.shutdown();
        try {
            // Waits at most one minute; the elapsed time logged below covers whatever finished by
            // then.
            executor.awaitTermination(1, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        
        long endTime = System.currentTimeMillis();
        log.info("Performance test completed. Time: {}ms", endTime - startTime);
        log.info("Final memory usage: {}", service.getMemoryUsage());
    }
}
