/*
 * Copies one day's per-channel summary rows from summary_day_channel_info_es into the local table.
 * Each local row with the same license token, MAC and count date is replaced. sync picks the date
 * and builds a Stream over a supplier that queries once; batches of up to 1000 rows reach the
 * subscriber, which writes each row. The supplier's onComplete records progress under the sync id
 * through syncConfFsync. Afterwards this run's count is added to a running total, which is
 * published to InfoCollector.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.manage.mysql.DayChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.DayChannelInfoEsMapper;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsMapper;
import com.teldatro.device.modules.platform.sync.SyncConfFsyncImpl;
import com.teldatro.device.platform.api.sync.DataSync;
import com.teldatro.kernel.shared.Util;
import com.teldatro.kernel.shared.stream.CoreSubscriber;
import com.teldatro.kernel.shared.stream.Stream;
import com.teldatro.kernel.shared.vclient.JobLog;
import com.teldatro.module.shared.spring.InfoCollector;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.lang3.time.StopWatch;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NVRTokenDataSync implements DataSync {
    /**
     * The same key is used to look up the sync config before the first pull and to record
     * completion in onComplete.
     */
    private static final String nvrTokenFlowSyncId = "nvrTokenFlowSyncId";

    @Autowired
    private SyncConfFsyncImpl syncConfFsync;

    @Autowired
    private DayChannelInfoEsMapper dayChannelInfoEsMapper;

    @Autowired
    private LocalDayChannelInfoEsMapper localDayChannelInfoEsMapper;

    /**
     * This total is kept for the bean's whole life and never reset, so SUM_SYNC_COUNT holds the
     * rows written by all runs, not just the last one.
     */
    final AtomicLong sumCount = new AtomicLong();


    public int sync(String args, JobLog jobLog) {
        // A non-empty args is used as the count date exactly as given, with no format check;
        // otherwise yesterday is formatted as yyyyMMdd.
        final String countDate = Util.isNotEmpty(args) ? args :
                Util.formatTime(LocalDate.now().minusDays(1L), "yyyyMMdd");
        final AtomicInteger count = new AtomicInteger();
        // The stream is capped at 1000000 entries, split into lists of 1000 for onNext, and stops
        // on the first error.
        Stream.from(new Stream.DBEntrySupplier<DayChannelInfoEs>() {

            @Override
            public List<DayChannelInfoEs> get(DayChannelInfoEs nextCompare, SyncConfFsync syncConfFsync) {
                // The config is checked only on the first pull, when nextCompare is null; a
                // missing config returns an empty list, so nothing is written.
                if (nextCompare == null) {
                    SyncConf syncConf = syncConfFsync.syncConf(nvrTokenFlowSyncId);
                    if (syncConf == null) {
                        Util.log.info("exit,cannot find any config: " + nvrTokenFlowSyncId);
                        return Collections.emptyList();
                    }
                }
                StopWatch stopWatch = StopWatch.createStarted();
                Util.log.info("to pull summary_day_channel_info_es, top: all");
                LambdaQueryWrapper<DayChannelInfoEs> wrapper = new LambdaQueryWrapper<>();
                // All rows for the date come back in one query, without paging.
                wrapper.eq(DayChannelInfoEs::getCountDate,countDate);
                List<DayChannelInfoEs> list = dayChannelInfoEsMapper.selectList(wrapper);
                stopWatch.stop();
                Util.log.info("db pull summary_day_channel_info_es: cost: " + stopWatch.toString() + ", size: " + list.size());
                return list;
            }

            // Returning false stops the supplier after its first get, so that single query feeds
            // the whole run.
            public boolean continueGet(int lastGetCount) {
              return false;
            }

            @Override
            public void onComplete(DayChannelInfoEs nextCompare, long sum, SyncConfFsync syncConfFsync, Throwable t) {
                if (t != null) {
                    throw new RuntimeException(t);
                }
                // With no nextCompare, no progress is recorded through fsync.
                if (nextCompare == null) {
                    return;
                }
                // The sum is cast to int, so totals above Integer.MAX_VALUE would wrap.
                syncConfFsync.fsync(nvrTokenFlowSyncId, null, nextCompare.getCountDate(), (int)sum, "complete");
            }
        }, syncConfFsync).cancelOnMax(1000000).partition(1000).onErrorStop().subscribe(new CoreSubscriber<List<DayChannelInfoEs>>() {
            @Override
            public void onNext(List<DayChannelInfoEs> records) {
                for (DayChannelInfoEs record : records) {
                    LocalDayChannelInfoEs localDayChannelInfoEs = new LocalDayChannelInfoEs();
                    BeanUtils.copyProperties(record,localDayChannelInfoEs);
                    // The key is license token, MAC and count date; deleting a match before the
                    // insert lets a rerun for the same date replace rows instead of duplicating
                    // them.
                    LambdaQueryWrapper<LocalDayChannelInfoEs> queryWrapper = new LambdaQueryWrapper<>(LocalDayChannelInfoEs.class)
                            .eq(LocalDayChannelInfoEs::getLicenseToken,record.getLicenseToken())
                            .eq(LocalDayChannelInfoEs::getMac,record.getMac())
                            .eq(LocalDayChannelInfoEs::getCountDate,record.getCountDate());
                    Long l = localDayChannelInfoEsMapper.selectCount(queryWrapper);
                    if (l > 0){
                        //已存在 先删除
                        localDayChannelInfoEsMapper.delete(queryWrapper);
                    }
                    localDayChannelInfoEsMapper.insert(localDayChannelInfoEs);
                    // Counts inserted rows; replaced rows are counted again on each rerun.
                    count.incrementAndGet();
                }

            }

            public void onComplete() {
                Util.log.info("summary_day_channel_info_es complete.");
            }

            public void onError(Throwable t) {
                // The wrapped error is thrown from the subscriber instead of being logged and
                // ignored.
                throw new RuntimeException(t);
            }
        });
        sumCount.addAndGet(count.get());
        InfoCollector.getOrCreate().put("SUM_SYNC_COUNT", String.valueOf(sumCount.get()));
        return count.get();
    }
}
