/*
 * Buffers device status records in memory, grouped first by a caller-supplied key and then by
 * device id, with each device's statuses kept in timestamp order. clearData and clearDataBatch add
 * records; clearDataFinal then, per device and in parallel, merges in the statuses returned by
 * getDateLastInfo and drops consecutive repeats of the same status. Every add and merge is
 * bracketed by ProcessingStatus start and end calls, which the scheduled performMemoryCleanup
 * reads so it can leave caches still in use alone. Once startMemoryManagement has been called,
 * cleanup runs every ten minutes until stopMemoryManagement shuts the scheduler down.
 */
package com.teldatro.device.modules.onlineDetail;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.modules.onlineDetail.model.KafkaOnlineDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DataClearService {

    private static final Logger log = LoggerFactory.getLogger(DataClearService.class);

    /**
     * Per-key store: device id maps to that device's statuses, ordered by timestamp. The outer map
     * is concurrent, and each device's TreeMap is guarded by locking on the TreeMap itself.
     */
    private static class DeviceDataCache {
        /**
         * The rawMap key this cache is stored under; the cleanup methods look up the cache's
         * activity by this field, so it must match that map key.
         */
        private String key;
        private final long creationTime;
        /**
         * Each inner TreeMap iterates in ascending timestamp order, which the timestamp trimming
         * and the de-duplication below rely on.
         */
        private final ConcurrentHashMap<String, TreeMap<Long, Integer>> deviceCache = new ConcurrentHashMap<>();
        /**
         * Leaves key null; clearData and clearDataBatch fill it in if they find a cache without
         * one in rawMap.
         */
        public DeviceDataCache() {
            this.creationTime = System.currentTimeMillis();
        }
        
        
        public DeviceDataCache(String key) {
            this.key = key;
            this.creationTime = System.currentTimeMillis();
        }
        
        public String getKey() {
            return key;
        }
        
        public void setKey(String key) {
            this.key = key;
        }
        
        public long getCreationTime() {
            return creationTime;
        }
        

        /**
         * computeIfAbsent yields one TreeMap per device, so every writer locks the same object; a
         * repeated timestamp replaces the earlier status.
         */
        public void putData(String deviceId, long timestamp, int status) {
            TreeMap<Long, Integer> timeMap = deviceCache.computeIfAbsent(deviceId, k -> new TreeMap<>());
            synchronized (timeMap) {
                timeMap.put(timestamp, status);
            }
        }
        
        /**
         * Entries in data overwrite any existing status at the same timestamp.
         */
        public void putAllData(String deviceId, Map<Long, Integer> data) {
            TreeMap<Long, Integer> timeMap = deviceCache.computeIfAbsent(deviceId, k -> new TreeMap<>());
            synchronized (timeMap) {
                timeMap.putAll(data);
            }
        }
        
        public TreeMap<Long, Integer> getDeviceData(String deviceId) {
            return deviceCache.get(deviceId);
        }
        
        /**
         * Returns the live key view of the concurrent map rather than a copy, so it reflects
         * devices added or removed later.
         */
        public Set<String> getAllDeviceIds() {
            return deviceCache.keySet();
        }
        
        /**
         * Hands out the backing map itself; reading an inner TreeMap consistently needs the same
         * lock that putData takes.
         */
        public Map<String, TreeMap<Long, Integer>> getAllData() {
            return deviceCache;
        }
        
        public void removeDevice(String deviceId) {
            deviceCache.remove(deviceId);
        }
        
        public void clear() {
            deviceCache.clear();
        }
        
        public int size() {
            return deviceCache.size();
        }
    }
    /**
     * One DeviceDataCache per key, e.g. "2023-12-01@shard1"; processDeviceData passes the part
     * before the first '@' to getDateLastInfo.
     */
    private final Map<String, DeviceDataCache> rawMap = new ConcurrentHashMap<>();
    private static final int MAX_CACHE_ENTRIES = 100;
    /**
     * Ten minutes, used as the scheduler's initial delay and period and as the wait recorded for
     * two of the three kinds of skipped cleanup.
     */
    private static final long MEMORY_CLEANUP_INTERVAL_MS = 10 * 60 * 1000;
    /**
     * Above 10,000 devices, a cache is cut back toward 7,500.
     */
    private static final int MAX_DEVICE_IDS_PER_CACHE = 10000;
    /**
     * Above 1,000 timestamps, a device keeps only its newest 750.
     */
    private static final int MAX_TIMESTAMPS_PER_DEVICE = 1000;
    /**
     * Cleanup starts only when rawMap holds more than (int)(100 * 1.5) = 150 caches.
     */
    private static final double CLEANUP_THRESHOLD = 1.5;
    /**
     * A key must have been idle for at least 30 s before cleanup may trim or remove its cache.
     */
    private static final long CLEANUP_SAFETY_DELAY_MS = 30 * 1000;
    public Map<String, DeviceDataCache> getRawMap() {
        return rawMap;
    }

    /**
     * Records which keys are inside an operation and when each key was last touched; activeKeys
     * holds a key once, while activeOperations counts every overlapping operation.
     */
    private static class ProcessingStatus {
        private final Set<String> activeKeys = Collections.synchronizedSet(new HashSet<>());
        private final Map<String, Long> lastActivityTime = new ConcurrentHashMap<>();
        private final AtomicLong totalOperations = new AtomicLong(0);
        private final AtomicLong activeOperations = new AtomicLong(0);
        
        /**
         * Must be paired with endOperation in a finally block, as each caller here does; otherwise
         * activeOperations stays raised and performMemoryCleanup skips every run.
         */
        public void startOperation(String key) {
            activeKeys.add(key);
            lastActivityTime.put(key, System.currentTimeMillis());
            activeOperations.incrementAndGet();
            totalOperations.incrementAndGet();
        }
        
        public void endOperation(String key) {
            activeKeys.remove(key);
            // The end time is stored as well, so the idle clock runs from when work finished, not
            // from when it started.
            lastActivityTime.put(key, System.currentTimeMillis());
            activeOperations.decrementAndGet();
        }
        
        public boolean isKeyActive(String key) {
            return activeKeys.contains(key);
        }
        
        public boolean hasActiveOperations() {
            return activeOperations.get() > 0;
        }
        
        /**
         * Keys never seen return Long.MAX_VALUE, so they always count as idle past the 30 s delay.
         */
        public long getInactiveTime(String key) {
            Long lastActivity = lastActivityTime.get(key);
            return lastActivity != null ? System.currentTimeMillis() - lastActivity : Long.MAX_VALUE;
        }
        
        public long getTotalOperations() {
            return totalOperations.get();
        }
        
        public long getActiveOperations() {
            return activeOperations.get();
        }
    }
    /**
     * Counters guarded by the instance lock, so scheduled and manual cleanups can update them from
     * different threads.
     */
    private static class CleanupStats {
        private int totalCleanups = 0;
        private long totalEntriesRemoved = 0;
        private long lastCleanupTime = 0;
        private int skippedCleanups = 0;
        private long totalSkippedTime = 0;
        
        public synchronized void recordCleanup(int entriesRemoved) {
            totalCleanups++;
            totalEntriesRemoved += entriesRemoved;
            lastCleanupTime = System.currentTimeMillis();
        }
        
        /**
         * skipReason is the wait in milliseconds that the skip implies; getStats averages it, e.g.
         * skips of 600,000 and 30,000 give an average of 315,000 ms.
         */
        public synchronized void recordSkippedCleanup(long skipReason) {
            skippedCleanups++;
            totalSkippedTime += skipReason;
        }
        
        public synchronized String getStats() {
            return String.format("Cleanups: %d, Entries removed: %d, Skipped: %d, Last cleanup: %s, Avg skip time: %dms",
                    totalCleanups, totalEntriesRemoved, skippedCleanups, 
                    lastCleanupTime > 0 ? new Date(lastCleanupTime) : "Never",
                    skippedCleanups > 0 ? totalSkippedTime / skippedCleanups : 0);
        }
    }
    private final ProcessingStatus processingStatus = new ProcessingStatus();
    private final CleanupStats cleanupStats = new CleanupStats();
    /**
     * Created by startMemoryManagement and kept after shutdown; isShutdown on it is how the start
     * guard tells a running scheduler from a stopped one.
     */
    private ScheduledExecutorService scheduler;

    public void startMemoryManagement() {
        if (scheduler != null && !scheduler.isShutdown()) {
            log.warn("Memory management is already running");
            return;
        }
        
        // A single thread means cleanup runs never overlap; the first run happens one full
        // interval after start.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(
                this::performMemoryCleanup,
                MEMORY_CLEANUP_INTERVAL_MS,
                MEMORY_CLEANUP_INTERVAL_MS,
                TimeUnit.MILLISECONDS
        );
        
        log.info("Memory management started with cleanup interval: {} minutes", 
                MEMORY_CLEANUP_INTERVAL_MS / (60 * 1000));
    }

    public void stopMemoryManagement() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
            try {
                // Gives an in-flight cleanup up to 5 s to finish before interrupting it.
                if (!scheduler.awaitTermination(5, TimeUnit.SECONDS)) {
                    scheduler.shutdownNow();
                }
            } catch (InterruptedException e) {
                scheduler.shutdownNow();
                // Restores the interrupt flag so the caller can still see it.
                Thread.currentThread().interrupt();
            }
            log.info("Memory management stopped");
        }
    }
    /**
     * Stores one record: its status goes under its timestamp in the device's map for this key.
     */
    public void clearData(String key, KafkaOnlineDataSource sourceData) {
        processingStatus.startOperation(key);
        try {
            DeviceDataCache cache = rawMap.computeIfAbsent(key, k -> new DeviceDataCache(k));
            // Keeps cache.key in step with the rawMap key, since cleanup looks up activity through
            // that field.
            if (cache.getKey() == null) {
                cache.setKey(key);
            }
            cache.putData(sourceData.getId(), sourceData.getTs(), sourceData.getStatus());
        } finally {
            processingStatus.endOperation(key);
        }
    }
    public void clearDataBatch(String key, List<KafkaOnlineDataSource> sourceDataList) {
        processingStatus.startOperation(key);
        try {
            DeviceDataCache cache = rawMap.computeIfAbsent(key, k -> new DeviceDataCache(k));
            if (cache.getKey() == null) {
                cache.setKey(key);
            }
            for (KafkaOnlineDataSource sourceData : sourceDataList) {
                cache.putData(sourceData.getId(), sourceData.getTs(), sourceData.getStatus());
            }
        } finally {
            processingStatus.endOperation(key);
        }
    }
    /**
     * Walks every device of one key, merging and de-duplicating each, then logs the whole cache as
     * JSON; the cache stays in rawMap, and an unknown or empty key only logs a warning.
     */
    public void clearDataFinal(String key) {
        DeviceDataCache cache = rawMap.get(key);
        if (cache == null || cache.size() == 0) {
            log.warn("{} data empty", key);
            return;
        }
        
        Set<String> deviceIds = cache.getAllDeviceIds();

        // Caps concurrent device processing at twice the CPU count and never above the device
        // count, e.g. 1,000 devices on 8 cores gives 16 permits.
        int maxConcurrency = Math.min(deviceIds.size(), Runtime.getRuntime().availableProcessors() * 2);
        Semaphore semaphore = new Semaphore(maxConcurrency);
        
        // One virtual thread per device; closing the executor at the end of the try block waits
        // for any tasks still running.
        try (ExecutorService executor = Executors.newVirtualThreadPerTaskExecutor()) {
            List<Runnable> tasks = new ArrayList<>();
            for (String deviceId : deviceIds) {
                tasks.add(() -> {
                    try {
                        semaphore.acquire();
                        try {
                            processDeviceData(key, deviceId, cache);
                        } finally {
                            semaphore.release();
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        log.error("device processing interrupted for deviceId: {}, key: {}", deviceId, key, e);
                    } catch (Exception e) {
                        log.error("device processing error for deviceId: {}, key: {}", deviceId, key, e);
                        semaphore.release();
                    }
                });
            }
            
            for (Runnable task : tasks) {
                executor.submit(task);
            }
            executor.shutdown();
            // Waits up to five minutes for all devices, then interrupts whatever is left.
            if (!executor.awaitTermination(5, TimeUnit.MINUTES)) {
                log.warn("clearDataFinal task execution timeout for key: {}", key);
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            log.error("clearDataFinal interrupted for key: {}", key, e);
        } catch (Exception e) {
            log.error("clearDataFinal error for key: {}", key, e);
        }
        // Runs after a timeout or error too, so the log shows the cache as it ended up.
        log.info("{} raw data :{}", key, JsonUtils.beanToJsonStringForLog(cache));
    }

    /**
     * Marks the key active for the length of each device's merge, which holds off
     * performMemoryCleanup while clearDataFinal is running.
     */
    private void processDeviceData(String key, String deviceId, DeviceDataCache cache) {
        processingStatus.startOperation(key);
        try {
            // Only the part of the key before the first '@' is passed, e.g. "2023-12-01@shard1"
            // gives "2023-12-01".
            Map<Long, Integer> dateLastInfo = this.getDateLastInfo(key.split("@")[0], deviceId);
            if (CollectionUtils.isNotEmpty(dateLastInfo)) {
                TreeMap<Long, Integer> deviceDataMap = cache.getDeviceData(deviceId);
                // The device may have been removed by cleanup after its id was listed; it is then
                // skipped.
                if (deviceDataMap != null) {
                    // Merging and de-duplicating under one lock keeps putData from landing between
                    // the two steps; merged entries replace any existing status at the same
                    // timestamp.
                    synchronized (deviceDataMap) {
                        deviceDataMap.putAll(dateLastInfo);
                        deduplicateDeviceData(deviceDataMap);
                    }
                }
            }
        } catch (Exception e) {
            log.error("processDeviceData error for deviceId: {}, key: {}", deviceId, key, e);
        } finally {
            processingStatus.endOperation(key);
        }
    }
    /**
     * Keeps only the first entry of each run of equal statuses in timestamp order, e.g. {10:1,
     * 20:1, 30:0, 40:0, 50:1} becomes {10:1, 30:0, 50:1}. The caller must hold the map's lock.
     */
    private void deduplicateDeviceData(TreeMap<Long, Integer> deviceDataMap) {
        if (deviceDataMap.size() <= 1) {
            return;
        }
        // Keys are collected first because removing from the TreeMap inside the for-each would
        // throw ConcurrentModificationException.
        List<Long> keysToRemove = new ArrayList<>();
        Integer previousValue = null;
        for (Map.Entry<Long, Integer> entry : deviceDataMap.entrySet()) {
            Integer currentValue = entry.getValue();
            if (previousValue != null && currentValue.equals(previousValue)) {
                keysToRemove.add(entry.getKey());
            }
            // Each entry is compared with the one just before it, even when that one is marked for
            // removal, so a run of any length collapses to its first entry.
            previousValue = currentValue;
        }
        
        for (Long key : keysToRemove) {
            deviceDataMap.remove(key);
        }
        
        log.debug("Removed {} duplicate entries from device data, remaining: {}", 
                 keysToRemove.size(), deviceDataMap.size());
    }
    /**
     * Checks run in order: any active operation, then cache count above 150, then whether every key
     * was touched within 30 seconds. Each skip is recorded with the wait it implies. Removal errors are
     * caught, so the fixed-rate schedule keeps running.
     */
    public void performMemoryCleanup() {
        long startTime = System.currentTimeMillis();
        log.info("检查是否需要执行内存清理...");
        if (processingStatus.hasActiveOperations()) {
            long waitTime = MEMORY_CLEANUP_INTERVAL_MS;
            cleanupStats.recordSkippedCleanup(waitTime);
            log.info("跳过清理：有 {} 个活跃操作", processingStatus.getActiveOperations());
            return;
        }
        // Counts keys, not devices or timestamp entries.
        int currentSize = rawMap.size();
        int cleanupThreshold = (int) (MAX_CACHE_ENTRIES * CLEANUP_THRESHOLD);
        if (currentSize <= cleanupThreshold) {
            long waitTime = MEMORY_CLEANUP_INTERVAL_MS; // 跳过本次清理
            cleanupStats.recordSkippedCleanup(waitTime);
            log.debug("跳过清理：当前大小 {} 未超过阈值 {}", currentSize, cleanupThreshold);
            return;
        }
        long currentTime = System.currentTimeMillis();
        boolean hasRecentActivity = true;
        // The whole cleanup is skipped only when every key was touched recently.
        for (Map.Entry<String, DeviceDataCache> entry : rawMap.entrySet()) {
            long inactiveTime = processingStatus.getInactiveTime(entry.getKey());
            if (inactiveTime >= CLEANUP_SAFETY_DELAY_MS) {
                hasRecentActivity = false;
                break;
            }
        }
        
        if (hasRecentActivity) {
            // This skip records only the 30 s safety delay as its wait, unlike the ten-minute
            // interval recorded by the other two.
            long waitTime = CLEANUP_SAFETY_DELAY_MS;
            cleanupStats.recordSkippedCleanup(waitTime);
            log.info("跳过清理：最近有数据操作，需要等待安全延迟期");
            return;
        }
        
        log.info("开始执行安全内存清理，当前缓存大小: {}, 阈值: {}", currentSize, cleanupThreshold);

        int removedEntries = 0;
        try {
            // Whole caches are removed first, then the remaining ones are trimmed; both steps
            // recheck each key's activity.
            removedEntries += cleanupOldestDevicesSafely();
            removedEntries += cleanupOldestCachesSafely();
            cleanupStats.recordCleanup(removedEntries);
            log.info("安全内存清理完成，删除了 {} 个缓存条目，耗时 {}ms", 
                    removedEntries, System.currentTimeMillis() - startTime);
        } catch (Exception e) {
            log.error("内存清理过程中发生错误", e);
        }
    }
    /**
     * Removes up to a quarter of the caches, most idle first, aiming for 85; e.g. 200 caches gives
     * min(200 - 85, 200 / 4) = 50 candidates. A candidate that is active or idle for under 30 s is
     * passed over and not replaced, so fewer may go.
     */
    private int cleanupOldestDevicesSafely() {
        int removed = 0;
        int currentSize = rawMap.size();
        int cleanupThreshold = (int) (MAX_CACHE_ENTRIES * CLEANUP_THRESHOLD);
        // Rechecks the 150-cache threshold because rawMap may have shrunk since
        // performMemoryCleanup measured it.
        if (currentSize <= cleanupThreshold) {
            return 0; 
        }
        // Copied into a list so the entries can be sorted; changes to rawMap after this point are
        // not seen by the loop.
        List<Map.Entry<String, DeviceDataCache>> entries = new ArrayList<>(rawMap.entrySet());
        // Sorts by descending inactive time, so the loop looks first at the caches with the most
        // idle time.
        entries.sort(Map.Entry.comparingByValue((cache1, cache2) -> {
            Long time1 = cache1.getCreationTime();
            Long time2 = cache2.getCreationTime();
            long inactive1 = processingStatus.getInactiveTime(cache1.key);
            long inactive2 = processingStatus.getInactiveTime(cache2.key);
            return Long.compare(inactive2, inactive1);
        }));
        int targetSize = (int) (MAX_CACHE_ENTRIES * 0.85); // 清理到85%
        int toRemove = Math.min(entries.size() - targetSize, entries.size() / 4);
        
        for (int i = 0; i < toRemove && i < entries.size(); i++) {
            String key = entries.get(i).getKey();
            if (!processingStatus.isKeyActive(key) && 
                processingStatus.getInactiveTime(key) >= CLEANUP_SAFETY_DELAY_MS) {
                rawMap.remove(key);
                removed++;
                
                log.debug("清理设备缓存: {}", key);
            }
        }
        
        return removed;
    }
    /**
     * For each idle cache, first drops devices when there are more than 10,000, then trims any
     * device with more than 1,000 timestamps down to its newest 750. The returned count adds
     * removed devices and removed timestamps together.
     */
    private int cleanupOldestCachesSafely() {
        int removed = 0;

        for (DeviceDataCache cache : rawMap.values()) {
            if (processingStatus.isKeyActive(cache.key)) {
                continue;
            }
            long inactiveTime = processingStatus.getInactiveTime(cache.key);
            if (inactiveTime < CLEANUP_SAFETY_DELAY_MS) {
                continue;
            }
            
            int cacheRemoved = 0;
            
            if (cache.deviceCache.size() > MAX_DEVICE_IDS_PER_CACHE) {
                List<Map.Entry<String, TreeMap<Long, Integer>>> deviceEntries = new ArrayList<>(cache.deviceCache.entrySet());
                // Orders devices by earliest timestamp, with an empty map treated as time 0, so
                // the devices whose data starts earliest come first.
                deviceEntries.sort(Map.Entry.comparingByValue((map1, map2) -> {
                    Long time1 = map1.isEmpty() ? 0L : map1.firstKey();
                    Long time2 = map2.isEmpty() ? 0L : map2.firstKey();
                    return (time1 != null && time2 != null) ? time1.compareTo(time2) : 0;
                }));
                
                // E.g. 12,000 devices: min(12,000 - 7,500, 12,000 / 3) = 4,000 removed, leaving
                // 8,000.
                int toRemove = Math.min(deviceEntries.size() - (int)(MAX_DEVICE_IDS_PER_CACHE * 0.75), 
                                      deviceEntries.size() / 3);
                for (int i = 0; i < toRemove && i < deviceEntries.size(); i++) {
                    String deviceId = deviceEntries.get(i).getKey();
                    cache.deviceCache.remove(deviceId);
                    cacheRemoved++;
                }
            }

            for (TreeMap<Long, Integer> timestampMap : cache.deviceCache.values()) {
                synchronized (timestampMap) {
                    if (timestampMap.size() > MAX_TIMESTAMPS_PER_DEVICE) {
                        // E.g. 1,200 timestamps: 1,200 - 750 = 450 removed from the front of the
                        // ascending iterator, which drops the oldest and leaves 750.
                        int toRemove = timestampMap.size() - (int)(MAX_TIMESTAMPS_PER_DEVICE * 0.75);
                        Iterator<Map.Entry<Long, Integer>> iterator = timestampMap.entrySet().iterator();
                        int removedCount = 0;
                        while (iterator.hasNext() && removedCount < toRemove) {
                            iterator.next();
                            iterator.remove();
                            removedCount++;
                        }
                        cacheRemoved += removedCount;
                    }
                }
            }
            
            removed += cacheRemoved;
            if (cacheRemoved > 0) {
                log.debug("从缓存 {} 中清理了 {} 个条目", cache.key, cacheRemoved);
            }
        }
        
        return removed;
    }
    public String getCleanupStats() {
        return cleanupStats.getStats();
    }

    /**
     * Builds a snapshot of counts: caches, devices summed over caches, timestamp entries summed
     * over devices, plus the cleanup stats text.
     */
    public Map<String, Object> getMemoryUsage() {
        Map<String, Object> usage = new HashMap<>();
        usage.put("totalCaches", rawMap.size());
        
        int totalDevices = 0;
        long totalEntries = 0;
        
        for (DeviceDataCache cache : rawMap.values()) {
            totalDevices += cache.size();
            for (TreeMap<Long, Integer> deviceData : cache.getAllData().values()) {
                totalEntries += deviceData.size();
            }
        }
        
        usage.put("totalDevices", totalDevices);
        usage.put("totalEntries", totalEntries);
        usage.put("cleanupStats", cleanupStats.getStats());
        
        return usage;
    }

    /**
     * Drops a key's whole cache at once; its activity record in ProcessingStatus stays.
     */
    public void clearRawData(String key) {
        rawMap.remove(key);
    }
    
    /**
     * Returns a new map holding one entry, timestamp 0 with status 0, for any date and id;
     * processDeviceData merges it into each device's map.
     */
    public Map<Long, Integer> getDateLastInfo(String date, String id){
        Map<Long, Integer> resultMap = new HashMap<>();
        resultMap.put(0L, 0);
        return resultMap;
    }

}
