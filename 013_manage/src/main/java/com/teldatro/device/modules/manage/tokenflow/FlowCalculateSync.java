/*
 * Runs a job that totals flow per license token for one count date and saves the totals. sync
 * builds the request from JSON args, or defaults it to yesterday. It then scans two tables in
 * turn: NVR day channel rows through nvrFlow0, then GB day channel rows through gbFlow0. Each scan
 * feeds its own FlowCalculateSubscriber, and both subscribers share one FlowCalculateAggr. Only
 * after both scans does sync call the aggregator's fsync, whose return value becomes the job
 * result. Each scan checks for a named sync config before reading and records its completion back
 * through syncConfFsync.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsMapper;
import com.teldatro.device.modules.manage.mysql.LocalDayChannelInfoEsSumMapper;
import com.teldatro.device.modules.manage.mysql.LocalDayGbChannelInfoEs;
import com.teldatro.device.modules.manage.mysql.LocalDayGbChannelInfoEsMapper;
import com.teldatro.device.modules.platform.sync.SyncConfFsyncImpl;
import com.teldatro.device.platform.api.sync.DataSync;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.kernel.shared.stream.Stream;
import com.teldatro.kernel.shared.vclient.JobLog;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlowCalculateSync implements DataSync {
    /**
     * Passed to Stream.from, which hands it back to each supplier's get and onComplete for the
     * config lookup and the completion record.
     */
    @Autowired
    private SyncConfFsyncImpl syncConfFsync;
    @Autowired
    private LocalDayChannelInfoEsMapper localDayChannelInfoEsMapper;
    @Autowired
    private LocalDayGbChannelInfoEsMapper localDayGbChannelInfoEsMapper;
    /**
     * Used only by FlowCalculateAggr, which writes the summed rows.
     */
    @Autowired
    private LocalDayChannelInfoEsSumMapper localDayChannelInfoEsSumMapper;

    /**
     * Returns the aggregator's fsync count. The MDC trace and request ids tie together every log
     * line of one run, and the finally block removes them even if a scan throws.
     */
    @Override
    public int sync(String args, JobLog jobLog) {
        try {
            String seq = "FlowCalculateSync" + Util.uniqueFirstPart();
            MDC.put("traceId", seq);
            MDC.put("requestId", seq);
            Util.logLink("to calculate flow: " + args)
                    .log(Util.log::info)
                    .log(jobLog::log);

            // Empty args produce no request; otherwise args must be JSON that maps to
            // FlowCalculateRequest.
            FlowCalculateRequest flowCalculateRequest = Util.isEmpty(args) ? null : JSONAccessor.impl().read(
                    args,
                    FlowCalculateRequest.class
            );
            // With no request, or a parse that yields null, the date defaults to the previous day
            // formatted as yyyyMMdd, so a run with no args totals the day just ended.
            if (flowCalculateRequest == null) {
                flowCalculateRequest = new FlowCalculateRequest();
                flowCalculateRequest.setCountDate(Util.formatTime(LocalDate.now().minusDays(1), "yyyyMMdd"));
            }
            String countDate = flowCalculateRequest.getCountDate();
            // A single aggregator serves both scans, so totals from both tables reach the same
            // fsync.
            FlowCalculateAggr flowCalculateAggr = new FlowCalculateAggr(
                    localDayChannelInfoEsSumMapper, flowCalculateRequest);
            Util.logLink("to scan nvr flow ")
                    .log(Util.log::info)
                    .log(jobLog::log);
            // Each scan gets a fresh subscriber, so each per-token map holds only one table's
            // rows; n is the number of rows fetched, not the number of tokens.
            int n = nvrFlow0(new FlowCalculateSubscriber(flowCalculateAggr, flowCalculateRequest), countDate);
            Util.logLink("nvr processed : " + n + ", to scan gb ")
                    .log(Util.log::info)
                    .log(jobLog::log);
            int g = gbFlow0(new FlowCalculateSubscriber(flowCalculateAggr, flowCalculateRequest), countDate);
            Util.logLink("gb processed : " + g)
                    .log(Util.log::info)
                    .log(jobLog::log);
            Util.logLink("ok . all flow processed , to save to db")
                    .log(Util.log::info)
                    .log(jobLog::log);
            // Writing happens only once, after both scans have run.
            int l = flowCalculateAggr.fsync();
            Util.logLink("ok . completed")
                    .log(Util.log::info)
                    .log(jobLog::log);
            return l;
        } finally {
            MDC.remove("requestId");
            MDC.remove("traceId");
        }
    }

    /**
     * Streams the NVR day channel rows for countDate into the subscriber and returns how many rows
     * the query fetched. Example: a query returning 250 rows yields 250.
     */
    private int nvrFlow0(FlowCalculateSubscriber flowCalculateSubscriber, final String countDate) {
        AtomicInteger count = new AtomicInteger();
        // Names the sync config that must exist before anything is read; completion is also
        // recorded under this name.
        String localNvrTokenFlowSyncId = "localNvrTokenFlowSyncId";
        Stream.from(new Stream.DBEntrySupplier<LocalDayChannelInfoEs>() {
            @Override
            public List<LocalDayChannelInfoEs> get(LocalDayChannelInfoEs nextCompare, Stream.DBEntrySupplier.SyncConfFsync syncConfFsync) {
                // The config check runs only on the fetch with no previous element. A missing
                // config returns an empty list, so nothing is read.
                if (nextCompare == null) {
                    Stream.DBEntrySupplier.SyncConf syncConf = syncConfFsync.syncConf(localNvrTokenFlowSyncId);
                    if (syncConf == null) {
                        Util.log.info("exit,cannot find any config: " + localNvrTokenFlowSyncId);
                        return Collections.emptyList();
                    }
                }
                StopWatch stopWatch = StopWatch.createStarted();
                Util.log.info("to pull local_summary_day_channel_info_es, top: all");
                LambdaQueryWrapper<LocalDayChannelInfoEs> lambdaQueryWrapper = new LambdaQueryWrapper<>();
                // Filters on the exact count date only and does not page by nextCompare, so the
                // whole day is loaded in one query.
                lambdaQueryWrapper.eq(LocalDayChannelInfoEs::getCountDate, countDate);
                List<LocalDayChannelInfoEs> list = localDayChannelInfoEsMapper.selectList(lambdaQueryWrapper);
                stopWatch.stop();
                Util.log.info("db pull local_summary_day_channel_info_es: cost: " + stopWatch.toString() +
                        ", size: " + list.size());
                // count is an AtomicInteger because the anonymous class can only change captured
                // state through a mutable object.
                count.addAndGet(list.size());
                return list;
            }

            // Always false, so no further fetch is requested after the first list.
            public boolean continueGet(int lastGetCount) {
                return false;
            }

            @Override
            public void onComplete(LocalDayChannelInfoEs nextCompare, long sum, Stream.DBEntrySupplier.SyncConfFsync syncConfFsync, Throwable t) {
                // Any stream error is rethrown, wrapped, instead of being recorded as complete.
                if (t != null) {
                    throw new RuntimeException(t);
                }
                // When there is no last element, no completion is recorded.
                if (nextCompare == null) {
                    return;
                }
                // Marks this config complete, using the last element's count date and the element
                // sum narrowed to int.
                syncConfFsync.fsync(localNvrTokenFlowSyncId,
                        null,
                        nextCompare.getCountDate(),
                        (int) sum,
                        "complete");
            }
        }, syncConfFsync)
                .cancelOnMax(1000000)
                .onErrorStop()
                .subscribe(
                        flowCalculateSubscriber
                );
        return count.get();

    }

    /**
     * Follows the same steps as nvrFlow0, but reads the GB day channel table under its own config
     * name, so each source's completion is tracked separately.
     */
    private int gbFlow0(FlowCalculateSubscriber flowCalculateSubscriber, final String countDate) {
        String localGbTokenFlowSyncId = "localGbTokenFlowSyncId";
        AtomicInteger count = new AtomicInteger();
        Stream.from(new Stream.DBEntrySupplier<LocalDayGbChannelInfoEs>() {
            @Override
            public List<LocalDayGbChannelInfoEs> get(LocalDayGbChannelInfoEs nextCompare, Stream.DBEntrySupplier.SyncConfFsync syncConfFsync) {
                if (nextCompare == null) {
                    Stream.DBEntrySupplier.SyncConf syncConf = syncConfFsync.syncConf(localGbTokenFlowSyncId);
                    if (syncConf == null) {
                        Util.log.info("exit,cannot find any config: " + localGbTokenFlowSyncId);
                        return Collections.emptyList();
                    }
                }
                StopWatch stopWatch = StopWatch.createStarted();
                Util.log.info("to pull local_summary_day_gb_channel_info_es, top: all");
                LambdaQueryWrapper<LocalDayGbChannelInfoEs> lambdaQueryWrapper = new LambdaQueryWrapper<>();
                lambdaQueryWrapper.eq(LocalDayGbChannelInfoEs::getCountDate, countDate);
                List<LocalDayGbChannelInfoEs> list = localDayGbChannelInfoEsMapper.selectList(lambdaQueryWrapper);
                stopWatch.stop();
                Util.log.info("db pull local_summary_day_gb_channel_info_es: cost: " + stopWatch.toString() +
                        ", size: " + list.size());
                count.addAndGet(list.size());
                return list;
            }

            public boolean continueGet(int lastGetCount) {
                // As in the NVR scan, this stops after a single fetch.
                return false;
            }

            @Override
            public void onComplete(LocalDayGbChannelInfoEs nextCompare, long sum, Stream.DBEntrySupplier.SyncConfFsync syncConfFsync, Throwable t) {
                if (t != null) {
                    throw new RuntimeException(t);
                }
                if (nextCompare == null) {
                    return;
                }
                // Records completion under the GB config name, with the same fields as the NVR
                // record.
                syncConfFsync.fsync(
                        localGbTokenFlowSyncId,
                        null,
                        nextCompare.getCountDate(),
                        (int) sum,
                        "complete"
                );
            }
        }, syncConfFsync)
                .cancelOnMax(1000000)
                .onErrorStop()
                .subscribe(
                        flowCalculateSubscriber
                );
        // Number of GB rows fetched; sync uses it only for its log line.
        return count.get();
    }
}
