/*
 * Copies one day of GB channel daily summary rows into a local table. sync picks the count date,
 * then a Stream supplier pulls every source row for that date, but only if a sync config entry
 * exists. Each row is written to the local table, replacing any row with the same licence token,
 * device and date. When the stream completes, the config entry is updated with the date and row
 * sum. The run's insert count is returned and also added to a running total that is published to
 * InfoCollector.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.manage.mysql.DayGbChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.DayGbChannelInfoEsMapper;
import com.teldatro.device.modules.manage.mysql.LocalDayGbChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.LocalDayGbChannelInfoEsMapper;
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

/**
 * Gb 通道日统计数据同步到本地表
 */

@Component
public class GbTokenDataSync implements DataSync {

    /**
     * Key under which this sync's config entry is looked up and updated.
     */
    private static final String gbTokenFlowSyncId = "gbTokenFlowSyncId";

    @Autowired
    private SyncConfFsyncImpl syncConfFsync;
    @Autowired
    private DayGbChannelInfoEsMapper dayGbChannelInfoEsMapper;
    @Autowired
    private LocalDayGbChannelInfoEsMapper localDayGbChannelInfoEsMapper;

    /**
     * Running total across every sync call on this bean, since Spring components are singletons by
     * default; it is never reset.
     */
    final AtomicLong sumCount = new AtomicLong();

    @Override
    public int sync(final String args, JobLog jobLog) {
        // A non-empty args string is used as the count date; otherwise yesterday is formatted as
        // yyyyMMdd.
        String countDate = Util.isNotEmpty(args) ? args
                : Util.formatTime(LocalDate.now().minusDays(1L), "yyyyMMdd");
        AtomicInteger count = new AtomicInteger();

        Stream.from(new Stream.DBEntrySupplier<DayGbChannelInfoEs>() {
            @Override
            public List<DayGbChannelInfoEs> get(DayGbChannelInfoEs nextCompare, Stream.DBEntrySupplier.SyncConfFsync syncConfFsync) {
                // The config lookup runs only on the first pull. A missing entry stops the sync
                // with no rows, and the entry's contents are not used beyond existence.
                if (nextCompare == null) {
                    Stream.DBEntrySupplier.SyncConf syncConf = syncConfFsync.syncConf(gbTokenFlowSyncId);
                    if (syncConf == null) {
                        Util.log.info("exit,cannot find any config: {}", gbTokenFlowSyncId);
                        return Collections.EMPTY_LIST;
                    }
                }

                StopWatch stopWatch = StopWatch.createStarted();
                Util.log.info("to pull summary_day_gb_channel_info_es, top: {}",
                        "all");
                LambdaQueryWrapper<DayGbChannelInfoEs> lambdaQueryWrapper = new LambdaQueryWrapper<>();
                // Pulls the whole day in one unpaged query, filtered only by countDate.
                lambdaQueryWrapper.eq(DayGbChannelInfoEs::getCountDate, countDate);
                List<DayGbChannelInfoEs> list = dayGbChannelInfoEsMapper.selectList(lambdaQueryWrapper);
                stopWatch.stop();
                Util.log.info("db pull summary_day_gb_channel_info_es: cost: {}, size: {}",
                        stopWatch.toString(),
                        list.size());
                return list;
            }

            @Override
            public boolean continueGet(int lastGetCount) {
                // Returns false whatever lastGetCount is, because get already fetched the whole
                // day and there is no further page to request.
                return false;
            }

            @Override
            public void onComplete(DayGbChannelInfoEs nextCompare, long sum,
                    Stream.DBEntrySupplier.SyncConfFsync syncConfFsync, Throwable t) {
                if (t != null) {
                    // A stream failure is rethrown, so the sync config is not updated for a failed
                    // run.
                    throw new RuntimeException(t);
                }

                if (nextCompare == null) {
                    // skip sync config fresh
                    return;
                }

                // fresh sync config.
                syncConfFsync.fsync(gbTokenFlowSyncId, null,
                        nextCompare.getCountDate(), (int) sum, "complete");
            }
        }, syncConfFsync)
                .cancelOnMax(1000000)
                .partition(1000)
                .onErrorStop()

                .subscribe(new CoreSubscriber<List<DayGbChannelInfoEs>>() {
                    @Override
                    public void onNext(List<DayGbChannelInfoEs> records) {
                        // Rows are handled one at a time, each with a count, an optional delete
                        // and an insert.
                        for (DayGbChannelInfoEs record : records) {
                            LocalDayGbChannelInfoEs localDayGbChannelInfoEs = new LocalDayGbChannelInfoEs();
                            BeanUtils.copyProperties(record, localDayGbChannelInfoEs);

                            LambdaQueryWrapper<LocalDayGbChannelInfoEs> queryWrapper = new LambdaQueryWrapper<>(LocalDayGbChannelInfoEs.class)
                                    .eq(LocalDayGbChannelInfoEs::getLicenseToken, record.getLicenseToken())
                                    .eq(LocalDayGbChannelInfoEs::getDeviceId, record.getDeviceId())
                                    .eq(LocalDayGbChannelInfoEs::getCountDate, record.getCountDate());
                            Long l = localDayGbChannelInfoEsMapper.selectCount(queryWrapper);
                            // Delete then insert makes a rerun for the same date replace rows
                            // instead of duplicating them on token, device and date.
                            if (l > 0) {
                                // db already exists
                                localDayGbChannelInfoEsMapper.delete(queryWrapper);
                            }
                            localDayGbChannelInfoEsMapper.insert(localDayGbChannelInfoEs);
                            // Counts inserted rows, including ones that replaced an earlier copy.
                            count.incrementAndGet();
                        }
                    }

                    @Override
                    public void onComplete() {

                        Util.log.info("summary_day_gb_channel_info_es complete.");
                    }

                    @Override
                    public void onError(Throwable t) {
                        throw new RuntimeException(t);
                    }
                });

        // Adds this run's count to the running total before publishing it as SUM_SYNC_COUNT; the
        // return value is this run's count only.
        sumCount.addAndGet(count.get());
        InfoCollector.getOrCreate().put("SUM_SYNC_COUNT", String.valueOf(sumCount.get()));
        return count.get();
    }

}
