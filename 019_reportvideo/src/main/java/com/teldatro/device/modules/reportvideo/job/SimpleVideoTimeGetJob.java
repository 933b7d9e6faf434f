/*
 * Fetches each camera channel's daily recording ranges from its recorder and stores them in
 * Elasticsearch, with one document per channel and day. generate reads comma-separated group ids
 * from config and loads the non-deleted devices with five type codes for each group. It then
 * splits those devices into recorders (null parent id) and children. For each child it requests
 * the recorder through NvrService on a virtual-thread pool, then writes a VideoTime document on
 * the shared pool only if none exists for that id. generate returns before the requests or writes
 * finish, and failures are only logged.
 */
package com.teldatro.device.modules.reportvideo.job;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.platform.PlatformsService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.reportvideo.DeviceVideoReportConfig;
import com.teldatro.device.modules.reportvideo.es.VideoTime;
import com.teldatro.device.thirdparty.ovoIot.model.RecDailyRes;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SimpleVideoTimeGetJob {

    private static final Logger log = LoggerFactory.getLogger(SimpleVideoTimeGetJob.class);

    @Autowired
    private DeviceVideoReportConfig deviceVideoReportConfig;

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Autowired
    private NvrService nvrService;

    @Autowired
    private PlatformsService platformsService;

    @Autowired
    private ElasticsearchOperations elasticsearchOperations;

    /**
     * Static, so every generate call and every device share these six threads for the
     * Elasticsearch lookup and save stage.
     */
    static final ExecutorService esExecutorService = Executors.newFixedThreadPool(6, Util.newThreadFactory("es-put-io"));

    public void generate(final LocalDate timeDay) {
        log.info("get video time of day: "+ Util.formatTime(timeDay));
        log.info("video time of group id: "+ deviceVideoReportConfig.getGroupId());
        // Each piece goes to Integer.parseInt, so a padded list such as "1, 2" throws
        // NumberFormatException on " 2" and stops the remaining groups.
        String[] split = deviceVideoReportConfig.getGroupId().split(",");
        for (String g : split) {
            List<Integer> dtypeList = new ArrayList<>();
            dtypeList.add(2);
            dtypeList.add(20);
            dtypeList.add(22);
            dtypeList.add(1);
            dtypeList.add(21);
            List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<>(DeviceStatus.class)
                    .eq(DeviceStatus::getGroupId, Integer.parseInt(g))
                    .eq(DeviceStatus::getIsDelete, 0)
                    .in(DeviceStatus::getDType, dtypeList));
            if (Util.isEmpty(deviceStatusList)) {
                log.info("cannot find any device: "+ g);
                continue;
            }
            // Recorders are keyed by their own id so each child finds its parent by pId in one
            // lookup; only recorders that passed the same group and type filter are present.
            Map<Integer, DeviceStatus> nvrMap = new HashMap<>();
            for (DeviceStatus deviceStatus : deviceStatusList) {
                if (deviceStatus.getPId() == null) {
                    nvrMap.put(deviceStatus.getId(), deviceStatus);
                }
            }
            // The second pass over the same list handles children only.
            for (DeviceStatus deviceStatus : deviceStatusList) {
                if (deviceStatus.getPId() == null) {
                    continue;
                }
                // The day's bounds come from the fixed Util.GMT_08 offset: LocalTime.MAX is
                // 23:59:59.999999999, which toEpochSecond truncates, so endSec minus epochSecond
                // is 86399.
                long epochSecond = timeDay.toEpochSecond(LocalTime.MIN, Util.GMT_08);
                long endSec = timeDay.toEpochSecond(LocalTime.MAX, Util.GMT_08);
                DeviceStatus nvr = nvrMap.get(deviceStatus.getPId());
                if (nvr == null) {
                    log.info("cannot find recorder of device: " + deviceStatus.getId());
                    continue;
                }
                // Copied into final locals because the anonymous classes below can only capture
                // final or effectively final variables.
                final String nvrMac = nvr.getMac();
                final int channelId = deviceStatus.getChannelId();
                final String ipcMac = deviceStatus.getMac();
                final long startTimeSec = epochSecond;
                final long endTimeSec = endSec;
                final String nvrExtendCapacity = nvr.getExtendCapacity();
                final Integer platformId = deviceStatus.getPlatformId();
                // Resolved synchronously per device. If it returns null,
                // platform.getUpgradeServer() throws inside the supplier and exceptionally logs
                // the failure.
                final Platforms platform = platformsService.getPlatformsById(platformId);
                // fixed-size pool backed by virtual threads for the device request
                int permits = 128;
                // A new pool is built for every child device. The shutdown at the end of the loop
                // body still lets the one submitted request run.
                ExecutorService executorService
                        = Executors.newFixedThreadPool(permits, Thread.ofVirtual().factory());
                // The returned future is not kept, so nothing waits for the request or the write.
                CompletableFuture.<RecDailyRes>supplyAsync(new Supplier<RecDailyRes>() {
                    @Override
                    public RecDailyRes get() {
                        log.info("getRecDaily request: "+
                                nvrMac +","+deviceStatus.getChannelId() + ", "+ ipcMac +", startTimeSec: "+ startTimeSec +", endTimeSec: "+ endTimeSec);
                        RecDailyRes recDaily = nvrService.getRecDaily(nvrMac, nvrExtendCapacity, deviceStatus.getChannelId(),
                                ipcMac, startTimeSec, endTimeSec,
                                platform.getUpgradeServer(), platform.getUpgradePort(), platform.getNewDmsFlag());
                        log.info("getRecDaily response: "+ JSONAccessor.impl().format(recDaily));
                        return recDaily;
                    }
                }, executorService).thenAcceptAsync(new Consumer<RecDailyRes>() {
                    @Override
                    public void accept(RecDailyRes recDailyRes) {
                        // A response without resultDetail writes nothing. A null response would
                        // throw NullPointerException here, which ends in exceptionally.
                        if (recDailyRes.getResultDetail() == null) {
                            return;
                        }
                        RecDailyRes.ResultDetailBean resultDetail = recDailyRes.getResultDetail();
                        List<List<Long>> result = resultDetail.getResult();
                        String yyyyMMdd = Util.formatTime(timeDay, "yyyyMMdd");
                        // The id has no camera MAC. For recorder mac m, channel 3 and day d it is
                        // "m:3:d", so two cameras on one recorder channel share a document.
                        String id = nvrMac + ":" + channelId + ":" + yyyyMMdd;
                        VideoTime videoTime =
                                elasticsearchOperations.get(VideoTime.INDEX, id, VideoTime.class);
                        // An existing document is left unchanged, so rerunning a day never
                        // refreshes its ranges.
                        if (videoTime == null) {
                            videoTime = new VideoTime();
                            videoTime.setId(id);
                            videoTime.setNvrMac(nvrMac);
                            videoTime.setChannelId(channelId);
                            videoTime.setIpcMac(ipcMac);
                            videoTime.setFormatDay(yyyyMMdd);
                            videoTime.setVideoTimeDay(result);
                            // Department and group are taken from the child device, not the
                            // recorder.
                            videoTime.setDeptId(deviceStatus.getDepId());
                            videoTime.setGroupId(deviceStatus.getGroupId());
                            elasticsearchOperations.save(VideoTime.INDEX, videoTime);
                            log.info("video time record created: " + id);
                        }
                    }
                }, esExecutorService).exceptionally(e -> {
                    // Catches exceptions from either stage, whether thrown by getRecDaily or by
                    // Elasticsearch. It logs them and completes with null, so nothing reaches the
                    // caller.
                    log.error("video time failed: " + nvrMac + "," + channelId + ", " + ipcMac, e);
                    return null;
                });
                executorService.shutdown();
            }
        }
    }
}
