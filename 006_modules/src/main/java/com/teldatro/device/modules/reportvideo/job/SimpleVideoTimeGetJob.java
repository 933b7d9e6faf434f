/*
 * Collects each camera channel's recorded time ranges for one day and stores them in
 * Elasticsearch. For every configured device group it loads the undeleted devices of five type
 * codes and treats rows without a parent as NVRs. For each child device it asynchronously asks the
 * parent NVR for that day's recordings through the job service. It then creates a Elasticsearch
 * record only if none exists yet for that NVR, channel and day. The work is never joined, so
 * generate returns before fetching or writing finishes, and a failure for one device is logged
 * without stopping the others.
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
import com.teldatro.jobhub.sdk.client.JobService;
import com.teldatro.jobhub.sdk.model.JobType;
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

    private final static Logger log = LoggerFactory.getLogger(SimpleVideoTimeGetJob.class);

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
     * Shared by every call to generate, so at most six Elasticsearch get/save steps run at once
     * across all devices and groups.
     */
    final static ExecutorService esExecutorService = Executors.newFixedThreadPool(6, Util.newThreadFactory("es-put-io"));

    @Autowired
    private JobService jobService;

    /**
     * timeDay is read as a GMT+8 calendar day, and jobIdInES is passed to every per-device task so
     * the job service records them under that job.
     */
    public void generate(final LocalDate timeDay, String jobIdInES){

        log.info("get video time of day: " + Util.formatTime(timeDay));

        log.info("video time of group id: " + deviceVideoReportConfig.getGroupId());

        // Group ids come from config as a comma-separated list such as "3,7", handled in order; a
        // non-numeric or space-padded entry makes Integer.parseInt throw, which aborts this and
        // all later groups.
        for (String groupId : deviceVideoReportConfig.getGroupId().split(",")) {

            // Only rows with these type codes are loaded, so both NVRs and their children must be
            // among them to be paired.
            List<Integer> dtypeList = new ArrayList<>();
            dtypeList.add(2);
            dtypeList.add(20);
            dtypeList.add(22);
            dtypeList.add(1);
            dtypeList.add(21);

            List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<>(DeviceStatus.class)
                    .eq(DeviceStatus::getGroupId, Integer.parseInt(groupId))
                    .eq(DeviceStatus::getIsDelete, 0)
                    .in(DeviceStatus::getDType, dtypeList));

            // A group with no matching devices is skipped rather than ending the run.
            if (Util.isEmpty(deviceStatusList)){
                log.info("cannot find any device: " + groupId);
                continue;
            }

            // devices without a parent are the NVRs, keyed by their id
            Map<Integer, DeviceStatus> nvrMap = new HashMap<>();


            // The NVR map is filled in a separate first pass, so a child finds its parent even
            // when the parent row comes later in the list.
            for (DeviceStatus deviceStatus : deviceStatusList) {
                if (deviceStatus.getPId() == null){
                    nvrMap.put(deviceStatus.getId(), deviceStatus);
                }
            }

            for (DeviceStatus deviceStatus : deviceStatusList) {

                // NVR rows are only parents here and are not queried themselves.
                if (deviceStatus.getPId() == null){
                    continue;
                }

                // The window runs from 00:00:00 to 23:59:59 GMT+8; toEpochSecond drops the
                // nanoseconds of LocalTime.MAX, so endSec is epochSecond + 86399.
                final long epochSecond = timeDay.toEpochSecond(LocalTime.MIN, Util.GMT_08);

                final long endSec = timeDay.toEpochSecond(LocalTime.MAX, Util.GMT_08);

                DeviceStatus nvr = nvrMap.get(deviceStatus.getPId());

                // The parent can be missing when it is deleted, belongs to another group or has a
                // type outside the list.
                if (nvr == null){
                    log.info("cannot find parent nvr of device: " + deviceStatus.getId());
                    continue;
                }

                // Values are copied into finals so the anonymous callbacks below can capture them.
                final String nvrMac = nvr.getMac();
                final int channelId = deviceStatus.getChannelId();
                final String ipcMac = deviceStatus.getMac();
                final long startTimeSec = epochSecond;
                final long endTimeSec = endSec;
                final String nvrExtendCapacity = nvr.getExtendCapacity();

                Integer platformId = deviceStatus.getPlatformId();

                // The platform supplies the upgrade server, port and flag for the NVR call; if it
                // is null, the call throws inside the task and the exceptionally handler logs it.
                Platforms platform = platformsService.getPlatformsById(platformId);

                int permits = 128;
                // A new pool is created for each device, and only this one task is submitted to
                // it.
                ExecutorService executorService = Executors.newFixedThreadPool(permits, Thread.ofVirtual().factory());

                CompletableFuture.supplyAsync(new Supplier<RecDailyRes>() {
                            @Override
                            public RecDailyRes get() {


                                log.info("getRecDaily request: " + nvrMac + "," + deviceStatus.getChannelId() + ", " + ipcMac + ", startTimeSec: " + startTimeSec + ", endTimeSec: " + endTimeSec);

                                // The job service runs the callback under a task context for this
                                // device and group, and the callback stores the serialized
                                // response as the task's completion description.
                                RecDailyRes recDaily =
                                            jobService.doOnceOnDevice(deviceStatus.getId(), null, null, deviceStatus.getGroupId(),
                                            JobType.videoTimeJob.name(),
                                            null, null, jobIdInES, new JobService.TaskCallListener<>() {
                                        @Override
                                        public RecDailyRes on(JobService.TaskContext taskContext) {
                                            RecDailyRes recDaily =
                                                    nvrService.getRecDaily(taskContext,nvrMac, nvrExtendCapacity, deviceStatus.getChannelId(), ipcMac, startTimeSec, endTimeSec,
                                                            platform.getUpgradeServer(), platform.getUpgradePort(), platform.getNewDmsFlag());

                                            taskContext.completedDesc(JSONAccessor.impl().format(recDaily));

                                            return recDaily;
                                        }
                                    });

                                log.info("getRecDaily response: " + JSONAccessor.impl().format(recDaily));
                                return recDaily;
                            }
                        },
                        executorService
                ).thenAcceptAsync(new Consumer<>() {
                    @Override
                    public void accept(RecDailyRes recDaily) {
                        // A response without detail writes nothing; a null response would throw
                        // here and end up in the exceptionally handler.
                        if (recDaily.getResultDetail() == null){
                            return;
                        }

                        RecDailyRes.ResultDetailBean resultDetail = recDaily.getResultDetail();

                        List<List<Long>> result = resultDetail.getResult();
                        String yyyyMMdd = Util.formatTime(timeDay, "yyyyMMdd");
                        // The id keys one record per NVR, channel and day. For example, nvrMac "M"
                        // and channel 3 give "M:3:" followed by the yyyyMMdd day.
                        String id = nvrMac + ":" + channelId + ":" + yyyyMMdd;

                        VideoTime videoTime = elasticsearchOperations.get(VideoTime.INDEX, id, VideoTime.class);

                        // Existing records are left untouched, so rerunning the same day keeps the
                        // first stored ranges.
                        if (videoTime == null){

                            videoTime = new VideoTime();

                            videoTime.setId(id);
                            videoTime.setNvrMac(nvrMac);
                            videoTime.setChannelId(channelId);
                            videoTime.setIpcMac(ipcMac);
                            videoTime.setFormatDay(yyyyMMdd);
                            videoTime.setVideoTimeDay(result);
                            videoTime.setDeptId(deviceStatus.getDepId());
                            videoTime.setGroupId(deviceStatus.getGroupId());

                            elasticsearchOperations.save(VideoTime.INDEX, videoTime);

                            log.info("video time record created: " + id);

                        }
                    }
                }, esExecutorService).exceptionally(e -> {
                    // This runs for an exception from either the fetch or the write stage, and
                    // returning null ends the chain quietly.
                    log.error("video time fetch or write failed: " + nvrMac + ":" + channelId, e);
                    return null;
                });

                // the pool is used for this single task only; let it finish, then release its threads
                executorService.shutdown();

            }
        }
    }

}
