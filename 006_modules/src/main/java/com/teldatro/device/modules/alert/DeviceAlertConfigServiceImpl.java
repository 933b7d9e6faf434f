/*
 * Turns user alert-configuration requests into per-device work, then applies that work when it
 * comes back through the job service or Kafka. It covers offline alerts, SD alerts, video alerts,
 * reid settings and device time. Each pre-configure method takes a fresh id from an id table and
 * records it on the device's task row as the latest requested version with a compare-and-set
 * update; only then does it hand a message to the job service or Kafka. Each configure method
 * applies a message only while its version still matches that row, so a newer request supersedes
 * one in flight. Device commands go through the NVR and PC8 services using the platform row's
 * server, port and DMS flag.
 */
package com.teldatro.device.modules.alert;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.cloud.log.model.LogPojo;
import com.teldatro.cloud.log.sdk.LogApi;
import com.teldatro.device.modules.alert.mo.ConfigureDeviceTimeMo;
import com.teldatro.device.modules.alert.mysql.DBTableId;
import com.teldatro.device.modules.alert.mysql.DBTableIdMapper;
import com.teldatro.device.modules.alert.mysql.DeviceAlertConfigTask;
import com.teldatro.device.modules.alert.mysql.DeviceAlertConfigTaskMapper;
import com.teldatro.device.modules.alert.mysql.DeviceAlertConfigView;
import com.teldatro.device.modules.alert.mysql.DeviceAlertConfigViewMapper;
import com.teldatro.device.modules.alert.mysql.DeviceAlertStatusDetail;
import com.teldatro.device.modules.alert.mysql.DeviceAlertStatusDetailMapper;
import com.teldatro.device.modules.alert.mysql.DeviceAlertUser;
import com.teldatro.device.modules.alert.mysql.DeviceAlertUserMapper;
import com.teldatro.device.modules.alert.mysql.DeviceDelayAlarm;
import com.teldatro.device.modules.alert.mysql.DeviceDelayAlarmMapper;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceRule;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceRuleMapper;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceUser;
import com.teldatro.device.modules.alert.mysql.OfflineDeviceUserMapper;
import com.teldatro.device.modules.alert.vo.OfflineAlertConfigVo;
import com.teldatro.device.modules.alert.vo.ReidConfigVo;
import com.teldatro.device.modules.alert.vo.VideoAlertConfigVo;
import com.teldatro.device.modules.platform.DeviceSharedConfig;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.platform.mysql.PlatformsMapper;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.sdk.common.model.EventOnOff;
import com.teldatro.device.thirdparty.ovoIot.model.AlarmConfig;
import com.teldatro.device.thirdparty.ovoIot.model.GetDevTimeCfgRes;
import com.teldatro.device.thirdparty.ovoIot.model.ResultRes;
import com.teldatro.device.thirdparty.ovoIot.model.common.CommonException;
import com.teldatro.device.thirdparty.ovoIot.model.common.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetDevTimeCfgReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetNvrAlarmCfg;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetPflowReidCfgReq;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.device.thirdparty.ovoIot.service.Pc8Service;
import com.teldatro.device.thirdparty.ovoIot.util.AbilityUtil;
import com.teldatro.device.thirdparty.ovoIot.util.VersionConstant;
import com.teldatro.eventhub.sdk.DeviceLogEventService;
import com.teldatro.eventhub.sdk.model.DeviceLogType;
import com.teldatro.eventhub.sdk.model.DevicePart;
import com.teldatro.eventhub.sdk.model.OpeLogPut;
import com.teldatro.eventhub.sdk.model.OpeSource;
import com.teldatro.eventhub.sdk.model.SessionPart;
import com.teldatro.jobhub.sdk.client.JobService;
import com.teldatro.jobhub.sdk.model.JobCreateRequest;
import com.teldatro.jobhub.sdk.model.JobCreateResponse;
import com.teldatro.jobhub.sdk.model.JobStatus;
import com.teldatro.jobhub.sdk.model.JobType;
import com.teldatro.jobhub.sdk.model.KafkaTopics;
import com.teldatro.jobhub.sdk.model.TaskCreateRequest;
import com.teldatro.jobhub.sdk.model.TaskCreateResponse;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.kernel.shared.kv.KVEngine;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.UsersPojo;
import com.teldatro.organize.sdk.api.UserDepartmentApi;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.kafka.core.KafkaTemplate;
import org.springframework.kafka.support.SendResult;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service whose collaborators are all field-injected; the Kafka template is the bean
 * qualified as kafkaMainTemplate. Pre-configure methods stay on the request thread only long
 * enough to allocate a version id and capture the session, then continue on offConfigExecutor.
 */
@Service
public class DeviceAlertConfigServiceImpl implements DeviceAlertConfigService {

    private static final Logger log = LoggerFactory.getLogger(DeviceAlertConfigServiceImpl.class);

    /**
     * Inserting an empty DBTableId row yields a generated id. That id becomes the configuration
     * version (taskId) for one request and, for offline and SD requests, also the primary key of
     * the stored view JSON.
     */
    @Autowired
    private DBTableIdMapper dbTableIdMapper;

    /**
     * Holds one DeviceAlertConfigTask row per device, keyed by device status id. Each alert kind
     * (offline, SD, video, reid 1 to 3) has a requested and an applied version column there, and
     * every version check in this class goes through this mapper.
     */
    @Autowired
    private DeviceAlertConfigTaskMapper deviceAlertConfigTaskMapper;

    @Autowired
    private RPCFacade rpcFacade;

    @Resource
    private UserDepartmentApi userDepartmentApi;

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Resource
    private DeviceAlertStatusDetailMapper deviceAlertStatusDetailMapper;

    @Autowired
    private DeviceAlertUserMapper deviceAlertUserMapper;

    @Autowired
    private LogApi logApi;

    @Autowired
    private DeviceLogEventService deviceLogEventService;

    @Autowired
    private PlatformsMapper platformsMapper;

    /**
     * Raw KafkaTemplate used for video and reid messages; offline and SD messages go through
     * jobService tasks instead.
     */
    @Autowired
    @Qualifier("kafkaMainTemplate")
    private KafkaTemplate kafkaTemplate;

    @Autowired
    private NvrService nvrService;

    @Autowired
    private DeviceSharedConfig deviceSharedConfig;

    @Autowired
    private Pc8Service pc8Service;

    @Autowired
    private OfflineDeviceRuleMapper offlineDeviceRuleMapper;

    @Autowired
    private OfflineDeviceUserMapper offlineDeviceUserMapper;

    @Autowired
    private DeviceDelayAlarmMapper deviceDelayAlarmMapper;

    /**
     * Shared static pool for all asynchronous pre-configure work: 200 core and 200 maximum
     * threads, a 600-second idle timeout and a queue of capacity one. With 200 tasks running and
     * one queued, the next execute call throws RejectedExecutionException on the calling thread,
     * because AbortPolicy rejects rather than blocks.
     */
    public static final ExecutorService offConfigExecutor = new ThreadPoolExecutor(200, 200, 600, TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(1),
            Util.newThreadFactory("off-configure"), new ThreadPoolExecutor.AbortPolicy());

    @Autowired
    private DeviceAlertConfigViewMapper deviceAlertConfigViewMapper;


    @Autowired
    private JobService jobService;

    /**
     * Pushes one time zone and daylight-saving setting to every eligible device in the departments
     * the user may access within the request's group. Returns quietly when the user has no
     * matching departments. Otherwise a failure on any device surfaces as one CommonException from
     * processDeviceStatus, raised after all devices were tried.
     */
    @Override
    public void preConfigureDeviceTime(Integer usrId, ConfigureDeviceTimeMo configureDeviceTimeMo) {
        log.info("dfdsfdfdf");
        List<DepartmentOrgMo> depList = rpcFacade.getUserPrivilegeDepByOrganizeIds(usrId, configureDeviceTimeMo.getGroupId(), configureDeviceTimeMo.getOrgIdList());
        if (CollectionUtils.isEmpty(depList)) {
            return;
        }
        // isNull(pId) keeps only top-level devices and isNotNull(platformId) only those bound to a
        // platform. Together with the isDelete and isGbDevice filters, these are the same
        // conditions getDevTimeCfg rejects for a single device.
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
                new LambdaQueryWrapper<DeviceStatus>()
                        .eq(DeviceStatus::getIsDelete, 0)
                        .eq(DeviceStatus::getIsGbDevice, 0)
                        .eq(DeviceStatus::getGroupId, configureDeviceTimeMo.getGroupId())
                        .isNull(DeviceStatus::getPId)
                        .isNotNull(DeviceStatus::getPlatformId)
                        .in(DeviceStatus::getDepId, depList.stream().map(DepartmentOrgMo::getDepId).toList())
        );
        // Capability depends on the dType and extendCapacity pair, so it is filtered in memory
        // after the query.
        deviceStatusList = deviceStatusList.stream().filter(item -> AbilityUtil.supportDeviceTimeCnf(item.getDType(),item.getExtendCapacity())).collect(Collectors.toList());
        processDeviceStatus(deviceStatusList,configureDeviceTimeMo);
    }

    /**
     * Builds and sends the time configuration for one device. Any exception is logged with the
     * device MAC and rethrown as a runtime exception, so the CompletableFuture wrapping this call
     * completes exceptionally and counts as a failure. The Void return is always null.
     */
    private Void processDeviceItem(DeviceStatus item,ConfigureDeviceTimeMo configureDeviceTimeMo) {
        try {
            Integer platformId = item.getPlatformId();
            // The platform row supplies the server, port and DMS flag passed to nvrService; a
            // missing row fails at the setDevTimeCfg call and is reported like any other device
            // failure.
            Platforms platform = platformsMapper.selectById(platformId);

            SetDevTimeCfgReq setDevTimeCfgReq = new SetDevTimeCfgReq();
            setDevTimeCfgReq.setTimeZone(configureDeviceTimeMo.getTimeZone());
            setDevTimeCfgReq.setDstEnable(configureDeviceTimeMo.getSummerTimeFlag());

            SetDevTimeCfgReq.DstCfgBean cfgBean = new SetDevTimeCfgReq.DstCfgBean();
            String summerTimeStart = configureDeviceTimeMo.getSummerTimeStart();
            String summerTimeEnd = configureDeviceTimeMo.getSummerTimeEnd();

            // Strings containing "null" are treated as absent. An example is
            // "null-null-null-null:00", which the concatenation below produces when the device's
            // TimeBean fields are null.
            if (StringUtils.isNotEmpty(summerTimeStart) && StringUtils.contains(summerTimeStart, "null")) {
                summerTimeStart = null;
            }
            if (StringUtils.isNotEmpty(summerTimeEnd) && StringUtils.contains(summerTimeEnd, "null")) {
                summerTimeEnd = null;
            }

            // When the summer-time flag is 0 and either bound is missing, the current bounds are
            // read back from the device so they are kept rather than overwritten. An error during
            // that read is logged and ignored, and a bound still missing falls back to
            // "1-1-1-00:00" for start or "7-1-1-00:00" for end.
            if (Util.compare2(configureDeviceTimeMo.getSummerTimeFlag(), 0) == 0
                    && (Util.isEmpty(summerTimeStart) || Util.isEmpty(summerTimeEnd))) {
                try {
                    log.info("setDeviceTime, to get device time cfg from device");
                    // getDevTimeCfg re-validates the device and may throw; that is caught below
                    // and the fallback bounds are used.
                    GetDevTimeCfgRes devTimeCfg = getDevTimeCfg(item.getId());
                    log.info("setDeviceTime, get device time cfg: " + JSONAccessor.impl().format(devTimeCfg));
                    if (devTimeCfg != null) {
                        SetDevTimeCfgReq.DstCfgBean dstCfg = devTimeCfg.getDstCfg();
                        if (dstCfg != null) {
                            SetDevTimeCfgReq.DstCfgBean.TimeBean beginTime = dstCfg.getBeginTime();
                            SetDevTimeCfgReq.DstCfgBean.TimeBean endTime = dstCfg.getEndTime();
                            // Rebuilds the same month-weekNum-weekDay-hour:00 format the request
                            // uses, so the parsing below handles both sources alike; the minutes
                            // are always written as 00.
                            summerTimeStart = beginTime.getMonth() + "-" + beginTime.getWeekNum() + "-"
                                    + beginTime.getWeekDay() + "-" + beginTime.getHour() + ":00";
                            summerTimeEnd = endTime.getMonth() + "-" + endTime.getWeekNum() + "-" +
                                    endTime.getWeekDay() + "-" + endTime.getHour() + ":00";
                        }
                    }
                } catch (Exception e) {
                    log.error("setDeviceTime: " + e.getMessage(), e);
                }
                // Only missing bounds fall back; a bound that was given or read from the device is
                // kept.
                summerTimeStart = Util.isNotEmpty(summerTimeStart) ? summerTimeStart : "1-1-1-00:00";
                summerTimeEnd = Util.isNotEmpty(summerTimeEnd) ? summerTimeEnd : "7-1-1-00:00";
            }

            // Parses the month-weekNum-weekDay-hour:minute form. For example "3-2-0-02:00" splits
            // into 3, 2, 0 and 02:00, giving month 3, weekNum 2, weekDay 0 and hour 2; minutes are
            // dropped. A string with fewer than four parts or non-numeric parts throws, which
            // marks this device as failed.
            if (StringUtils.isNotEmpty(summerTimeStart)) {
                String[] split = summerTimeStart.split("-");
                SetDevTimeCfgReq.DstCfgBean.TimeBean beginTimeBean = new SetDevTimeCfgReq.DstCfgBean.TimeBean();
                beginTimeBean.setMonth(Integer.parseInt(split[0]));
                beginTimeBean.setWeekNum(Integer.parseInt(split[1]));
                beginTimeBean.setWeekDay(Integer.parseInt(split[2]));
                beginTimeBean.setHour(Integer.parseInt(split[3].split(":")[0]));
                cfgBean.setBeginTime(beginTimeBean);
            }
            // With a non-zero flag and a bound missing, that TimeBean is simply left unset in the
            // request.
            if (StringUtils.isNotEmpty(summerTimeEnd)) {
                SetDevTimeCfgReq.DstCfgBean.TimeBean endTimeBean = new SetDevTimeCfgReq.DstCfgBean.TimeBean();
                String[] split = summerTimeEnd.split("-");
                endTimeBean.setMonth(Integer.parseInt(split[0]));
                endTimeBean.setWeekNum(Integer.parseInt(split[1]));
                endTimeBean.setWeekDay(Integer.parseInt(split[2]));
                endTimeBean.setHour(Integer.parseInt(split[3].split(":")[0]));
                cfgBean.setEndTime(endTimeBean);
            }
            // The bias is fixed at 60 for every request, whatever the input.
            cfgBean.setDstBias(60);
            setDevTimeCfgReq.setDstCfg(cfgBean);

            // The command goes out through the device's platform server and port, with the
            // platform's newDmsFlag passed along.
            nvrService.setDevTimeCfg(item.getMac(),
                    setDevTimeCfgReq,
                    platform.getUpgradeServer(),
                    platform.getUpgradePort(),
                    platform.getNewDmsFlag()
            );
        } catch (Exception e) {
            log.error("处理设备 {} 失败: {}", item.getMac(), e.getMessage());
            throw Util.convert2RuntimeException(e);
        }
        return null;
    }

    /**
     * Configures all listed devices concurrently, one virtual thread per device, and waits for
     * every one before returning. An empty or null list only logs a warning. If any device fails,
     * a CommonException with total and failed counts is thrown after all tasks finish; 10 devices
     * with 3 failures reports 10 and 3.
     */
    public void processDeviceStatus(List<DeviceStatus> deviceStatusList,ConfigureDeviceTimeMo configureDeviceTimeMo) {
        if (CollectionUtils.isEmpty(deviceStatusList)) {
            log.warn("设备状态列表为空");
            return;
        }

        // The request id is read from the caller's MDC before fan-out, because virtual threads
        // start with an empty MDC; it may be null when the caller has none.
        String requestId = traceId();

        // Closing the executor at the end of the try block waits for submitted tasks, so no device
        // work outlives this method.
        try (ExecutorService executor = Executors.newVirtualThreadPerTaskExecutor()) {
            MDC.put("requestId", requestId);
            List<CompletableFuture<Void>> futures = deviceStatusList.stream()
                    .map(item -> CompletableFuture.runAsync(() -> {
                        try {
                            // Each task sets its own MDC entry so its log lines carry the request
                            // id, and clears it afterwards in finally.
                            MDC.put("requestId", requestId);
                            processDeviceItem(item,configureDeviceTimeMo);
                        } finally {
                            MDC.clear();
                        }
                    }, executor))
                    .toList();

            // allOf completes exceptionally when all tasks have ended and at least one failed.
            // exceptionally only logs that, so join does not throw here and the per-future count
            // below can run.
            CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
                    .exceptionally(throwable -> {
                        log.error("任务执行失败", throwable);
                        return null;
                    })
                    .join();

            // join on a failed future throws a CompletionException, which is kept as that future's
            // failure entry; successful futures never reach this map because of the
            // isCompletedExceptionally filter.
            List<Exception> failures = futures.stream()
                    .filter(CompletableFuture::isCompletedExceptionally)
                    .map(f -> {
                        try {
                            f.join();
                            return null;
                        } catch (Exception e) {
                            return e;
                        }
                    })
                    .filter(Objects::nonNull)
                    .toList();

            // One failure is enough to fail the whole call, but only after every device has been
            // attempted.
            if (!failures.isEmpty()) {
                String errorMsg = String.format("处理失败: 总任务数 %d, 失败数 %d",
                        deviceStatusList.size(),
                        failures.size()
                );
                log.error(errorMsg);
                throw new CommonException(ExceptionEnum.DEVICE_ERROR, errorMsg);
            }
        }
    }

    /**
     * Reads the device's current time configuration. Throws DEVICE_NOT_EXIST when the row is
     * missing or isDelete is 1. Throws NOT_SUPPORT when the device has no platform, has a parent
     * id, is a GB device or lacks the time capability. Throws PLATFORM_NOT_EXIST when the platform
     * row is missing. processDeviceItem calls it to keep existing daylight-saving bounds.
     */
    public GetDevTimeCfgRes getDevTimeCfg(Integer deviceStatusId) {
        DeviceStatus deviceStatus = Optional.ofNullable(deviceStatusMapper.selectById(deviceStatusId))
                .orElseThrow(() -> new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_EXIST));
        if (deviceStatus.getIsDelete() == 1) {
            throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_EXIST);
        }
        Integer platformId = deviceStatus.getPlatformId();
        Integer pId = deviceStatus.getPId();
        Integer isGbDevice = deviceStatus.getIsGbDevice();
        if (platformId == null
                || pId != null
                || isGbDevice == 1
                || !AbilityUtil.supportDeviceTimeCnf(deviceStatus.getDType(),deviceStatus.getExtendCapacity())) {
            throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.NOT_SUPPORT);
        }
        Platforms platforms = Optional.ofNullable(platformsMapper.selectById(platformId))
                .orElseThrow(() -> new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.PLATFORM_NOT_EXIST));
        return this.nvrService.getDevTimeCfg(deviceStatus.getMac(),
                platforms.getUpgradeServer(),
                platforms.getUpgradePort(),
                platforms.getNewDmsFlag());
    }

    /**
     * Returns the offline (type 1) or SD (type 22) alert configuration for one device, and null
     * for any other type. The view stored for the version last applied by configureOffline or
     * configureSd is preferred. Only when there is no task row or no stored view is the
     * configuration rebuilt from the detail, rule and user tables; with neither source the result
     * is null.
     */
    @Override
    public OfflineAlertConfigVo offlineConfigView(Integer deviceStatusId, Integer type) {
        // The task row is loaded once by device id and used by both branches; it is null for
        // devices never configured through this service.
        DeviceAlertConfigTask deviceAlertConfigTask = deviceAlertConfigTaskMapper.selectById(deviceStatusId);
        if (type == 22) {
            if (deviceAlertConfigTask != null) {
                // getSdApplyConfigVer is the version configureSd last applied, and the view row
                // with that id holds the exact JSON submitted to preConfigureOffline.
                long applyConfigVer = deviceAlertConfigTask.getSdApplyConfigVer();
                DeviceAlertConfigView deviceAlertConfigView = deviceAlertConfigViewMapper.selectById(applyConfigVer);
                if (deviceAlertConfigView != null) {
                    OfflineAlertConfigVo offlineAlertConfigVo = JSONAccessor.impl().read(deviceAlertConfigView.getConfigViewJson(), OfflineAlertConfigVo.class);
                    setOtherVal(offlineAlertConfigVo);
                    return offlineAlertConfigVo;
                }
            }
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
            log.info("cannot find new config , old device ???: " + JSONAccessor.impl().format(deviceStatus));

            // Rebuild path: the detail row supplies the SD on/off flag, mail flags and business
            // hours.
            List<DeviceAlertStatusDetail> deviceAlertStatusDetails = deviceAlertStatusDetailMapper.selectList(
                    new LambdaQueryWrapper<DeviceAlertStatusDetail>()
                            .eq(DeviceAlertStatusDetail::getDeviceStatusId, deviceStatusId)
            );
            if (Util.isEmpty(deviceAlertStatusDetails)) {
                log.info("cannot find any config ");
                return null;
            }
            // If several detail rows exist, only the first one returned is used.
            DeviceAlertStatusDetail deviceAlertStatusDetail = deviceAlertStatusDetails.getFirst();

            Integer sdAlarmStatus = deviceAlertStatusDetail.getSdOnOff();

            log.info("sd is closed(" + (Util.compare2(sdAlarmStatus, 0) == 0) + ")? " + JSONAccessor.impl().format(deviceAlertStatusDetail));

            OfflineAlertConfigVo offlineAlertConfigVo = new OfflineAlertConfigVo();

            offlineAlertConfigVo.setDeviceStatusId(deviceAlertStatusDetail.getDeviceStatusId());

            offlineAlertConfigVo.setShopUserSelectFlag(true);
            // Enabled only when sdOnOff equals 1; null or 0 reads as disabled.
            offlineAlertConfigVo.setEnabledFlag(Util.compare2(sdAlarmStatus, 1) == 0);

            // Users stored for this alert type become the selected shop users; rows with isDelete
            // set are excluded.
            List<DeviceAlertUser> deviceAlertUserList = deviceAlertUserMapper.selectList(
                    new LambdaQueryWrapper<DeviceAlertUser>(DeviceAlertUser.class)
                            .eq(DeviceAlertUser::getDeviceId, deviceStatusId)
                            .eq(DeviceAlertUser::getAlertType, type)
                            .eq(DeviceAlertUser::getIsDelete, 0)
            );

            // With no stored users the list stays unset, so setOtherVal skips the name lookup for
            // it.
            if (Util.isNotEmpty(deviceAlertUserList)) {
                offlineAlertConfigVo.setShopUserSelectList(
                        deviceAlertUserList.stream().map(DeviceAlertUser::getUserId)
                                .toList()
                );
            }

            offlineAlertConfigVo.setUserMailNotifyFlag(Util.compare2(deviceAlertStatusDetail.getSdUserMail(), 1) == 0);

            // A rule row means second push is on. Its time is stored in minutes and shown in whole
            // hours, so 120 gives 2 and 90 gives 1 through integer division; a missing timeMin
            // counts as 0.
            OfflineDeviceRule offlineDeviceRule = offlineDeviceRuleMapper.selectOne(
                    new LambdaQueryWrapper<OfflineDeviceRule>()
                            .eq(OfflineDeviceRule::getDeviceId, deviceStatusId)
                            .eq(OfflineDeviceRule::getAlertType, type)
                            .last(" limit 1")
            );
            if (offlineDeviceRule != null) {
                offlineAlertConfigVo.setSecondPushFlag(true);
                offlineAlertConfigVo.setSecondPushHour(Util.convert2Self(offlineDeviceRule.getTimeMin(), 0) / 60);
                List<OfflineDeviceUser> users = offlineDeviceUserMapper.selectList(
                        new LambdaQueryWrapper<OfflineDeviceUser>()
                                .eq(OfflineDeviceUser::getRuleId, offlineDeviceRule.getId())
                );

                // An empty user list is reported as null rather than as an empty list.
                List<Integer> secondPushUserSelectList = Util.isNotEmpty(users)
                        ? users.stream().mapToInt(OfflineDeviceUser::getUserId).boxed().collect(Collectors.toList())
                        : null;
                offlineAlertConfigVo.setSecondPushUserSelectList(secondPushUserSelectList);
            }

            offlineAlertConfigVo.setBusinessTimeFlag(Util.compare2(deviceAlertStatusDetail.getSdBusinessTimeInherit(), 1) == 0);
            offlineAlertConfigVo.setStartHourTime(deviceAlertStatusDetail.getSdStartTimeStr());
            offlineAlertConfigVo.setEndHourTime(deviceAlertStatusDetail.getSdEndTimeStr());

            offlineAlertConfigVo.setShopMailNotifyFlag(Util.compare2(deviceAlertStatusDetail.getSdDeptMail(), 1) == 0);

            // Fills in display names for the selected users before the type is adjusted.
            setOtherVal(offlineAlertConfigVo);

            // The freshly built object carries its default type, so it is set to 22 here and the
            // previous value is logged.
            int previousType = offlineAlertConfigVo.getType();
            offlineAlertConfigVo.setType(22);
            log.info("change type: " + previousType + " > " + 22);

            return offlineAlertConfigVo;
        } else if (type == 1) {
            if (deviceAlertConfigTask != null) {
                // getApplyConfigVer is the version configureOffline last applied for this device.
                long applyConfigVer = deviceAlertConfigTask.getApplyConfigVer();
                DeviceAlertConfigView deviceAlertConfigView = deviceAlertConfigViewMapper.selectById(applyConfigVer);
                if (deviceAlertConfigView != null) {
                    OfflineAlertConfigVo offlineAlertConfigVo = JSONAccessor.impl().read(deviceAlertConfigView.getConfigViewJson(), OfflineAlertConfigVo.class);
                    setOtherVal(offlineAlertConfigVo);
                    return offlineAlertConfigVo;
                }
            }
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
            log.info("cannot find new config , old device ???: " + JSONAccessor.impl().format(deviceStatus));

            List<DeviceAlertStatusDetail> deviceAlertStatusDetails = deviceAlertStatusDetailMapper.selectList(
                    new LambdaQueryWrapper<DeviceAlertStatusDetail>()
                            .eq(DeviceAlertStatusDetail::getDeviceStatusId, deviceStatusId)
            );
            if (Util.isEmpty(deviceAlertStatusDetails)) {
                log.info("cannot find any config ");
                return null;
            }
            DeviceAlertStatusDetail deviceAlertStatusDetail = deviceAlertStatusDetails.getFirst();

            // The offline alarm status drives enabledFlag the same way sdOnOff does for type 22.
            int offLineAlarmStatus = deviceAlertStatusDetail.getOffLineAlarmStatus();

            log.info("offline is closed(" + (offLineAlarmStatus == 0) + ")? " + JSONAccessor.impl().format(deviceAlertStatusDetail));

            OfflineAlertConfigVo offlineAlertConfigVo = new OfflineAlertConfigVo();

            offlineAlertConfigVo.setDeviceStatusId(deviceAlertStatusDetail.getDeviceStatusId());

            offlineAlertConfigVo.setShopUserSelectFlag(true);
            offlineAlertConfigVo.setEnabledFlag(Util.compare2(offLineAlarmStatus, 1) == 0);

            List<DeviceAlertUser> deviceAlertUserList = deviceAlertUserMapper.selectList(
                    new LambdaQueryWrapper<DeviceAlertUser>(DeviceAlertUser.class)
                            .eq(DeviceAlertUser::getDeviceId, deviceStatusId)
                            .eq(DeviceAlertUser::getAlertType, type)
                            .eq(DeviceAlertUser::getIsDelete, 0)
            );

            if (Util.isNotEmpty(deviceAlertUserList)) {
                offlineAlertConfigVo.setShopUserSelectList(
                        deviceAlertUserList.stream().map(DeviceAlertUser::getUserId)
                                .toList()
                );
            }

            // Offline reads its mail flags from the offline columns that configureOffline writes,
            // not from the SD columns.
            offlineAlertConfigVo.setUserMailNotifyFlag(Util.compare2(deviceAlertStatusDetail.getOfflineUserMail(), 1) == 0);

            OfflineDeviceRule offlineDeviceRule = offlineDeviceRuleMapper.selectOne(
                    new LambdaQueryWrapper<OfflineDeviceRule>()
                            .eq(OfflineDeviceRule::getDeviceId, deviceStatusId)
                            .eq(OfflineDeviceRule::getAlertType, type)
                            .last(" limit 1")
            );
            if (offlineDeviceRule != null) {
                offlineAlertConfigVo.setSecondPushFlag(true);
                offlineAlertConfigVo.setSecondPushHour(Util.convert2Self(offlineDeviceRule.getTimeMin(), 0) / 60);
                List<OfflineDeviceUser> users = offlineDeviceUserMapper.selectList(
                        new LambdaQueryWrapper<OfflineDeviceUser>()
                                .eq(OfflineDeviceUser::getRuleId, offlineDeviceRule.getId())
                );

                List<Integer> secondPushUserSelectList = Util.isNotEmpty(users)
                        ? users.stream().mapToInt(OfflineDeviceUser::getUserId).boxed().collect(Collectors.toList())
                        : null;
                offlineAlertConfigVo.setSecondPushUserSelectList(secondPushUserSelectList);
            }

            // Unlike the SD branch, business hours for offline alerts come from the device status
            // row, which configureOffline writes, not from the detail row.
            offlineAlertConfigVo.setBusinessTimeFlag(Util.compare2(deviceStatus.getBusinessTimeInherit(), 1) == 0);
            offlineAlertConfigVo.setStartHourTime(deviceStatus.getStartTimeStr());
            offlineAlertConfigVo.setEndHourTime(deviceStatus.getEndTimeStr());

            offlineAlertConfigVo.setShopMailNotifyFlag(Util.compare2(deviceAlertStatusDetail.getOfflineDeptMail(), 1) == 0);

            setOtherVal(offlineAlertConfigVo);

            return offlineAlertConfigVo;
        } else {
            return null;
        }
    }

    /**
     * Resolves selected user ids into id, show name and user name through rpcFacade, for both the
     * shop user list and the second-push list. A name list stays unset when its id list is empty.
     * Only users returned by the lookup appear, so ids that no longer resolve are left out of the
     * names.
     */
    public void setOtherVal(OfflineAlertConfigVo offlineAlertConfigVo) {
        if (Util.isNotEmpty(offlineAlertConfigVo.getShopUserSelectList())) {
            List<UsersPojo> useredList = rpcFacade.userList(offlineAlertConfigVo.getShopUserSelectList());
            List<OfflineAlertConfigVo.UserInfo> userInfoList = new ArrayList<>();
            for (UsersPojo usersPojo : useredList) {
                OfflineAlertConfigVo.UserInfo userInfo = new OfflineAlertConfigVo.UserInfo();
                userInfo.setId(usersPojo.getId());
                userInfo.setShowName(usersPojo.getShowName());
                userInfo.setUserName(usersPojo.getUserName());
                userInfoList.add(userInfo);
            }
            offlineAlertConfigVo.setShopUserSelectListName(userInfoList);
        }
        if (Util.isNotEmpty(offlineAlertConfigVo.getSecondPushUserSelectList())) {
            List<UsersPojo> useredList = rpcFacade.userList(offlineAlertConfigVo.getSecondPushUserSelectList());
            List<OfflineAlertConfigVo.UserInfo> userInfoList = new ArrayList<>();
            for (UsersPojo usersPojo : useredList) {
                OfflineAlertConfigVo.UserInfo userInfo = new OfflineAlertConfigVo.UserInfo();
                userInfo.setId(usersPojo.getId());
                userInfo.setShowName(usersPojo.getShowName());
                userInfo.setUserName(usersPojo.getUserName());
                userInfoList.add(userInfo);
            }
            offlineAlertConfigVo.setSecondPushUserSelectListName(userInfoList);
        }
    }

    /**
     * Starts an offline (type 1) or SD (type 5) configuration. It allocates a version id, stores
     * the submitted JSON under it, then continues asynchronously to create one job and one task
     * per device; any other type only logs a warning. A request needs a department list or a
     * single device id, and the department list wins when both are given. The transaction covers
     * only the id and view inserts made on this thread.
     */
    @Transactional
    @Override
    public void preConfigureOffline(OfflineAlertConfigVo offlineAlertConfigVo) {

        int type = offlineAlertConfigVo.getType();

        JobType jobType = getJobType(type);
        if (jobType == null) {
            log.warn("jobType is null , check type property: " + JSONAccessor.impl().format(offlineAlertConfigVo));
            return;
        }

        // deptList and deviceStatusId are captured by the async body; when both are empty or null,
        // nothing is stored or allocated.
        List<String> deptList = offlineAlertConfigVo.getDeptList();
        Integer deviceStatusId = offlineAlertConfigVo.getDeviceStatusId();

        if (Util.isEmpty(deptList) && deviceStatusId == null) {
            return;
        }
        // The session, user and group are read here on the request thread and captured by the
        // runnable below, which runs on a pool thread.
        Session session = Session.getOrCreate().get();
        Integer userId = session.getUserId();
        DBTableId dbTableId = new DBTableId();
        // This id is the version for the whole request; every task row, job and task created below
        // carries it as configVer or cfgVer.
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();
        // Users holding any selected role in this group become extra recipients for every device
        // when shop-user selection is on; distinct removes users that appear under several roles.
        List<Integer> roleSelectList = offlineAlertConfigVo.getShopRoleSelectList();
        Integer groupId = session.getGroupId();

        List<Integer> userListInRole = new ArrayList<>();
        Map<String, Object> map = new HashMap<>(0);
        map.put("roleIds",roleSelectList);
        map.put("groupId",groupId);
        Map<Integer, List<com.teldatro.privilege.pojo.UsersPojo>> listMap = rpcFacade.getUserMapByRoleIds(map);
        // A null role map means there are no role-based recipients.
        if (listMap != null){
            List<Integer> data = listMap.values().stream().flatMap(Collection::stream)
                    .map(com.teldatro.privilege.pojo.UsersPojo::getId)
                    .distinct()
                    .collect(Collectors.toList());
            userListInRole.addAll(data);
        }



        DeviceAlertConfigView deviceAlertConfigView = new DeviceAlertConfigView();
        // The view row shares the version id, so offlineConfigView can find it from an applied
        // version.
        deviceAlertConfigView.setId(taskId);

        deviceAlertConfigView.setConfigViewJson(JSONAccessor.impl().format(offlineAlertConfigVo));

        deviceAlertConfigViewMapper.insert(deviceAlertConfigView);

        // Everything below runs on offConfigExecutor after this method returns; Util.catchRunnable
        // adapts the body, which may throw checked exceptions, to the executor. If the pool
        // rejects the submission, the exception propagates from here, rolling back the two
        // inserts.
        offConfigExecutor.execute(Util.catchRunnable(new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                List<Integer> realDeptList;
                List<DeviceStatus> deviceStatusList;

                // Department path: requested organisation ids are narrowed to the departments this
                // user may access, and every non-deleted device in them is included whatever its
                // type. Unsupported devices are settled below with a completed task.
                if (Util.isNotEmpty(deptList)) {
                    List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(userId, session.getGroupId(), deptList);
                    if (Util.isEmpty(list)) {
                        return;
                    }
                    realDeptList = list.stream().map(DepartmentOrgMo::getDepId).toList();

                    // Unlike preConfigureDeviceTime, there is no platform, parent or GB filter;
                    // type support is decided per device by excludeDevice0.
                    deviceStatusList = deviceStatusMapper.selectList(
                            new LambdaQueryWrapper<DeviceStatus>()
                                    .in(DeviceStatus::getDepId, realDeptList)
                                    .eq(DeviceStatus::getIsDelete, 0)
                    );
                    if (Util.isEmpty(deviceStatusList)) {
                        log.info("cannot find any device, dept id: " + JSONAccessor.impl().format(realDeptList));
                        return;
                    }
                } else {
                    DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
                    if (deviceStatus == null) {
                        return;
                    }
                    deviceStatusList = Arrays.asList(deviceStatus);
                    realDeptList = Arrays.asList(deviceStatus.getDepId());
                }

                if (Util.isEmpty(deviceStatusList)) {
                    log.info("cannot find any device: " + JSONAccessor.impl().format(offlineAlertConfigVo));
                    return;
                }
                Map<Integer, List<Integer>> deptManagerMap = new HashMap<>();
                // Collects the user ids getDepUserIds returns for each department, keyed by
                // department id. A null result or null data leaves the department without an
                // entry, which later yields no managers.
                for (Integer deptId : realDeptList) {

                    BaseResult<List<Integer>> depUserIds = userDepartmentApi.getDepUserIds(deptId, 1);
                    if (depUserIds != null
                            && depUserIds.getData() != null) {
                        deptManagerMap.computeIfAbsent(deptId, new Function<Integer, List<Integer>>() {
                                    @Override
                                    public java.util.List<Integer> apply(Integer integer) {
                                        return new ArrayList<>();
                                    }
                                })
                                .addAll(depUserIds.getData());
                    }
                }

                // One job covers the whole request. deviceAffectCount counts every device found,
                // including those later marked unsupported, which matches preConfigureDeviceCount.
                JobCreateRequest jobCreateRequest = new JobCreateRequest();
                jobCreateRequest.setType(jobType.name());
                jobCreateRequest.setUserId(userId);
                jobCreateRequest.setGroupId(groupId);
                jobCreateRequest.setDeviceAffectCount(deviceStatusList.size());
                jobCreateRequest.setCfgVer(taskId);
                jobCreateRequest.setJsonStr(JSONAccessor.impl().format(offlineAlertConfigVo));

                JobCreateResponse jobCreateResponse = jobService.jobCreate(jobCreateRequest);

                log.info("jobCreateResponse: " + JSONAccessor.impl().format(jobCreateResponse));

                // Without a job id no tasks can be attached, so the request ends here; the stored
                // view and the allocated id remain.
                if (jobCreateResponse == null) {
                    log.info("cannot create job, ignore the confugraton, config ver: " + taskId);
                    return;
                }

                String jobIdInES = jobCreateResponse.getId();

                for (DeviceStatus deviceStatus : deviceStatusList) {
                    Integer depId = deviceStatus.getDepId();
                    // Unsupported devices get a task created directly in COMPLETED state, so the
                    // job's device count still matches its tasks; no task row is touched and
                    // nothing is pushed for them.
                    if (excludeDevice0(deviceStatus, type)) {
                        TaskCreateRequest taskCreateRequest = new TaskCreateRequest();

                        taskCreateRequest.setJobId(jobIdInES);
                        taskCreateRequest.setStatus(JobStatus.COMPLETED.name());

                        log.info("device is not supported: " + deviceStatus.getDType());

                        taskCreateRequest.setCompletedDesc("该设备类型不支持");

                        taskCreateRequest.setType(jobType.name());
                        taskCreateRequest.setUserId(userId);
                        taskCreateRequest.setGroupId(groupId);
                        taskCreateRequest.setDeviceStatusId(deviceStatus.getId());
                        taskCreateRequest.setMac(deviceStatus.getMac());
                        taskCreateRequest.setDeviceType(deviceStatus.getDeviceType());
                        taskCreateRequest.setDType(Util.convert2String(deviceStatus.getDType()));
                        taskCreateRequest.setDeviceName(deviceStatus.getDeviceName());
                        taskCreateRequest.setDeptId(depId);
                        // deptName0 goes through the shared 30-second TTL function, so repeated
                        // departments within that window reuse one lookup.
                        taskCreateRequest.setDeptName(deptName0(depId));
                        taskCreateRequest.setCfgVer(taskId);

                        TaskCreateResponse taskCreateResponse = jobService.taskCreate(taskCreateRequest);
                        log.info("taskCreateResponse: " + JSONAccessor.impl().format(taskCreateResponse));

                        continue;
                    }

                    // push2JobHub becomes true only when this request's version is recorded on the
                    // device's task row.
                    boolean push2JobHub = false;

                    // Compare-and-set on configVer: the update matches only if the column still
                    // holds the value just read, or is null. Say this request read 101 and carries
                    // 105; if a concurrent request already wrote 104, zero rows match, push2JobHub
                    // stays false and only the newer request is pushed. A missing task row is
                    // created with this version instead.
                    if (type == 1) {
                        DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
                        if (configTask == null) {
                            DeviceAlertConfigTask deviceAlertConfigTask = new DeviceAlertConfigTask();
                            deviceAlertConfigTask.setDeviceStatusId(deviceStatus.getId());
                            deviceAlertConfigTask.setConfigVer(taskId);
                            deviceAlertConfigTaskMapper.insert(deviceAlertConfigTask);
                            push2JobHub = true;
                        } else {
                            long configVer = configTask.getConfigVer();
                            int updated = deviceAlertConfigTaskMapper.update(
                                    new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                                            .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                                            .and(new Consumer<LambdaUpdateWrapper<DeviceAlertConfigTask>>() {
                                                @Override
                                                public void accept(LambdaUpdateWrapper<DeviceAlertConfigTask> deviceAlertConfigTaskLambdaUpdateWrapper) {
                                                    deviceAlertConfigTaskLambdaUpdateWrapper
                                                            .eq(DeviceAlertConfigTask::getConfigVer, configVer)
                                                            .or()
                                                            .isNull(DeviceAlertConfigTask::getConfigVer);
                                                }
                                            })
                                            .set(DeviceAlertConfigTask::getConfigVer, taskId)
                            );
                            // Exactly one row means the version was recorded; zero means another
                            // request changed it between the read and this update.
                            if (updated == 1) {
                                push2JobHub = true;
                            }
                        }
                    } else if (type == 5) {
                        DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
                        if (configTask == null) {
                            DeviceAlertConfigTask deviceAlertConfigTask = new DeviceAlertConfigTask();
                            deviceAlertConfigTask.setDeviceStatusId(deviceStatus.getId());
                            deviceAlertConfigTask.setSdConfigVer(taskId);
                            deviceAlertConfigTaskMapper.insert(deviceAlertConfigTask);
                            push2JobHub = true;
                        } else {
                            long configVer = configTask.getSdConfigVer();
                            int updated = deviceAlertConfigTaskMapper.update(
                                    new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                                            .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                                            .and(new Consumer<LambdaUpdateWrapper<DeviceAlertConfigTask>>() {
                                                @Override
                                                public void accept(LambdaUpdateWrapper<DeviceAlertConfigTask> deviceAlertConfigTaskLambdaUpdateWrapper) {
                                                    deviceAlertConfigTaskLambdaUpdateWrapper
                                                            .eq(DeviceAlertConfigTask::getSdConfigVer, configVer)
                                                            .or()
                                                            .isNull(DeviceAlertConfigTask::getSdConfigVer);
                                                }
                                            })
                                            .set(DeviceAlertConfigTask::getSdConfigVer, taskId)
                            );
                            if (updated == 1) {
                                push2JobHub = true;
                            }
                        }
                    }

                    // The task carries the full configuration plus configVer, which
                    // configureOffline or configureSd compares against the task row before
                    // applying anything.
                    if (push2JobHub) {
                        DeviceOfflineCnf deviceOfflineCnf = new DeviceOfflineCnf();
                        deviceOfflineCnf.setTraceId(traceId());
                        deviceOfflineCnf.setDeviceStatusId(deviceStatus.getId());
                        deviceOfflineCnf.setMac(deviceStatus.getMac());

                        // Flags, hours and second-push settings are copied verbatim from the
                        // request, so applying needs nothing beyond this message.
                        deviceOfflineCnf.setEnabledFlag(offlineAlertConfigVo.isEnabledFlag());

                        deviceOfflineCnf.setShopManagerFlag(offlineAlertConfigVo.isShopManagerFlag());
                        deviceOfflineCnf.setShopUserSelectFlag(offlineAlertConfigVo.isShopUserSelectFlag());

                        // Final recipients are the managers of this device's department when the
                        // manager flag is set, then the selected shop users and role users when
                        // shop selection is set, concatenated in that order.
                        List<Integer> userSelectList = new ArrayList<>();

                        if (deviceOfflineCnf.isShopManagerFlag()) {
                            userSelectList.addAll(deptManagerMap.getOrDefault(depId, new ArrayList<>()));
                        }

                        if (deviceOfflineCnf.isShopUserSelectFlag()) {
                            List<Integer> shopUserSelectList = new ArrayList<>();
                            shopUserSelectList.addAll(offlineAlertConfigVo.getShopUserSelectList());
                            shopUserSelectList.addAll(userListInRole);
                            userSelectList.addAll(shopUserSelectList);
                        }

                        deviceOfflineCnf.setShopUserSelectList(userSelectList);

                        deviceOfflineCnf.setUserMailNotifyFlag(offlineAlertConfigVo.isUserMailNotifyFlag());
                        deviceOfflineCnf.setUserMailNotifyFlag4Shop(offlineAlertConfigVo.isUserMailNotifyFlag4Shop());

                        deviceOfflineCnf.setSecondPushFlag(offlineAlertConfigVo.isSecondPushFlag());
                        deviceOfflineCnf.setSecondPushHour(offlineAlertConfigVo.getSecondPushHour());
                        deviceOfflineCnf.setSecondPushUserSelectList(offlineAlertConfigVo.getSecondPushUserSelectList());

                        deviceOfflineCnf.setBusinessTimeFlag(offlineAlertConfigVo.isBusinessTimeFlag());
                        deviceOfflineCnf.setStartHourTime(offlineAlertConfigVo.getStartHourTime());
                        deviceOfflineCnf.setEndHourTime(offlineAlertConfigVo.getEndHourTime());

                        deviceOfflineCnf.setShopMailNotifyFlag(offlineAlertConfigVo.isShopMailNotifyFlag());

                        // configVer is what configureOffline and configureSd compare with the task
                        // row; type records whether this is an offline (1) or SD (5) request.
                        deviceOfflineCnf.setConfigVer(taskId);
                        deviceOfflineCnf.setType(type);

                        TaskCreateRequest taskCreateRequest = new TaskCreateRequest();
                        taskCreateRequest.setJobId(jobIdInES);

                        taskCreateRequest.setType(jobType.name());
                        taskCreateRequest.setGroupId(deviceStatus.getGroupId());

                        // The task starts in INIT state with the configuration as jsonStr.
                        taskCreateRequest.setStatus(JobStatus.INIT.name());
                        taskCreateRequest.setDesc("push kafka");

                        taskCreateRequest.setUserId(userId);
                        taskCreateRequest.setGroupId(groupId);
                        taskCreateRequest.setDeviceStatusId(deviceStatus.getId());
                        taskCreateRequest.setMac(deviceStatus.getMac());
                        taskCreateRequest.setDeviceType(deviceStatus.getDeviceType());
                        taskCreateRequest.setDType(Util.convert2String(deviceStatus.getDType()));
                        taskCreateRequest.setDeviceName(deviceStatus.getDeviceName());
                        taskCreateRequest.setDeptId(depId);
                        taskCreateRequest.setDeptName(deptName0(depId));
                        taskCreateRequest.setCfgVer(taskId);

                        taskCreateRequest.setJsonStr(JSONAccessor.impl().format(deviceOfflineCnf));

                        // The topic comes from KafkaTopics.activeTopic for this job type, and the
                        // device MAC is the partition key.
                        taskCreateRequest.setTopic(KafkaTopics.activeTopic(jobType));
                        taskCreateRequest.setPartitionKey(String.valueOf(deviceStatus.getMac()));

                        TaskCreateResponse taskCreateResponse = jobService.taskCreate(taskCreateRequest);

                        log.info("taskCreateResponse: " + JSONAccessor.impl().format(taskCreateResponse));

                        // Only offline requests write an operation log entry, once per device
                        // whose version was recorded.
                        if (type == 1) {
                            pushOfflineLog0(deviceStatus, session);
                        }
                    }
                }
            }
        }));
    }

    /**
     * Static TTL function named offline-configure, shared by all instances and used here for
     * department names.
     */
    static final KVEngine.TtlFunc<String> ttlFunc = KVEngine.newTtl("offline-configure");

    /**
     * Returns the department name stored under departments-tmp-<depId> with a 30-second TTL. The
     * loader asks rpcFacade.department, and a missing department gives null.
     */
    private String deptName0(Integer depId) {
        return ttlFunc.ttlAndGet("departments-tmp-" + depId, new KVEngine.Upset<String, String, String>() {
            @Override
            public String apply(KVEngine.GetResult<String, String> getResult) {
                DepartmentPojo department = rpcFacade.department(depId);
                if (department == null) {
                    return null;
                }
                return department.getName();
            }
        }, 30L, TimeUnit.SECONDS)
                .value();
    }

    /**
     * Records an alarm-configuration operation log for one device, using the session captured on
     * the request thread. Any exception is logged and swallowed, so a logging failure never stops
     * the remaining devices.
     */
    private void pushOfflineLog0(DeviceStatus deviceStatus, Session session) {
        try {
            OpeLogPut opeLogPut = new OpeLogPut();

            opeLogPut.setTime(System.currentTimeMillis());
            DevicePart devicePart = new DevicePart();
            devicePart.setShopId(deviceStatus.getDepId());
            devicePart.setDeviceStatusId(deviceStatus.getId());
            devicePart.setDType(deviceStatus.getDType());
            devicePart.setDeviceName(deviceStatus.getDeviceName());
            opeLogPut.setDevicePart(devicePart);

            SessionPart sessionPart = new SessionPart();
            sessionPart.setEnterpriseId(session.getGroupId());
            sessionPart.setUserId(session.getUserId());
            sessionPart.setUserDeviceIP(session.clientInfo().getRemoteIp());
            sessionPart.setToken(session.backendToken());
            opeLogPut.setSessionPart(sessionPart);

            // The operation source is derived from the client platform string in the session.
            opeLogPut.setOpeSource(OpeSource.of(session.clientInfo().getPlatform()).getType());
            opeLogPut.setLogType(DeviceLogType.alarmConfiguration.getType());
            opeLogPut.setContent("掉线告警修改推送人");
            opeLogPut.setI18nKey("operation.alarmConfiguration.TYPE_OFFLINE_ALERT_MODIFY_PUSHER");
            opeLogPut.setI18nParam(null);
            opeLogPut.setJsonData(JSONAccessor.impl().format(deviceStatus));

            deviceLogEventService.opeLogPut(opeLogPut);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Returns true when the device cannot take this configuration. Type 1 excludes devices whose
     * dType is in VersionConstant.iotDev or VersionConstant.iot. Type 5 excludes every dType other
     * than 22, so dType 2 is excluded. A null dType is never excluded, and other types exclude
     * nothing.
     */
    private static boolean excludeDevice0(DeviceStatus deviceStatus, int type) {
        if (type == 1) {
            return deviceStatus.getDType() != null
                    && (VersionConstant.iotDev.contains(deviceStatus.getDType()) || VersionConstant.iot.contains(deviceStatus.getDType()));
        } else if (type == 5) {
            return deviceStatus.getDType() != null && deviceStatus.getDType().compareTo(22) != 0;
        }
        return false;
    }

    /**
     * Maps request type 1 to offlineConfigure and 5 to sdConfigure; any other value gives null,
     * which preConfigureOffline treats as a request to ignore.
     */
    @Nullable
    private static JobType getJobType(int type) {
        JobType jobType = null;
        if (type == 1) {
            jobType = JobType.offlineConfigure;
        } else if (type == 5) {
            jobType = JobType.sdConfigure;
        } else {
            jobType = null;
        }
        return jobType;
    }

    /**
     * Applies one offline task from the job service. The retry count is bumped first so every
     * attempt is counted, failed ones included. applyConfigVer is set only if configVer still
     * equals this message's version or is null. Then device status fields, detail mail flags,
     * second-push rules and recipients are rewritten and the task is marked SUCCESS; otherwise it
     * is marked FAIL with both versions. Any exception rolls back every write, since rollbackFor
     * covers Throwable.
     */
    @Transactional(rollbackFor = {Throwable.class})
    @Override
    public void configureOffline(DeviceOfflineCnf deviceOfflineCnf, JobService.TaskContext taskContext) {
        taskContext.addRetryCount();
        Integer deviceStatusId = deviceOfflineCnf.getDeviceStatusId();
        // Every attempt, applied or rejected, makes sure a DeviceDelayAlarm row keyed by the
        // device id exists.
        DeviceDelayAlarm deviceDelayAlarm = deviceDelayAlarmMapper.selectById(deviceStatusId);
        if (deviceDelayAlarm == null) {
            deviceDelayAlarm = new DeviceDelayAlarm();
            deviceDelayAlarm.setDeviceId(deviceStatusId);
            deviceDelayAlarmMapper.insert(deviceDelayAlarm);
        }

        long configVer = deviceOfflineCnf.getConfigVer();
        int updated = deviceAlertConfigTaskMapper.update(
                new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                        .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                        .and(new Consumer<LambdaUpdateWrapper<DeviceAlertConfigTask>>() {
                            @Override
                            public void accept(LambdaUpdateWrapper<DeviceAlertConfigTask> deviceAlertConfigTaskLambdaUpdateWrapper) {
                                deviceAlertConfigTaskLambdaUpdateWrapper
                                        .eq(DeviceAlertConfigTask::getConfigVer, configVer)
                                        .or()
                                        .isNull(DeviceAlertConfigTask::getConfigVer);
                            }
                        })
                        .set(DeviceAlertConfigTask::getApplyConfigVer, configVer)
        );
        if (updated == 1) {
            // The row is re-read so the log line and the values written below show the new
            // settings.
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
            deviceStatus.setStartTimeStr(deviceOfflineCnf.getStartHourTime());
            deviceStatus.setEndTimeStr(deviceOfflineCnf.getEndHourTime());
            deviceStatus.setBusinessTimeInherit(deviceOfflineCnf.isBusinessTimeFlag() ? 1 : 0);
            deviceStatus.setIsOfflineAlertEnable(deviceOfflineCnf.isEnabledFlag() ? 1 : 0);
            // pushEmail is 1 when any of the shop, user or user-for-shop mail flags is set, and 0
            // only when all three are off.
            deviceStatus.setPushEmail((deviceOfflineCnf.isShopMailNotifyFlag()
                    || deviceOfflineCnf.isUserMailNotifyFlag()
                    || deviceOfflineCnf.isUserMailNotifyFlag4Shop()) ? 1 : 0);

            log.info("update offline config , device status: " + JSONAccessor.impl().format(deviceStatus));
            // Only these five columns are written, so other device status fields changed
            // concurrently are not overwritten by the row read above.
            deviceStatusMapper.update(
                    new LambdaUpdateWrapper<DeviceStatus>(DeviceStatus.class)
                            .eq(DeviceStatus::getId, deviceStatusId)
                            .set(DeviceStatus::getStartTimeStr, deviceStatus.getStartTimeStr())
                            .set(DeviceStatus::getEndTimeStr, deviceStatus.getEndTimeStr())
                            .set(DeviceStatus::getBusinessTimeInherit, deviceStatus.getBusinessTimeInherit())
                            .set(DeviceStatus::getIsOfflineAlertEnable, deviceStatus.getIsOfflineAlertEnable())
                            .set(DeviceStatus::getPushEmail, deviceStatus.getPushEmail())
            );

            // The detail row is created with zeroed defaults if absent, then its three offline
            // mail flags are set.
            upsertDeviceAlertStatusDetail(deviceStatus.getId(), deviceStatus.getGroupId(), new Util.CatchRunnable() {
                @Override
                public void run() throws Exception {
                    LambdaUpdateWrapper<DeviceAlertStatusDetail> updateWrapper = new LambdaUpdateWrapper<>();
                    updateWrapper.eq(DeviceAlertStatusDetail::getDeviceStatusId, deviceStatus.getId());
                    updateWrapper.set(DeviceAlertStatusDetail::getOfflineDeptMail, deviceOfflineCnf.isShopMailNotifyFlag() ? 1 : 0);
                    updateWrapper.set(DeviceAlertStatusDetail::getOfflineUserMail, deviceOfflineCnf.isUserMailNotifyFlag() ? 1 : 0);
                    updateWrapper.set(DeviceAlertStatusDetail::getOfflineUserMail4Shop, deviceOfflineCnf.isUserMailNotifyFlag4Shop() ? 1 : 0);
                    deviceAlertStatusDetailMapper.update(null, updateWrapper);
                }
            });

            log.info("update detail config");

            // Alert type 1 is the key under which offlineConfigView type 1 reads rules and users
            // back.
            int alertType = 1;

            log.info("Configure offline secondary push for device: {}, secondPushFlag: {}",
                    deviceStatusId, deviceOfflineCnf.isSecondPushFlag());


            configureNotifyUser0(deviceOfflineCnf, deviceStatusId, alertType);

            // Success is reported only after every write of this attempt has run; an exception
            // before this point leaves the status unset and rolls back.
            taskContext.status(JobStatus.SUCCESS);
            taskContext.completedDesc("success");
        } else {
            DeviceAlertConfigTask deviceAlertConfigTask = deviceAlertConfigTaskMapper.selectById(deviceStatusId);
            // -1 stands for a missing task row in the conflict message.
            long currentConfigVer = deviceAlertConfigTask == null ? -1 : deviceAlertConfigTask.getConfigVer();
            log.info("fail, ver conflict: " + configVer + " <> " + currentConfigVer);
            taskContext.status(JobStatus.FAIL);
            taskContext.completedDesc("fail, ver conflict: " + configVer + " <> " + currentConfigVer);
        }
    }

    /**
     * Rewrites second-push rules and direct recipients for one device and alert type by deleting
     * and reinserting, so applying the same message twice leaves the same rows. With second push
     * off, all rules of this type and their users are deleted. With it on, old rules and users are
     * deleted and one rule with timeMin = hours × 60 is inserted (2 hours gives 120), but only
     * when second-push users exist.
     */
    private void configureNotifyUser0(DeviceOfflineCnf deviceOfflineCnf, Integer deviceStatusId, int alertType) {
        // Only rule ids are selected; they identify the OfflineDeviceUser rows to remove before
        // the rules themselves.
        List<OfflineDeviceRule> deviceRuleList = offlineDeviceRuleMapper.selectList(
                new LambdaQueryWrapper<OfflineDeviceRule>()
                        .eq(OfflineDeviceRule::getDeviceId, deviceStatusId)
                        .eq(OfflineDeviceRule::getAlertType, alertType)
                        .select(OfflineDeviceRule::getId));

        if (!deviceOfflineCnf.isSecondPushFlag()) {
            log.info("Offline secondary push is disabled for device: {}, deleting offline-specific rules (alert type: 1)", deviceStatusId);

            if (Util.isNotEmpty(deviceRuleList)) {
                // Users are deleted before their rules, so no user row is left pointing at a
                // removed rule id.
                int deletedUsers = offlineDeviceUserMapper.delete(
                        new LambdaQueryWrapper<OfflineDeviceUser>()
                                .in(OfflineDeviceUser::getRuleId, deviceRuleList.stream().map(OfflineDeviceRule::getId).toList()));
                log.info("Deleted {} associated users for offline rules of device: {}", deletedUsers, deviceStatusId);
            }

            int deletedRules = offlineDeviceRuleMapper.delete(
                    new LambdaQueryWrapper<OfflineDeviceRule>()
                            .eq(OfflineDeviceRule::getDeviceId, deviceStatusId)
                            .eq(OfflineDeviceRule::getAlertType, alertType));
            log.info("Deleted {} offline-specific rules for device: {}", deletedRules, deviceStatusId);
        } else {
            log.info("Offline secondary push is enabled for device: {}, upserting offline secondary push rules", deviceStatusId);

            int secondPushHour = deviceOfflineCnf.getSecondPushHour();
            log.info("Offline second push hour for device: {} is {} hours", deviceStatusId, secondPushHour);


            if (Util.isNotEmpty(deviceRuleList)) {
                int deletedUsers = offlineDeviceUserMapper.delete(
                        new LambdaQueryWrapper<OfflineDeviceUser>()
                                .in(OfflineDeviceUser::getRuleId, deviceRuleList.stream().map(OfflineDeviceRule::getId).toList()));
                log.info("Deleted {} associated users for existing offline rules of device: {}", deletedUsers, deviceStatusId);
            }

            int deletedRules = offlineDeviceRuleMapper.delete(
                    new LambdaQueryWrapper<OfflineDeviceRule>()
                            .eq(OfflineDeviceRule::getDeviceId, deviceStatusId)
                            .eq(OfflineDeviceRule::getAlertType, alertType));
            log.info("Deleted {} existing offline-specific rules for device: {}", deletedRules, deviceStatusId);


            // A rule is created only when users are given. Second push with an empty list ends
            // with no rule, which offlineConfigView then reports as second push off.
            if (Util.isNotEmpty(deviceOfflineCnf.getSecondPushUserSelectList())) {
                List<Integer> userIds = deviceOfflineCnf.getSecondPushUserSelectList();
                log.info("Adding new offline secondary push rule for device: {} with {} users: {}", deviceStatusId, userIds.size(), userIds);

                OfflineDeviceRule offlineRule = new OfflineDeviceRule();
                offlineRule.setDeviceId(deviceStatusId);
                offlineRule.setTimeMin(secondPushHour * 60);
                offlineRule.setAlertType(alertType);
                // The loop below reads offlineRule.getId(), so it depends on this insert filling
                // in the generated rule id.
                offlineDeviceRuleMapper.insert(offlineRule);

                log.info("Successfully created new offline rule for device: {}, ruleId: {}, timeMin: {}",
                        deviceStatusId, offlineRule.getId(), offlineRule.getTimeMin());

                for (Integer userId : userIds) {
                    OfflineDeviceUser offlineDeviceUser = new OfflineDeviceUser();

                    offlineDeviceUser.setRuleId(offlineRule.getId());
                    offlineDeviceUser.setUserId(userId);
                    offlineDeviceUserMapper.insert(offlineDeviceUser);
                }
                log.info("Successfully configured {} users for offline secondary push rule of device: {}",
                        userIds.size(), deviceStatusId);
            } else {
                log.info("No users configured for offline secondary push rule of device: {}", deviceStatusId);
            }
        }
        log.info("configure secondary push completed");
        // Direct recipients are replaced whether or not second push is on; an empty shop list
        // leaves the device with no recipients of this type.
        deviceAlertUserMapper.delete(
                new LambdaQueryWrapper<DeviceAlertUser>(DeviceAlertUser.class)
                        .eq(DeviceAlertUser::getAlertType, alertType)
                        .eq(DeviceAlertUser::getDeviceId, deviceStatusId));

        if (Util.isNotEmpty(deviceOfflineCnf.getShopUserSelectList())) {
            for (Integer userId : deviceOfflineCnf.getShopUserSelectList()) {
                DeviceAlertUser deviceAlertUser = new DeviceAlertUser();
                deviceAlertUser.setDeviceId(deviceStatusId);
                deviceAlertUser.setAlertType(alertType);
                deviceAlertUser.setUserId(userId);
                // communicateType is always written as "0001", the same value configureVideo uses.
                deviceAlertUser.setCommunicateType("0001");

                deviceAlertUserMapper.insert(deviceAlertUser);
            }
            log.info("configure user list: " + deviceOfflineCnf.getShopUserSelectList().size());
        }
    }


    /**
     * Makes sure a DeviceAlertStatusDetail row exists for the device, inserting one with motion,
     * job vacancy, IO and offline flags at 0 and the given group id, then runs the update.
     * Exceptions from the update are logged and rethrown as runtime exceptions, so the surrounding
     * transaction rolls back.
     */
    private void upsertDeviceAlertStatusDetail(Integer deviceStatusId, Integer groupId, Util.CatchRunnable runnable) {
        List<DeviceAlertStatusDetail> deviceAlertStatusDetails = deviceAlertStatusDetailMapper.selectList(
                new LambdaQueryWrapper<DeviceAlertStatusDetail>()
                        .eq(DeviceAlertStatusDetail::getDeviceStatusId, deviceStatusId)
        );
        if (Util.isEmpty(deviceAlertStatusDetails)) {
            DeviceAlertStatusDetail deviceAlertStatusDetail = new DeviceAlertStatusDetail();
            deviceAlertStatusDetail.setMotionDetect(0);
            deviceAlertStatusDetail.setJobVacancy(0);
            deviceAlertStatusDetail.setIO(0);
            deviceAlertStatusDetail.setOffLineAlarmStatus(0);
            // 此处的 groupId 哪里去获取 ，   直接获取 deviceStatus 中的 groupId 字段即可
            deviceAlertStatusDetail.setGroupId(groupId);
            deviceAlertStatusDetail.setDeviceStatusId(deviceStatusId);
            deviceAlertStatusDetailMapper.insert(deviceAlertStatusDetail);
        }
        try {
            runnable.run();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            throw Util.convert2RuntimeException(e);
        }
    }

    /**
     * Applies one SD task: the same version check as configureOffline, but on sdConfigVer and
     * sdApplyConfigVer. Then the detail row's SD columns and the alert-type-22 rules and
     * recipients are rewritten, and the device is told to refresh its SD alarm settings. If that
     * command throws, the task is marked FAIL and the exception rethrown, which rolls back this
     * attempt's database writes.
     */
    @Transactional(rollbackFor = {Throwable.class})
    @Override
    public void configureSd(DeviceOfflineCnf deviceOfflineCnf, JobService.TaskContext taskContext) {
        taskContext.addRetryCount();
        Integer deviceStatusId = deviceOfflineCnf.getDeviceStatusId();
        DeviceDelayAlarm deviceDelayAlarm = deviceDelayAlarmMapper.selectById(deviceStatusId);
        if (deviceDelayAlarm == null) {
            deviceDelayAlarm = new DeviceDelayAlarm();
            deviceDelayAlarm.setDeviceId(deviceStatusId);
            deviceDelayAlarmMapper.insert(deviceDelayAlarm);
        }

        long configVer = deviceOfflineCnf.getConfigVer();
        int updated = deviceAlertConfigTaskMapper.update(
                new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                        .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                        .and(deviceAlertConfigTaskLambdaUpdateWrapper -> deviceAlertConfigTaskLambdaUpdateWrapper
                                .eq(DeviceAlertConfigTask::getSdConfigVer, configVer)
                                .or()
                                .isNull(DeviceAlertConfigTask::getSdConfigVer)
                        )
                        .set(DeviceAlertConfigTask::getSdApplyConfigVer, configVer)
        );
        if (updated == 1) {
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);

            upsertDeviceAlertStatusDetail(deviceStatus.getId(), deviceStatus.getGroupId(), new Util.CatchRunnable() {
                @Override
                public void run() throws Exception {
                    LambdaUpdateWrapper<DeviceAlertStatusDetail> updateWrapper = new LambdaUpdateWrapper<>();
                    updateWrapper.eq(DeviceAlertStatusDetail::getDeviceStatusId, deviceStatus.getId());
                    // SD business hours live on the detail row rather than on device status, which
                    // is where offlineConfigView type 22 reads them.
                    updateWrapper.set(DeviceAlertStatusDetail::getSdOnOff, deviceOfflineCnf.isEnabledFlag() ? 1 : 0);
                    updateWrapper.set(DeviceAlertStatusDetail::getSdBusinessTimeInherit, deviceOfflineCnf.isBusinessTimeFlag() ? 1 : 0);
                    updateWrapper.set(DeviceAlertStatusDetail::getSdStartTimeStr, deviceOfflineCnf.getStartHourTime());
                    updateWrapper.set(DeviceAlertStatusDetail::getSdEndTimeStr, deviceOfflineCnf.getEndHourTime());
                    updateWrapper.set(DeviceAlertStatusDetail::getSdDeptMail, deviceOfflineCnf.isShopMailNotifyFlag() ? 1 : 0);
                    updateWrapper.set(DeviceAlertStatusDetail::getSdUserMail, deviceOfflineCnf.isUserMailNotifyFlag() ? 1 : 0);
                    updateWrapper.set(DeviceAlertStatusDetail::getSdUserMail4Shop, deviceOfflineCnf.isUserMailNotifyFlag4Shop() ? 1 : 0);

                    deviceAlertStatusDetailMapper.update(null, updateWrapper);
                }
            });

            // Alert type 22 is what offlineConfigView type 22 reads back, although the request and
            // job use type 5.
            int alertType = 22;
            configureNotifyUser0(deviceOfflineCnf, deviceStatusId, alertType);
            // completedDesc is overwritten as the command progresses, so the last value set
            // describes the outcome.
            taskContext.completedDesc("request setSDAlarmCfg , to send command");
            try {
                Platforms platform = platformsMapper.selectById(deviceStatus.getPlatformId());
                log.info("request setSDAlarmCfg , platform: " + JSONAccessor.impl().format(platform));
                // The device always receives the V2 event URL, whereas configureVideo picks V1 or
                // V2 from the platform's DMS flag.
                ResultRes resultRes = nvrService.setSDAlarmCfg(deviceStatus.getMac(), deviceSharedConfig.getPostEventV2Url(),
                        platform.getUpgradeServer(), platform.getUpgradePort(), platform.getNewDmsFlag());
                taskContext.completedDesc(JSONAccessor.impl().format(resultRes));
                taskContext.appendLog(JSONAccessor.impl().format(resultRes));
            } catch (Exception e) {
                // Status and description are set before the rethrow so the task context records
                // the error message.
                taskContext.status(JobStatus.FAIL);
                taskContext.completedDesc("request setSDAlarmCfg  error: " + e.getMessage());
                throw Util.convert2RuntimeException(e);
            }

            taskContext.status(JobStatus.SUCCESS);
            taskContext.completedDesc("request setSDAlarmCfg  success");
        } else {
            // -1 again stands for a missing task row.
            DeviceAlertConfigTask deviceAlertConfigTask = deviceAlertConfigTaskMapper.selectById(deviceStatusId);
            long currentConfigVer = deviceAlertConfigTask == null ? -1 : deviceAlertConfigTask.getSdConfigVer();
            taskContext.status(JobStatus.FAIL);
            taskContext.completedDesc("fail, ver conflict: " + configVer + " <> " + currentConfigVer);
        }
    }

    /**
     * Starts a video alert configuration for all non-deleted devices in the departments the user
     * may access. Only a version id is allocated on the request thread; the device lookup, Kafka
     * messages and an operation log entry follow on offConfigExecutor. An empty department list
     * does nothing.
     */
    @Override
    @Transactional
    public void preConfigureVideo(VideoAlertConfigVo videoAlertConfigVo) {
        List<String> deptList = videoAlertConfigVo.getDeptList();
        if (Util.isEmpty(deptList)) {
            return;
        }
        Session session = Session.getOrCreate().get();
        DBTableId dbTableId = new DBTableId();
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();
        offConfigExecutor.execute(Util.catchRunnable(new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                // The session captured on the request thread supplies user and group for the
                // privilege lookup.
                List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(session.getUserId(), session.getGroupId(), deptList);
                if (Util.isEmpty(list)) {
                    return;
                }
                List<Integer> realDeptList = list.stream().map(DepartmentOrgMo::getDepId).toList();

                List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
                        new LambdaQueryWrapper<DeviceStatus>()
                                .in(DeviceStatus::getDepId, realDeptList)
                                .eq(DeviceStatus::getIsDelete, 0)
                );
                if (Util.isEmpty(deviceStatusList)) {
                    log.info("cannot find any device, dept id: " + JSONAccessor.impl().format(realDeptList));
                    return;
                }
                // The log entry is saved once all sends are started, not once they complete.
                configureVideo0(deviceStatusList, taskId, videoAlertConfigVo);

                LogPojo logPojo = new LogPojo();
                logPojo.setUserId(session.getUserId());
                logPojo.setOperation("alarmConfiguration");
                // Null IP or platform values are stored as empty strings.
                if (session.clientInfo().getRemoteIp() != null) {
                    logPojo.setRemoteIp(session.clientInfo().getRemoteIp());
                } else {
                    logPojo.setRemoteIp("");
                }
                if (session.clientInfo().getPlatform() != null) {
                    logPojo.setPlatform(session.clientInfo().getPlatform());
                } else {
                    logPojo.setPlatform("");
                }
                logPojo.setUserName(session.getUserName());
                logPojo.setCreateTime(new Date());
                logPojo.setLogLevel((byte) 0);
                logPojo.setEnterpriseId(session.getGroupId());
                logPojo.setDescription("录像告警修改推送人");
                logApi.save(logPojo);
            }
        }));
    }

    /**
     * For each device, records taskId as the requested video version with the same compare-and-set
     * used elsewhere. If this request read 101 but another stored 104, zero rows match and no
     * message is sent. Once recorded, the configuration goes to device-alert-configure, keyed by
     * device status id and tagged video. Sends are not awaited; the callback only logs a failure,
     * or the partition and offset.
     */
    private void configureVideo0(List<DeviceStatus> deviceStatusList, long taskId, VideoAlertConfigVo videoAlertConfigVo) {
        for (DeviceStatus deviceStatus : deviceStatusList) {
            boolean pushKafka = false;
            DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
            if (configTask == null) {
                configTask = new DeviceAlertConfigTask();
                configTask.setDeviceStatusId(deviceStatus.getId());
                configTask.setVideoConfigVer(taskId);
                deviceAlertConfigTaskMapper.insert(configTask);
                pushKafka = true;
            } else {
                long videoConfigVer = configTask.getVideoConfigVer();
                int updated = deviceAlertConfigTaskMapper.update(
                        new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                                .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                                .and(w -> w.eq(DeviceAlertConfigTask::getVideoConfigVer, videoConfigVer).or().isNull(DeviceAlertConfigTask::getVideoConfigVer))
                                .set(DeviceAlertConfigTask::getVideoConfigVer, taskId)
                );
                if (updated == 1) {
                    pushKafka = true;
                }
            }
            if (pushKafka) {
                DeviceVideoCnf deviceVideoCnf = new DeviceVideoCnf();
                deviceVideoCnf.setTraceId(traceId());
                deviceVideoCnf.setDeviceStatusId(deviceStatus.getId());
                deviceVideoCnf.setMac(deviceStatus.getMac());
                deviceVideoCnf.setEnabledFlag(videoAlertConfigVo.isEnabledFlag());
                deviceVideoCnf.setBusinessTimeFlag(videoAlertConfigVo.isBusinessTimeFlag());
                deviceVideoCnf.setStartHourTime(videoAlertConfigVo.getStartHourTime());
                deviceVideoCnf.setEndHourTime(videoAlertConfigVo.getEndHourTime());
                deviceVideoCnf.setUserSelectList(videoAlertConfigVo.getUserSelectList());

                deviceVideoCnf.setConfigVer(taskId);
                // Keying by device status id puts all messages for one device on one partition in
                // send order, under Kafka's default partitioning.
                ProducerRecord<Object, String> record = new ProducerRecord<>("device-alert-configure",
                        String.valueOf(deviceVideoCnf.getDeviceStatusId()),
                        JSONAccessor.impl().format(deviceVideoCnf));
                // The header value is the UTF-8 bytes of "video", which tells it apart from the
                // "reid" messages on the same topic.
                record.headers().add("alert-configure-type", Util.utf8("video"));
                CompletableFuture<SendResult<Object, String>> future = kafkaTemplate.send(record);

                // With no executor given, handleAsync runs this callback on the common fork-join
                // pool; a failed send is only logged.
                future.handleAsync(new BiFunction<SendResult<Object, String>, Throwable, Object>() {
                    @Override
                    public Object apply(SendResult<Object, String> sendResult, Throwable throwable) {
                        if (throwable != null) {
                            log.error(throwable.getMessage(), throwable);
                            return null;
                        }
                        RecordMetadata recordMetadata = sendResult.getRecordMetadata();
                        int partition = recordMetadata.partition();
                        long offset = recordMetadata.offset();
                        log.info("record,partition: " + partition + ", offset:" + offset);
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Same flow as preConfigureVideo for a single device, without the operation log. The version
     * id is allocated before the device lookup, so an unknown device id still consumes an id.
     */
    @Override
    public void preConfigureSingleVideo(VideoAlertConfigVo videoAlertConfigVo) {
        Integer deviceStatusId = videoAlertConfigVo.getDeviceStatusId();
        if (deviceStatusId == null) {
            return;
        }

        DBTableId dbTableId = new DBTableId();
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();
        DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
        log.info("preConfigureSingleVideo, update video config , device status: " + JSONAccessor.impl().format(deviceStatus));
        if (deviceStatus == null) {
            return;
        }
        offConfigExecutor.execute(Util.catchRunnable(new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                configureVideo0(List.of(deviceStatus), taskId, videoAlertConfigVo);
            }
        }));
    }

    /**
     * Applies one video message. Unlike the offline and SD paths, the requested version must equal
     * the message's version exactly; a null or newer stored version matches nothing and the
     * message is dropped silently. On a match, alert-type-12 recipients are replaced. Devices with
     * dType 2 or 20 then get an NVR alarm setting with the event URL, a fixed date window and one
     * daily period.
     */
    @Override
    public void configureVideo(DeviceVideoCnf deviceVideoCnf) {
        Integer deviceStatusId = deviceVideoCnf.getDeviceStatusId();
        int updated = deviceAlertConfigTaskMapper.update(
                new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                        .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                        .eq(DeviceAlertConfigTask::getVideoConfigVer, deviceVideoCnf.getConfigVer())
                        .set(DeviceAlertConfigTask::getVideoApplyConfigVer, deviceVideoCnf.getConfigVer())
        );
        if (updated == 1) {
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
            log.info("update video config , device status: " + JSONAccessor.impl().format(deviceStatus));
            // Video alert recipients are stored under alert type 12 and replaced completely on
            // each apply.
            deviceAlertUserMapper.delete(
                    new LambdaQueryWrapper<DeviceAlertUser>(DeviceAlertUser.class)
                            .eq(DeviceAlertUser::getAlertType, 12)
                            .eq(DeviceAlertUser::getDeviceId, deviceStatusId));

            if (Util.isNotEmpty(deviceVideoCnf.getUserSelectList())) {
                for (Integer userId : deviceVideoCnf.getUserSelectList()) {
                    DeviceAlertUser deviceAlertUser = new DeviceAlertUser();
                    deviceAlertUser.setDeviceId(deviceStatusId);
                    deviceAlertUser.setAlertType(12);
                    deviceAlertUser.setUserId(userId);
                    deviceAlertUser.setCommunicateType("0001");
                    deviceAlertUserMapper.insert(deviceAlertUser);
                }
            }


            // The platform row provides newDmsFlag for the URL choice, plus the server and port
            // for the command.
            Platforms platform = platformsMapper.selectById(deviceStatus.getPlatformId());
            SetNvrAlarmCfg nvrAlarmCfg = new SetNvrAlarmCfg();
            // The V2 URL is used when the platform's newDmsFlag is 1, otherwise V1.
            String url = deviceSharedConfig.getPostEventV1Url();
            if (Util.compare2(platform.getNewDmsFlag(), 1) == 0) {
                url = deviceSharedConfig.getPostEventV2Url();
            }
            nvrAlarmCfg.setAlarmUploadURL(url);
            SetNvrAlarmCfg.DateBean dateBean = new SetNvrAlarmCfg.DateBean();
            // A fixed date window from 20200101 to 20500101 is always sent.
            dateBean.setStart("20200101");
            dateBean.setEnd("20500101");
            nvrAlarmCfg.setDate(dateBean);
            SetNvrAlarmCfg.TimeBean timeBean = new SetNvrAlarmCfg.TimeBean();
            SetNvrAlarmCfg.PeriodBean periodBean = new SetNvrAlarmCfg.PeriodBean();
            // Period bounds turn HH:mm into HHmmss, the start at second 00 and the end at second
            // 59, so "08:30" and "18:00" become "083000" and "180059".
            String startHourTime = deviceVideoCnf.getStartHourTime();
            String endHourTime = deviceVideoCnf.getEndHourTime();
            periodBean.setStart(startHourTime.replace(":", "") + "00");
            periodBean.setEnd(endHourTime.replace(":", "") + "59");
            timeBean.setPeriod(List.of(periodBean));
            // week is always 8 and the single alarm entry always uses alarmType 12, the same type
            // as the recipient rows above.
            timeBean.setWeek(8);
            nvrAlarmCfg.setTime(List.of(timeBean));
            List<Map<String, Integer>> nvrAlarmCnf = new ArrayList<>();
            Map<String, Integer> conf = new HashMap<>();
            conf.put("alarmType", 12);
            conf.put("alarmEnable", deviceVideoCnf.isEnabledFlag() ? 1 : 0);
            nvrAlarmCnf.add(conf);
            nvrAlarmCfg.setNvrAlarmCnf(nvrAlarmCnf);
            log.info("request set nvr alarm config: " + nvrAlarmCnf);
            log.info("request set nvr alarm , platform: " + JSONAccessor.impl().format(platform));
            // Only dType 2 or 20 receive the command, although the version and recipient rows are
            // already written for any type.
            Integer dType = deviceStatus.getDType();
            if (dType == 2 || dType == 20) {
                ResultRes resultRes = nvrService.setNvrAlarmCnfReq(deviceStatus.getMac(), nvrAlarmCfg, platform.getUpgradeServer(), platform.getUpgradePort(), platform.getNewDmsFlag());
                log.info("setNvrAlarmCnfReq result: " + JSONAccessor.impl().format(resultRes));
            } else {
                log.info("设备不支持");
            }
        }
    }

    /**
     * Starts a reid configuration for non-deleted dType 52 devices that report the reid
     * capability, in the departments the user may access. operation picks which of the three reid
     * version columns (1, 2 or 3) is advanced and travels in each message. Any other value still
     * runs the device lookup but sends nothing.
     */
    @Override
    public void preConfigureReid(ReidConfigVo reidConfigVo, int operation) {
        log.info("preConfigureReid: " + JSONAccessor.impl().format(reidConfigVo) + " , operation: " + operation);

        List<String> deptList = reidConfigVo.getDeptList();
        if (Util.isEmpty(deptList)) {
            return;
        }

        // Session and id are captured on the request thread before the pool takes over.
        Session session = Session.getOrCreate().get();
        DBTableId dbTableId = new DBTableId();
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();
        offConfigExecutor.execute(Util.catchRunnable(new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(session.getUserId(), session.getGroupId(), deptList);
                if (Util.isEmpty(list)) {
                    return;
                }
                List<Integer> realDeptList = list.stream().map(DepartmentOrgMo::getDepId).toList();

                List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
                        new LambdaQueryWrapper<DeviceStatus>()
                                .in(DeviceStatus::getDepId, realDeptList)
                                .eq(DeviceStatus::getIsDelete, 0)
                                .eq(DeviceStatus::getDType, 52)
                );
                // The capability needs both dType and extendCapacity, so it is checked in memory
                // after the query.
                deviceStatusList = deviceStatusList.stream().filter(item -> AbilityUtil.supportSetPflowReidCfg(item.getDType(),item.getExtendCapacity())).collect(Collectors.toList());
                if (Util.isEmpty(deviceStatusList)) {
                    log.info("cannot find any device, dept id: " + JSONAccessor.impl().format(realDeptList));
                    return;
                }
                deviceStatusList = deviceStatusList.stream().filter(deviceStatus -> {
                    try {
                        return AbilityUtil.supportSetPflowReidCfg(deviceStatus.getDType(), deviceStatus.getExtendCapacity());
                    } catch (Exception e) {
                        log.error(e.getMessage(), e);
                        return false;
                    }
                }).toList();
                // The trace id is read from the MDC of the thread running this task.
                reidConfigVo.setTraceId(traceId());
                if (operation == 1) {
                    configureReid1(deviceStatusList, taskId, reidConfigVo);
                } else if (operation == 2) {
                    configureReid2(deviceStatusList, taskId, reidConfigVo);
                } else if (operation == 3) {
                    configureReid3(deviceStatusList, taskId, reidConfigVo);
                }
            }
        }));
    }

    /**
     * Reads requestId from the current thread's MDC; gives null when it is not set there.
     */
    private String traceId() {
        return MDC.get("requestId");
    }

    /**
     * Advances reidConfigVer1 per device with the usual compare-and-set, creating the task row
     * when missing, and publishes a reid message with operation 1 for each device whose version
     * was recorded.
     */
    private void configureReid1(List<DeviceStatus> deviceStatusList, long taskId, ReidConfigVo reidConfigVo) {
        for (DeviceStatus deviceStatus : deviceStatusList) {
            boolean pushKafka = false;
            DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
            // A new task row has only this version column set and the others null, which is why
            // every compare-and-set also accepts null.
            if (configTask == null) {
                configTask = new DeviceAlertConfigTask();
                configTask.setDeviceStatusId(deviceStatus.getId());
                configTask.setReidConfigVer1(taskId);
                deviceAlertConfigTaskMapper.insert(configTask);
                pushKafka = true;
            } else {
                long reidConfigVer1 = configTask.getReidConfigVer1();
                int updated = deviceAlertConfigTaskMapper.update(
                        new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                                .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                                .and(w -> w.eq(DeviceAlertConfigTask::getReidConfigVer1, reidConfigVer1).or().isNull(DeviceAlertConfigTask::getReidConfigVer1))
                                .set(DeviceAlertConfigTask::getReidConfigVer1, taskId)
                );
                if (updated == 1) {
                    pushKafka = true;
                }
            }
            if (pushKafka) {
                pushKafkaReid_(taskId, reidConfigVo, deviceStatus, 1);
            }
        }
    }

    /**
     * Same as configureReid1, but on reidConfigVer2 with operation 2.
     */
    private void configureReid2(List<DeviceStatus> deviceStatusList, long taskId, ReidConfigVo reidConfigVo) {
        for (DeviceStatus deviceStatus : deviceStatusList) {
            boolean pushKafka = false;
            DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
            if (configTask == null) {
                configTask = new DeviceAlertConfigTask();
                configTask.setDeviceStatusId(deviceStatus.getId());
                configTask.setReidConfigVer2(taskId);
                deviceAlertConfigTaskMapper.insert(configTask);
                pushKafka = true;
            } else {
                long reidConfigVer2 = configTask.getReidConfigVer2();
                int updated = deviceAlertConfigTaskMapper.update(
                        new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                                .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                                .and(w -> w.eq(DeviceAlertConfigTask::getReidConfigVer2, reidConfigVer2).or().isNull(DeviceAlertConfigTask::getReidConfigVer2))
                                .set(DeviceAlertConfigTask::getReidConfigVer2, taskId)
                );
                if (updated == 1) {
                    pushKafka = true;
                }
            }
            if (pushKafka) {
                pushKafkaReid_(taskId, reidConfigVo, deviceStatus, 2);
            }
        }
    }

    /**
     * Same as configureReid1, but on reidConfigVer3 with operation 3.
     */
    private void configureReid3(List<DeviceStatus> deviceStatusList, long taskId, ReidConfigVo reidConfigVo) {
        for (DeviceStatus deviceStatus : deviceStatusList) {
            boolean pushKafka = false;
            DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
            if (configTask == null) {
                configTask = new DeviceAlertConfigTask();
                configTask.setDeviceStatusId(deviceStatus.getId());
                configTask.setReidConfigVer3(taskId);
                deviceAlertConfigTaskMapper.insert(configTask);
                pushKafka = true;
            } else {
                long reidConfigVer3 = configTask.getReidConfigVer3();
                int updated = deviceAlertConfigTaskMapper.update(
                        new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                                .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                                .and(w -> w.eq(DeviceAlertConfigTask::getReidConfigVer3, reidConfigVer3).or().isNull(DeviceAlertConfigTask::getReidConfigVer3))
                                .set(DeviceAlertConfigTask::getReidConfigVer3, taskId)
                );
                if (updated == 1) {
                    pushKafka = true;
                }
            }
            if (pushKafka) {
                pushKafkaReid_(taskId, reidConfigVo, deviceStatus, 3);
            }
        }
    }

    /**
     * Publishes one reid message carrying the device, the version and every reid time and compare
     * setting. The operation number tells configureReid which pair of version columns to check and
     * set.
     */
    private void pushKafkaReid_(long taskId, ReidConfigVo reidConfigVo, DeviceStatus deviceStatus, int operation) {
        DeviceReidCnf deviceReidCnf = new DeviceReidCnf();
        deviceReidCnf.setOperation(operation);
        deviceReidCnf.setDeviceStatusId(deviceStatus.getId());
        deviceReidCnf.setMac(deviceStatus.getMac());
        deviceReidCnf.setConfigVer(taskId);

        deviceReidCnf.setDayReidEndHour(reidConfigVo.getDayReidEndHour());
        deviceReidCnf.setDayReidEndMinute(reidConfigVo.getDayReidEndMinute());

        deviceReidCnf.setEnableStorePasserby(reidConfigVo.getEnableStorePasserby());

        deviceReidCnf.setEmployeeBeginHour(reidConfigVo.getEmployeeBeginHour());
        deviceReidCnf.setEmployeeBeginMinute(reidConfigVo.getEmployeeBeginMinute());
        deviceReidCnf.setEmployeeBeginSecond(reidConfigVo.getEmployeeBeginSecond());

        deviceReidCnf.setEmployeeEndHour(reidConfigVo.getEmployeeEndHour());
        deviceReidCnf.setEmployeeEndMinute(reidConfigVo.getEmployeeEndMinute());
        deviceReidCnf.setEmployeeEndSecond(reidConfigVo.getEmployeeEndSecond());

        deviceReidCnf.setEmployeeTimeMarkEnable(reidConfigVo.getEmployeeTimeMarkEnable());
        deviceReidCnf.setEmployeeCompareLevel(reidConfigVo.getEmployeeCompareLevel());

        // Same topic and key scheme as the video messages; the header value "reid" distinguishes
        // them.
        ProducerRecord<Object, String> record = new ProducerRecord<>("device-alert-configure",
                String.valueOf(deviceReidCnf.getDeviceStatusId()),
                JSONAccessor.impl().format(deviceReidCnf));
        record.headers().add("alert-configure-type", Util.utf8("reid"));
        CompletableFuture<SendResult<Object, String>> future = kafkaTemplate.send(record);

        // Sending is not awaited; the callback logs a failure, or the partition and offset on
        // success.
        future.handleAsync(new BiFunction<SendResult<Object, String>, Throwable, Object>() {
            @Override
            public Object apply(SendResult<Object, String> sendResult, Throwable throwable) {
                if (throwable != null) {
                    log.error(throwable.getMessage(), throwable);
                    return null;
                }
                RecordMetadata recordMetadata = sendResult.getRecordMetadata();
                int partition = recordMetadata.partition();
                long offset = recordMetadata.offset();
                log.info("record,partition: " + partition + ", offset:" + offset);
                return null;
            }
        });
    }

    /**
     * Applies one reid message: the requested column for its operation must equal the message's
     * version exactly, and then the applied column is set to it. Operations other than 1, 2 or 3
     * leave updated at 0, so nothing happens. On a match, the settings are copied field for field
     * into a PC8 request sent with the platform's server and port; the result is only logged.
     */
    @Override
    public void configureReid(DeviceReidCnf deviceReidCnf) {
        Integer deviceStatusId = deviceReidCnf.getDeviceStatusId();
        int updated = 0;
        // Exact match only, as in configureVideo; a message with an older version updates zero
        // rows.
        if (deviceReidCnf.getOperation() == 1) {
            updated = deviceAlertConfigTaskMapper.update(
                    new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                            .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                            .eq(DeviceAlertConfigTask::getReidConfigVer1, deviceReidCnf.getConfigVer())
                            .set(DeviceAlertConfigTask::getReidApplyConfigVer1, deviceReidCnf.getConfigVer())
            );
        } else if (deviceReidCnf.getOperation() == 2) {
            updated = deviceAlertConfigTaskMapper.update(
                    new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                            .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                            .eq(DeviceAlertConfigTask::getReidConfigVer2, deviceReidCnf.getConfigVer())
                            .set(DeviceAlertConfigTask::getReidApplyConfigVer2, deviceReidCnf.getConfigVer())
            );
        } else if (deviceReidCnf.getOperation() == 3) {
            updated = deviceAlertConfigTaskMapper.update(
                    new LambdaUpdateWrapper<>(DeviceAlertConfigTask.class)
                            .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                            .eq(DeviceAlertConfigTask::getReidConfigVer3, deviceReidCnf.getConfigVer())
                            .set(DeviceAlertConfigTask::getReidApplyConfigVer3, deviceReidCnf.getConfigVer())
            );
        }

        if (updated == 1) {
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
            log.info("update reid config , device status: " + JSONAccessor.impl().format(deviceStatus));
            Platforms platform = platformsMapper.selectById(deviceStatus.getPlatformId());
            SetPflowReidCfgReq mo = new SetPflowReidCfgReq();
            mo.setDayReidEndHour(deviceReidCnf.getDayReidEndHour());
            mo.setDayReidEndMinute(deviceReidCnf.getDayReidEndMinute());
            mo.setEnableStorePasserby(deviceReidCnf.getEnableStorePasserby());
            mo.setEmployeeBeginHour(deviceReidCnf.getEmployeeBeginHour());
            mo.setEmployeeBeginMinute(deviceReidCnf.getEmployeeBeginMinute());
            mo.setEmployeeBeginSecond(deviceReidCnf.getEmployeeBeginSecond());
            mo.setEmployeeEndHour(deviceReidCnf.getEmployeeEndHour());
            mo.setEmployeeEndMinute(deviceReidCnf.getEmployeeEndMinute());
            mo.setEmployeeEndSecond(deviceReidCnf.getEmployeeEndSecond());
            mo.setEmployeeTimeMarkEnable(deviceReidCnf.getEmployeeTimeMarkEnable());
            mo.setEmployeeCompareLevel(deviceReidCnf.getEmployeeCompareLevel());

            log.info("request set reid , platform: " + JSONAccessor.impl().format(platform));
            log.info("request set reid config: " + JSONAccessor.impl().format(mo));
            ResultRes resultRes = pc8Service.setPflowReidCfg(deviceStatus.getMac(), platform.getUpgradeServer(), platform.getUpgradePort(), mo);
            log.info("request set reid config, result "+resultRes);
        }
    }

    /**
     * Reports whether the device's alarm is enabled by fetching its alarm config through the NVR
     * service. A device whose parent row exists uses the parent's MAC as the first address and its
     * own MAC and channel as the target. Without a parent row, its own MAC fills both. The DMS
     * argument is 1 only when newDmsFlag equals 1.
     */
    @Override
    public EventOnOff eventOnOff(int deviceId) {
        DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceId);
        Platforms platforms = platformsMapper.selectById(deviceStatus.getPlatformId());
        EventOnOff eventOnOff = new EventOnOff();
        try {
            // getPId may be null; when this lookup yields no row, the device's own MAC stands in.
            DeviceStatus nvrDeviceStatus = deviceStatusMapper.selectById(deviceStatus.getPId());
            AlarmConfig alarmConfig = nvrService.getAlarmConfig(3,
                    null,
                    platforms.getUpgradeServer(),
                    platforms.getUpgradePort(),
                    nvrDeviceStatus==null?deviceStatus.getMac():nvrDeviceStatus.getMac(),
                    deviceStatus.getMac(),
                    deviceStatus.getChannelId(),
                    deviceStatus.getWarningOpen(),
                    Util.compare2(platforms.getNewDmsFlag(), 1) == 0 ? 1 : 0);
            // moving is true only for a non-null config whose alarmEnable equals 1; any exception
            // from the lookup also gives false.
            eventOnOff.setMoving(alarmConfig != null && Util.compare2(alarmConfig.getAlarmEnable(), 1) == 0);
            log.info("eventOnOff alarmConfig: " + JSONAccessor.impl().format(alarmConfig));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            eventOnOff.setMoving(false);
        }
        return eventOnOff;
    }

    /**
     * Counts the devices a department-based request would cover: every non-deleted device in the
     * departments the user may access, with no type filter, as in deviceAffectCount in
     * preConfigureOffline. Gives 0 when no departments are given, including requests that name
     * only a single device id.
     */
    @Override
    public int preConfigureDeviceCount(OfflineAlertConfigVo offlineAlertConfigVo) {
        Session session = Session.getOrCreate().get();
        List<String> deptList = offlineAlertConfigVo.getDeptList();
        if (Util.isNotEmpty(deptList)) {
            // Same privilege narrowing as the pre-configure methods, run synchronously on the
            // request thread.
            List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(session.getUserId(), session.getGroupId(), deptList);
            if (Util.isEmpty(list)) {
                return 0;
            }
            List<Integer> realDeptList = list.stream().map(DepartmentOrgMo::getDepId).toList();
            List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
                    new LambdaQueryWrapper<DeviceStatus>()
                            .in(DeviceStatus::getDepId, realDeptList)
                            .eq(DeviceStatus::getIsDelete, 0));
            if (Util.isEmpty(deviceStatusList)) {
                log.info("cannot find any device, dept id: " + JSONAccessor.impl().format(realDeptList));
                return 0;
            }
            return deviceStatusList.size();
        } else {
            return 0;
        }
    }
}
