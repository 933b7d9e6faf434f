/*
 * Turns alert and device-time settings chosen for whole departments into per-device work. The
 * offline, video and reid preConfigure methods allocate a version by inserting a row into the id
 * table. They stamp that version on each device's config-task row with a compare-and-set update,
 * then publish a message keyed by device id on the "device-alert-configure" Kafka topic from the
 * shared background pool. The configure methods act on such a message only while its version still
 * matches the task row, then write alert tables and push settings through the NVR or PC8 services.
 * Device time is pushed directly, one virtual thread per device.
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
import com.teldatro.device.signalling.model.response.ResultRes;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetDevTimeCfgReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetNvrAlarmCfg;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetPflowReidCfgReq;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.device.thirdparty.ovoIot.service.Pc8Service;
import com.teldatro.device.thirdparty.ovoIot.util.AbilityUtil;
import com.teldatro.eventhub.sdk.DeviceLogEventService;
import com.teldatro.eventhub.sdk.model.DeviceLogType;
import com.teldatro.eventhub.sdk.model.DevicePart;
import com.teldatro.eventhub.sdk.model.OpeLogPut;
import com.teldatro.eventhub.sdk.model.OpeSource;
import com.teldatro.eventhub.sdk.model.SessionPart;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.sdk.api.UserDepartmentApi;
import com.teldatro.privilege.pojo.UsersPojo;

import jakarta.annotation.Resource;

import java.util.ArrayList;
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
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.kafka.clients.producer.ProducerRecord;
import org.apache.kafka.clients.producer.RecordMetadata;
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
 * Implements DeviceAlertConfigService. Its pre-configure and configure halves share no in-memory
 * state per change. They are linked through the config-task row's version columns and the payload
 * types DeviceOfflineCnf, DeviceVideoCnf and DeviceReidCnf.
 */
@Service
public class DeviceAlertConfigServiceImpl implements DeviceAlertConfigService {

    private static final Logger log = LoggerFactory.getLogger(DeviceAlertConfigServiceImpl.class);

    @Autowired
    private DBTableIdMapper dbTableIdMapper;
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
    private OfflineDeviceRuleService offlineDeviceRuleService;
    @Autowired
    private DeviceAlertUserMapper deviceAlertUserMapper;
    @Autowired
    private LogApi logApi;
    @Autowired
    private DeviceLogEventService deviceLogEventService;
    @Autowired
    private PlatformsMapper platformsMapper;
    /**
     * The "kafkaMainTemplate" qualifier picks which KafkaTemplate bean is injected. The raw type
     * lets send take both a topic, key and value triple and a ProducerRecord carrying headers.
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
    /**
     * Pool shared by every background fan-out in this class. It has 200 threads as both core and
     * maximum size, and a queue of one slot. With AbortPolicy, once 200 tasks are running and one
     * is waiting, the next execute call throws RejectedExecutionException on the calling request
     * thread.
     */
    public static final ExecutorService offConfigExecutor = new ThreadPoolExecutor(
            200, 200,
            600L, TimeUnit.SECONDS,
            new ArrayBlockingQueue<>(1),
            Util.newThreadFactory("off-configure"),
            new ThreadPoolExecutor.AbortPolicy()
    );

    @Autowired
    private DeviceAlertConfigViewMapper deviceAlertConfigViewMapper;


    /**
     * Pushes one time-zone and DST setting to every qualifying device in the caller's permitted
     * departments of the group. It returns silently when no permitted department is found.
     * Otherwise the work goes to processDeviceStatus, which throws if any device fails.
     */
    @Override
    public void preConfigureDeviceTime(Integer usrId, ConfigureDeviceTimeMo mo) {

        log.info("dfdsfdfdf");
        // rpcFacade narrows the requested org ids to departments this user may act on. An empty
        // answer ends the call before any device query runs.
        List<DepartmentOrgMo> depList = rpcFacade.getUserPrivilegeDepByOrganizeIds(usrId, mo.getGroupId(), mo.getOrgIdList());
        if(CollectionUtils.isEmpty(depList)) {
            return;
        }
        // Selects non-deleted, non-GB devices that have no parent id and are bound to a platform,
        // in the permitted departments of the requested group.
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getIsDelete, 0)
                .eq(DeviceStatus::getIsGbDevice, 0)
                .eq(DeviceStatus::getGroupId, mo.getGroupId())
                .isNull(DeviceStatus::getPId)
                .isNotNull(DeviceStatus::getPlatformId)
                .in(DeviceStatus::getDepId, depList.stream().map(DepartmentOrgMo::getDepId).toList()));
        // The ability check is applied in memory after the query and looks at dType and
        // extendCapacity together.
        deviceStatusList = deviceStatusList.stream()
                .filter(item -> AbilityUtil.supportDeviceTimeCnf(item.getDType(), item.getExtendCapacity())).collect(Collectors.toList());
        processDeviceStatus(deviceStatusList, mo);
    }

    /**
     * Builds and sends one device's time config. Any exception, including a parse error or a
     * missing platform row, is logged and rethrown as CommonException(DEVICE_ERROR). That makes
     * the future wrapping this call in processDeviceStatus complete exceptionally, so the device
     * is counted as a failure.
     */
    private Void processDeviceItem(DeviceStatus item, ConfigureDeviceTimeMo mo) {
        try {
            Integer platformId = item.getPlatformId();
            Platforms platform = platformsMapper.selectById(platformId);
            SetDevTimeCfgReq req = new SetDevTimeCfgReq();
            req.setTimeZone(mo.getTimeZone());
            req.setDstEnable(mo.getSummerTimeFlag());
            SetDevTimeCfgReq.DstCfgBean cfgBean = new SetDevTimeCfgReq.DstCfgBean();
            String summerTimeStart = mo.getSummerTimeStart();
            String summerTimeEnd = mo.getSummerTimeEnd();
            // Summer-time bounds use the form "month-weekNum-weekDay-hour:minute". Any value
            // containing the text "null" is treated as missing.
            if(StringUtils.isNotEmpty(summerTimeStart) && StringUtils.contains(summerTimeStart, "null")) {
                summerTimeStart = null;
            }
            if(StringUtils.isNotEmpty(summerTimeEnd) && StringUtils.contains(summerTimeEnd, "null")) {
                summerTimeEnd = null;
            }
            // When the summer-time flag compares equal to 0 and either bound is missing, both
            // bounds are taken from the device's current DST config, and a read failure is only
            // logged. A bound still empty then falls back to "1-1-1-00:00" for start or
            // "7-1-1-00:00" for end, so the parsing below gets four parts.
            if(com.teldatro.kernel.shared.Util.compare2(mo.getSummerTimeFlag(), 0) == 0 && (com.teldatro.kernel.shared.Util.isEmpty(summerTimeStart) || com.teldatro.kernel.shared.Util.isEmpty(summerTimeEnd))) {
                try {
                    log.info("setDeviceTime, to get device time cfg from device");
                    // getDevTimeCfg rechecks that the device exists, is not deleted and supports
                    // time config, and throws otherwise. The catch below absorbs that throw.
                    GetDevTimeCfgRes devTimeCfg = getDevTimeCfg(item.getId());
                    log.info("setDeviceTime, get device time cfg: " + com.teldatro.kernel.shared.JSONAccessor.impl().format(devTimeCfg));
                    if(devTimeCfg != null) {
                        SetDevTimeCfgReq.DstCfgBean dstCfg = devTimeCfg.getDstCfg();
                        if(dstCfg != null) {
                            SetDevTimeCfgReq.DstCfgBean.TimeBean beginTime = dstCfg.getBeginTime();
                            SetDevTimeCfgReq.DstCfgBean.TimeBean endTime = dstCfg.getEndTime();
                            // Rebuilds the string form from the device's TimeBean so it goes
                            // through the same parsing below. For example, month 3, weekNum 2,
                            // weekDay 0 and hour 2 give "3-2-0-2:00".
                            summerTimeStart = beginTime.getMonth() + "-" + beginTime.getWeekNum() + "-" + beginTime.getWeekDay() + "-" + beginTime.getHour() + ":00";
                            summerTimeEnd = endTime.getMonth() + "-" + endTime.getWeekNum() + "-" + endTime.getWeekDay() + "-" + endTime.getHour() + ":00";
                        }
                    }
                }catch (Exception e) {
                    log.error("setDeviceTime: " + e.getMessage(), e);
                }
                summerTimeStart = com.teldatro.kernel.shared.Util.isNotEmpty(summerTimeStart) ? summerTimeStart : "1-1-1-00:00";
                summerTimeEnd = com.teldatro.kernel.shared.Util.isNotEmpty(summerTimeEnd) ? summerTimeEnd : "7-1-1-00:00";
            }
            // Example: "3-2-0-02:00" splits on "-" into 3, 2, 0 and "02:00". The hour is the text
            // before ":", so minutes are dropped. Fewer than four parts or a non-numeric part
            // throws, which fails only this device. If the flag is not 0 and a bound is missing,
            // that bound is left unset in the request.
            if(StringUtils.isNotEmpty(summerTimeStart)) {
                String[] split = summerTimeStart.split("-");
                SetDevTimeCfgReq.DstCfgBean.TimeBean beginTimeBean = new SetDevTimeCfgReq.DstCfgBean.TimeBean();
                beginTimeBean.setMonth(Integer.parseInt(split[0]));
                beginTimeBean.setWeekNum(Integer.parseInt(split[1]));
                beginTimeBean.setWeekDay(Integer.parseInt(split[2]));
                beginTimeBean.setHour(Integer.parseInt(split[3].split(":")[0]));
                cfgBean.setBeginTime(beginTimeBean);
            }
            if(StringUtils.isNotEmpty(summerTimeEnd)) {
                SetDevTimeCfgReq.DstCfgBean.TimeBean endTimeBean = new SetDevTimeCfgReq.DstCfgBean.TimeBean();
                String[] split = summerTimeEnd.split("-");
                endTimeBean.setMonth(Integer.parseInt(split[0]));
                endTimeBean.setWeekNum(Integer.parseInt(split[1]));
                endTimeBean.setWeekDay(Integer.parseInt(split[2]));
                endTimeBean.setHour(Integer.parseInt(split[3].split(":")[0]));
                cfgBean.setEndTime(endTimeBean);
            }
            // The DST bias is fixed at 60 on every request, whatever the input.
            cfgBean.setDstBias(60);
            req.setDstCfg(cfgBean);
            // The device is addressed by MAC through its own platform's upgrade server, port and
            // newDmsFlag. The platform is looked up per device, so one batch can reach several
            // servers.
            nvrService.setDevTimeCfg(item.getMac(), req, platform.getUpgradeServer(), platform.getUpgradePort(), platform.getNewDmsFlag());
        } catch (Exception e) {
            log.error("处理设备 {} 失败: {}", item.getMac(), e.getMessage());
            throw new CommonException(ExceptionEnum.DEVICE_ERROR, e.getMessage());
        }
        return null;
    }

    /**
     * Runs processDeviceItem for each device on its own virtual thread and returns only after all
     * of them end. An empty or null list logs a warning and returns. If some devices fail, the
     * others still run to completion, and then one CommonException(DEVICE_ERROR) reports the
     * totals. For example, 5 devices with 2 failures gives "总任务数 5, 失败数 2".
     */
    public void processDeviceStatus(List<DeviceStatus> deviceStatusList, ConfigureDeviceTimeMo mo) {

        if (CollectionUtils.isEmpty(deviceStatusList)) {
            log.warn("设备状态列表为空");
            return;
        }

        // MDC is thread-local, so the caller's requestId is read once here and put into each
        // worker's MDC for log correlation. Each worker clears its own MDC in finally.
        String requestId = traceId();
        // Leaving the try-with-resources block closes the executor, and closing waits for the
        // submitted tasks to finish.
        try (ExecutorService executor = Executors.newVirtualThreadPerTaskExecutor()) {
            MDC.put("requestId", requestId);
            // 1. 提交所有设备处理任务
            List<CompletableFuture<Void>> futures = deviceStatusList.stream()
                    .map(item -> CompletableFuture.runAsync(() -> {
                        try {
                            MDC.put("requestId", requestId);
                            processDeviceItem(item, mo);
                        } finally {
                            MDC.clear();
                        }
                    }, executor))
                    .toList(); // Java 16+ 使用toList()

            // 2. 等待所有任务完成
            CompletableFuture.allOf(futures.toArray(new CompletableFuture[0]))
                    .exceptionally(throwable -> {
                        // Swallowing the combined failure here lets join return normally. The
                        // failures are then counted one by one below instead of only the first
                        // being thrown.
                        log.error("任务执行失败", throwable);
                        return null;
                    })
                    .join(); // 阻塞直到所有任务完成

            // 3. 检查是否有失败的任务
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
                    .toList(); // Java 16+ 使用toList()

            if (!failures.isEmpty()) {
                String errorMsg = String.format("处理失败: 总任务数 %d, 失败数 %d",
                        deviceStatusList.size(), failures.size());
                log.error(errorMsg);
                throw new CommonException(ExceptionEnum.DEVICE_ERROR, errorMsg);
            }
        }
    }

    /**
     * Reads a device's current time config from the device itself. It throws DEVICE_NOT_EXIST when
     * the row is missing or marked deleted, and PLATFORM_NOT_EXIST when the platform row is
     * missing. It throws NOT_SUPPORT for child devices, GB devices, devices without a platform and
     * devices lacking the time-config ability.
     */
    public GetDevTimeCfgRes getDevTimeCfg(Integer deviceStatusId) {
        DeviceStatus deviceStatus = Optional.ofNullable(deviceStatusMapper.selectById(deviceStatusId)).orElseThrow(() -> new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_EXIST));
        if(deviceStatus.getIsDelete() == 1) {
            throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_EXIST);
        }
        Integer platformId = deviceStatus.getPlatformId();
        Integer pId = deviceStatus.getPId();
        Integer isGbDevice = deviceStatus.getIsGbDevice();
        //非OVO平台的非NVR设备暂时 不调用
        if(platformId != null && pId == null && isGbDevice != 1 && AbilityUtil.supportDeviceTimeCnf(deviceStatus.getDType(), deviceStatus.getExtendCapacity())) {
            Platforms platforms = Optional.ofNullable(platformsMapper.selectById(platformId)).orElseThrow(() -> new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.PLATFORM_NOT_EXIST));
            return nvrService.getDevTimeCfg(deviceStatus.getMac(), platforms.getUpgradeServer(), platforms.getUpgradePort(), platforms.getNewDmsFlag());
        }
        throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.NOT_SUPPORT);
    }

    /**
     * Returns the JSON form of the offline-alert setting last applied to this device. It returns
     * null when the device has no task row or when no view row exists for that version.
     * applyConfigVer is set by configureOffline, and preConfigureOffline stores the view row under
     * the same id as the version, which is why the version serves directly as the view id.
     */
    @Override
    public String offlineConfigView(Integer deviceStatusId) {
        DeviceAlertConfigTask deviceAlertConfigTask = deviceAlertConfigTaskMapper.selectById(deviceStatusId);
        if(deviceAlertConfigTask == null) {
            return null;
        }
        long applyConfigVer = deviceAlertConfigTask.getApplyConfigVer();
        DeviceAlertConfigView deviceAlertConfigView = deviceAlertConfigViewMapper.selectById(applyConfigVer);
        if(deviceAlertConfigView == null) {
            return null;
        }
        return deviceAlertConfigView.getConfigViewJson();
    }

    /**
     * Starts an offline-alert change for every non-deleted device in the caller's permitted
     * departments. On the request thread it allocates the version, resolves the users of the
     * selected roles and stores the form as JSON. The per-device work runs later on
     * offConfigExecutor, so the method returns before any device is touched, and errors raised
     * there never reach the caller.
     */
    @Override
    @Transactional
    public void preConfigureOffline(OfflineAlertConfigVo offlineAlertConfigVo) {

        // A null or empty department list ends the call before a version id is allocated.
        List<String> deptList = offlineAlertConfigVo.getDeptList();
        if(Util.isEmpty(deptList)) {
            return;
        }
        // The session is read here on the request thread and captured by the background task. The
        // task uses its user, group, client info and token later.
        Session session = Session.getOrCreate().get();
        // Inserting an empty DBTableId row yields a generated id that becomes this change's
        // version. The same number keys the view row, the configVer column on task rows and every
        // message sent.
        DBTableId dbTableId = new DBTableId();
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();
        List<Integer> roleSelectList = offlineAlertConfigVo.getShopRoleSelectList();
        Integer groupId = session.getGroupId();
        List<Integer> userListInRole = new ArrayList<>();
        Map<String, Object> map = new HashMap<>(0);
        map.put("roleIds", roleSelectList);
        map.put("groupId", groupId);
        // The map passes roleIds and groupId. The answer maps each role to its users, and those
        // users are flattened into one distinct id list, reused for every device that is not in
        // manager mode. A null answer leaves the list empty.
        Map<Integer, List<UsersPojo>> listMap = rpcFacade.getUserMapByRoleIds(map);
        if(listMap != null) {
            List<Integer> data = listMap.values().stream()
                    .flatMap(List::stream)
                    .map(UsersPojo::getId)
                    .distinct()
                    .collect(Collectors.toList());
            userListInRole.addAll(data);
        }

        // 将离线告警配置设置内容入库
        DeviceAlertConfigView deviceAlertConfigView = new DeviceAlertConfigView();
        deviceAlertConfigView.setId(taskId);
        deviceAlertConfigView.setConfigViewJson(JSONAccessor.impl().format(offlineAlertConfigVo));
        deviceAlertConfigViewMapper.insert(deviceAlertConfigView);

        // From here on, work runs on the shared pool. A rejection by its AbortPolicy surfaces as
        // an exception from execute on the request thread.
        offConfigExecutor.execute(Util.catchRunnable(new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                // Permitted departments are resolved again for the session's user and group, so
                // only devices in departments that user may act on are selected.
                List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(session.getUserId(), session.getGroupId(), deptList);
                if(Util.isEmpty(list)) {
                    return;
                }
                List<Integer> realDeptList = list.stream().map(DepartmentOrgMo::getDepId).toList();
                List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                        .in(DeviceStatus::getDepId, realDeptList)
                        .eq(DeviceStatus::getIsDelete, 0));

                if(Util.isEmpty(deviceStatusList)) {
                    log.info("cannot find any device, dept id: " + JSONAccessor.impl().format(realDeptList));
                    return;
                }
                // Maps each permitted department to the user ids returned by getDepUserIds(deptId,
                // 1). Departments whose result or data is null are left out, so their devices get
                // a null recipient list when manager mode is on.
                Map<Integer, List<Integer>> deptManagerMap = new HashMap<>();
                for (Integer deptId : realDeptList) {
                    BaseResult<List<Integer>> depUserIds = userDepartmentApi.getDepUserIds(deptId, 1);
                    if(depUserIds != null && depUserIds.getData() != null) {
                        deptManagerMap.computeIfAbsent(deptId, new Function<Integer, List<Integer>>() {
                            @Override
                            public List<Integer> apply(Integer integer) {
                                return new ArrayList<>();
                            }
                        }).addAll(depUserIds.getData());
                    }
                }
                // For each device, the loop claims the version on the task row. It publishes a
                // message and writes an operation log only when the claim succeeded.
                for (DeviceStatus deviceStatus : deviceStatusList) {
                    boolean pushKafka = false;
                    // The task row is looked up by the device status id, the same value written
                    // into deviceStatusId on insert.
                    DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
                    // When no row exists yet, one is inserted carrying only this version. The
                    // video and reid version columns stay unset.
                    if (configTask == null) {
                        configTask = new DeviceAlertConfigTask();
                        configTask.setDeviceStatusId(deviceStatus.getId());
                        configTask.setConfigVer(taskId);
                        deviceAlertConfigTaskMapper.insert(configTask);
                        pushKafka = true;
                    } else {
                        // Compare-and-set: the update matches only while configVer still equals
                        // the value just read, or is null. If another change stamped a newer
                        // version in between, this update matches 0 rows and no message is sent.
                        // For example, this task reads 41 and is stamping 42, but another task has
                        // already written 43, so no row matches.
                        long configVer = configTask.getConfigVer();
                        int updated = deviceAlertConfigTaskMapper.update((new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class))
                                .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                                .and(w -> w.eq(DeviceAlertConfigTask::getConfigVer, configVer).or().isNull(DeviceAlertConfigTask::getConfigVer))
                                .set(DeviceAlertConfigTask::getConfigVer, taskId));
                        if (updated == 1) {
                            pushKafka = true;
                        }
                    }
                    // The message carries the form's flags, the device id and MAC, the version,
                    // and the traceId from the MDC of the pool thread.
                    if(pushKafka) {
                        DeviceOfflineCnf deviceOfflineCnf = new DeviceOfflineCnf();
                        deviceOfflineCnf.setTraceId(traceId());
                        deviceOfflineCnf.setDeviceStatusId(deviceStatus.getId());
                        deviceOfflineCnf.setMac(deviceStatus.getMac());
                        deviceOfflineCnf.setEnabledFlag(offlineAlertConfigVo.isEnabledFlag());
                        deviceOfflineCnf.setShopManagerFlag(offlineAlertConfigVo.isShopManagerFlag());
                        deviceOfflineCnf.setShopUserSelectFlag(offlineAlertConfigVo.isShopUserSelectFlag());

                        // In manager mode, recipients come from the department map. Otherwise the
                        // explicit user list is followed by the role users, appended without
                        // removing repeats.
                        if(deviceOfflineCnf.isShopManagerFlag()) {
                            deviceOfflineCnf.setShopUserSelectList(deptManagerMap.get(deviceStatus.getDepId()));
                        }else {
                            List<Integer> shopUserSelectList = new ArrayList<>();
                            shopUserSelectList.addAll(offlineAlertConfigVo.getShopUserSelectList());
                            shopUserSelectList.addAll(userListInRole);
                            deviceOfflineCnf.setShopUserSelectList(shopUserSelectList);
                        }
                        deviceOfflineCnf.setUserMailNotifyFlag(offlineAlertConfigVo.isUserMailNotifyFlag());
                        deviceOfflineCnf.setSecondPushFlag(offlineAlertConfigVo.isSecondPushFlag());
                        deviceOfflineCnf.setSecondPushHour(offlineAlertConfigVo.getSecondPushHour());
                        deviceOfflineCnf.setSecondPushUserSelectList(offlineAlertConfigVo.getSecondPushUserSelectList());
                        deviceOfflineCnf.setBusinessTimeFlag(offlineAlertConfigVo.isBusinessTimeFlag());
                        deviceOfflineCnf.setStartHourTime(offlineAlertConfigVo.getStartHourTime());
                        deviceOfflineCnf.setEndHourTime(offlineAlertConfigVo.getEndHourTime());
                        deviceOfflineCnf.setShopMailNotifyFlag(offlineAlertConfigVo.isShopMailNotifyFlag());
                        deviceOfflineCnf.setConfigVer(taskId);
                        // Messages are keyed by device status id, so every message for one device
                        // lands in the same partition. configureOffline still compares versions,
                        // which drops a message that was superseded before it was applied.
                        CompletableFuture<SendResult> future = kafkaTemplate.send("device-alert-configure", String.valueOf(deviceOfflineCnf.getDeviceStatusId()), JSONAccessor.impl().format(deviceOfflineCnf));
                        // The send is not awaited. Its outcome is only logged on another thread:
                        // the error on failure, or the partition and offset on success.
                        future.handleAsync(new BiFunction<SendResult, Throwable, Object>() {
                            @Override
                            public Object apply(SendResult sendResult, Throwable throwable) {
                                if(throwable != null) {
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

                        // One operation log entry is written per published device. A failure while
                        // writing it is logged and does not stop the loop.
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
                            // The source type comes from the client platform string through
                            // OpeSource.of, and the device row is stored as JSON alongside it.
                            opeLogPut.setOpeSource(OpeSource.of(session.clientInfo().getPlatform()).getType());
                            opeLogPut.setLogType(DeviceLogType.alarmConfiguration.getType());
                            opeLogPut.setContent("掉线告警修改推送人");
                            opeLogPut.setI18nKey("operation.alarmConfiguration.TYPE_OFFLINE_ALERT_MODIFY_PUSHER");
                            opeLogPut.setI18nParam(null);
                            opeLogPut.setJsonData(JSONAccessor.impl().format(deviceStatus));
                            deviceLogEventService.opeLogPut(opeLogPut);
                        }catch (Exception e) {
                            log.error(e.getMessage(), e);
                        }
                    }
                }
            }
        }));
    }


    /**
     * Applies one offline message. The update sets applyConfigVer only where configVer equals the
     * message's version, so a superseded message matches 0 rows and nothing else happens. For
     * example, with configVer 43 on the row, a message with version 42 is ignored, while one with
     * version 43 sets applyConfigVer to 43. Because rollbackFor is Throwable, a failure in any
     * later write undoes all writes, the stamp included.
     */
    @Override
    @Transactional(rollbackFor = Throwable.class)
    public void configureOffline(DeviceOfflineCnf deviceOfflineCnf) {
        Integer deviceStatusId = deviceOfflineCnf.getDeviceStatusId();
        int updated = deviceAlertConfigTaskMapper.update(new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class)
                .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                .eq(DeviceAlertConfigTask::getConfigVer, deviceOfflineCnf.getConfigVer())
                .set(DeviceAlertConfigTask::getApplyConfigVer, deviceOfflineCnf.getConfigVer()));
        if(updated == 1) {
            // The loaded device row is changed only in memory, to feed the targeted update below,
            // which writes just these five columns.
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
            deviceStatus.setStartTimeStr(deviceOfflineCnf.getStartHourTime());
            deviceStatus.setEndTimeStr(deviceOfflineCnf.getEndHourTime());
            // Booleans are stored as 1 or 0. pushEmail becomes 1 when either shop or user mail
            // notification is on.
            deviceStatus.setBusinessTimeInherit(deviceOfflineCnf.isBusinessTimeFlag() ? 1 : 0);
            deviceStatus.setIsOfflineAlertEnable(deviceOfflineCnf.isEnabledFlag() ? 1 : 0);
            deviceStatus.setPushEmail(deviceOfflineCnf.isShopMailNotifyFlag() || deviceOfflineCnf.isUserMailNotifyFlag() ? 1 : 0);
            log.info("update offline config , device status: " + JSONAccessor.impl().format(deviceStatus));
            deviceStatusMapper.update(new LambdaUpdateWrapper<DeviceStatus>(DeviceStatus.class)
                    .eq(DeviceStatus::getId, deviceStatusId)
                    .set(DeviceStatus::getStartTimeStr, deviceStatus.getStartTimeStr())
                    .set(DeviceStatus::getEndTimeStr, deviceStatus.getEndTimeStr())
                    .set(DeviceStatus::getBusinessTimeInherit, deviceStatus.getBusinessTimeInherit())
                    .set(DeviceStatus::getIsOfflineAlertEnable, deviceStatus.getIsOfflineAlertEnable())
                    .set(DeviceStatus::getPushEmail, deviceStatus.getPushEmail())
            );
            // 保存告警设置到device_alert_status_detail
            saveDeviceAlertStatusDetail(deviceStatus.getId(), deviceStatus.getGroupId(),
                     null, null, deviceOfflineCnf.isEnabledFlag() ? 1 : 0,
                     null, null, null, null, null
                    , null, null, null, null, deviceOfflineCnf.isShopMailNotifyFlag() ? 1 : 0
                    , deviceOfflineCnf.isUserMailNotifyFlag() ? 1 : 0, null, null);

            // When second push is off, the device's rule is deleted. When it is on, the rule is
            // upserted with secondPushHour times 60, so 2 gives 120, along with its own recipient
            // list.
            if(!deviceOfflineCnf.isSecondPushFlag()) {
                offlineDeviceRuleService.delete(deviceStatusId);
            }else {
                // getSecondPushHour is unboxed into an int before the multiplication.
                int secondPushHour = deviceOfflineCnf.getSecondPushHour();
                offlineDeviceRuleService.upset(deviceStatusId, secondPushHour * 60, deviceOfflineCnf.getSecondPushUserSelectList());
            }
            // 将离线告警人员入到告警配置人员列表alert id为1
            deviceAlertUserMapper.delete(new LambdaQueryWrapper<DeviceAlertUser>(DeviceAlertUser.class)
                    .eq(DeviceAlertUser::getAlertType, 1)
                    .eq(DeviceAlertUser::getDeviceId, deviceStatusId));
            // Recipient rows of alert type 1 are replaced as a whole. The existing rows are
            // deleted above, and here one row is inserted per listed user with communicate type
            // "0001". An empty or null list leaves the device with no such rows.
            if(Util.isNotEmpty(deviceOfflineCnf.getShopUserSelectList())) {
                for (Integer userId : deviceOfflineCnf.getShopUserSelectList()) {
                    DeviceAlertUser deviceAlertUser = new DeviceAlertUser();
                    deviceAlertUser.setDeviceId(deviceStatusId);
                    deviceAlertUser.setAlertType(1);
                    deviceAlertUser.setUserId(userId);
                    deviceAlertUser.setCommunicateType("0001");
                    deviceAlertUserMapper.insert(deviceAlertUser);
                }
            }
        }
    }



    /**
     * Upserts the alert-status detail row for a device status id. On update, null means "leave
     * this column as it is", and so does an empty string for the two time bounds. configureOffline
     * passes only the offline status and the two offline mail flags, so other alert settings on an
     * existing row are kept.
     */
    private void saveDeviceAlertStatusDetail(Integer deviceStatusId, Integer groupId, Integer jobVacancy, Integer IO
            , Integer offLineAlarmStatus, Integer motionDetect
                , String diskStartTime, String diskEndTime, Integer businessTimeInherit, Integer diskOnOff, Integer diskPushMail
                , Integer sdBusinessTimeInherit, Integer sdOnOff, Integer sdPushMail, Integer offlineDeptMail, Integer offlineUserMail
                , Integer diskDeptMail, Integer diskUserMail) {
        List<DeviceAlertStatusDetail> deviceAlertStatusDetails = deviceAlertStatusDetailMapper.selectList(new LambdaQueryWrapper<DeviceAlertStatusDetail>()
                .eq(DeviceAlertStatusDetail::getDeviceStatusId, deviceStatusId));
        // On insert, the switch and mail flags default to 0 when null. The two offline mail
        // columns are stored as passed, and the disk dept and user mail columns are not set.
        if (CollectionUtils.isEmpty(deviceAlertStatusDetails)) {
            DeviceAlertStatusDetail deviceAlertStatusDetail = new DeviceAlertStatusDetail();
            deviceAlertStatusDetail.setMotionDetect(motionDetect == null ? 0 : motionDetect);
            deviceAlertStatusDetail.setJobVacancy(jobVacancy == null ? 0 : jobVacancy);
            deviceAlertStatusDetail.setIO(IO == null ? 0 : IO);
            deviceAlertStatusDetail.setOffLineAlarmStatus(offLineAlarmStatus == null ? 0 : offLineAlarmStatus);
            deviceAlertStatusDetail.setGroupId(groupId);
            deviceAlertStatusDetail.setDeviceStatusId(deviceStatusId);
            deviceAlertStatusDetail.setStartTimeStr(diskStartTime);
            deviceAlertStatusDetail.setEndTimeStr(diskEndTime);
            deviceAlertStatusDetail.setBusinessTimeInherit(Optional.ofNullable(businessTimeInherit).orElse(0));
            deviceAlertStatusDetail.setDiskOnOff(Optional.ofNullable(diskOnOff).orElse(0));
            deviceAlertStatusDetail.setDiskPushMail(Optional.ofNullable(diskPushMail).orElse(0));
            deviceAlertStatusDetail.setSdBusinessTimeInherit(Optional.ofNullable(sdBusinessTimeInherit).orElse(0));
            deviceAlertStatusDetail.setSdOnOff(Optional.ofNullable(sdOnOff).orElse(0));
            deviceAlertStatusDetail.setSdPushMail(Optional.ofNullable(sdPushMail).orElse(0));
            deviceAlertStatusDetail.setOfflineDeptMail(offlineDeptMail);
            deviceAlertStatusDetail.setOfflineUserMail(offlineUserMail);
            deviceAlertStatusDetailMapper.insert(deviceAlertStatusDetail);
        } else {
            LambdaUpdateWrapper<DeviceAlertStatusDetail> updateWrapper = new LambdaUpdateWrapper<>();
            // If several rows exist for the device, only the first one returned is updated.
            updateWrapper.eq(DeviceAlertStatusDetail::getId, deviceAlertStatusDetails.get(0).getId());
            if (jobVacancy != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getJobVacancy, jobVacancy);
            }

            if (IO != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getIO, IO);
            }

            if (offLineAlarmStatus != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getOffLineAlarmStatus, offLineAlarmStatus);
            }

            if (motionDetect != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getMotionDetect, motionDetect);
            }

            if (StringUtils.isNotEmpty(diskStartTime)) {
                updateWrapper.set(DeviceAlertStatusDetail::getStartTimeStr, diskStartTime);
            }

            if (StringUtils.isNotEmpty(diskEndTime)) {
                updateWrapper.set(DeviceAlertStatusDetail::getEndTimeStr, diskEndTime);
            }

            if(offlineDeptMail != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getOfflineDeptMail, offlineDeptMail);
            }
            if(offlineUserMail != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getOfflineUserMail, offlineUserMail);
            }
            if(businessTimeInherit != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getBusinessTimeInherit, businessTimeInherit);
            }
            if(diskOnOff != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getDiskOnOff, diskOnOff);
            }
            if(diskPushMail != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getDiskPushMail, diskPushMail);
            }
            if(diskDeptMail != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getDiskDeptMail, diskDeptMail);
            }
            if(diskUserMail != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getDiskUserMail, diskUserMail);
            }

            if(sdBusinessTimeInherit != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getSdBusinessTimeInherit, sdBusinessTimeInherit);
            }
            if(sdOnOff != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getSdOnOff, sdOnOff);
            }
            if(sdPushMail != null) {
                updateWrapper.set(DeviceAlertStatusDetail::getSdPushMail, sdPushMail);
            }

            // A null entity means that only the set clauses collected in the wrapper are written.
            deviceAlertStatusDetailMapper.update(null, updateWrapper);
        }
    }

    /**
     * Runs the same fan-out as preConfigureOffline for the video alert form, but it neither stores
     * the form JSON nor resolves role users. After configureVideo0 returns, one operation log
     * entry is saved for the whole change, not one per device.
     */
    @Override
    @Transactional
    public void preConfigureVideo(VideoAlertConfigVo videoAlertConfigVo) {
        List<String> deptList = videoAlertConfigVo.getDeptList();
        if(Util.isEmpty(deptList)) {
            return;
        }
        // As in the offline flow, the session is captured on the request thread for use inside the
        // pool task.
        Session session = Session.getOrCreate().get();
        DBTableId dbTableId = new DBTableId();
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();

        offConfigExecutor.execute(Util.catchRunnable(new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(session.getUserId(), session.getGroupId(), deptList);
                if(Util.isEmpty(list)) {
                    return;
                }
                List<Integer> realDeptList = list.stream().map(DepartmentOrgMo::getDepId).toList();
                List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                        .in(DeviceStatus::getDepId, realDeptList)
                        .eq(DeviceStatus::getIsDelete, 0));

                if(Util.isEmpty(deviceStatusList)) {
                    log.info("cannot find any device, dept id: " + JSONAccessor.impl().format(realDeptList));
                    return;
                }

                // The log entry below is saved after every send has been started, not after the
                // sends have been acknowledged.
                configureVideo0(deviceStatusList, taskId, videoAlertConfigVo);

                LogPojo logPojo = new LogPojo();
                logPojo.setUserId(session.getUserId());
                logPojo.setOperation("alarmConfiguration");
                // A missing client IP or platform is stored as an empty string.
                if (session.clientInfo().getRemoteIp() != null){
                    logPojo.setRemoteIp(session.clientInfo().getRemoteIp());
                }else {
                    logPojo.setRemoteIp("");
                }
                if (session.clientInfo().getPlatform() != null){
                    logPojo.setPlatform(session.clientInfo().getPlatform());
                }else {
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
     * Stamps videoConfigVer on each device's task row with the same compare-and-set used by the
     * offline flow. It publishes a DeviceVideoCnf for every device whose stamp succeeded. Both
     * preConfigureVideo and preConfigureSingleVideo call it.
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
                // Only videoConfigVer is compared, so a video change does not conflict with an
                // offline or reid change on the same row.
                long videoConfigVer = configTask.getVideoConfigVer();
                int updated = deviceAlertConfigTaskMapper.update((new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class))
                        .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                        .and(w -> w.eq(DeviceAlertConfigTask::getVideoConfigVer, videoConfigVer).or().isNull(DeviceAlertConfigTask::getVideoConfigVer))
                        .set(DeviceAlertConfigTask::getVideoConfigVer, taskId));
                if (updated == 1) {
                    pushKafka = true;
                }
            }
            if(pushKafka) {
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
                // A ProducerRecord is built so a header can be attached. The
                // "alert-configure-type" header carries "video" as UTF-8 bytes and marks this
                // payload on the topic and key it shares with the offline messages, which carry no
                // header.
                ProducerRecord<Object, String> record = new ProducerRecord<>("device-alert-configure", String.valueOf(deviceVideoCnf.getDeviceStatusId()), JSONAccessor.impl().format(deviceVideoCnf));
                record.headers().add("alert-configure-type", Util.utf8("video"));
                CompletableFuture<SendResult> future = kafkaTemplate.send(record);
                future.handleAsync(new BiFunction<SendResult, Throwable, Object>() {
                    @Override
                    public Object apply(SendResult sendResult, Throwable throwable) {
                        if(throwable != null) {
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
     * Starts a video change for one device. It returns with no work if the id is null or the
     * device row is missing. Otherwise one version is allocated and configureVideo0 runs on the
     * pool with a one-element list.
     */
    @Override
    public void preConfigureSingleVideo(VideoAlertConfigVo videoAlertConfigVo) {
        Integer deviceStatusId = videoAlertConfigVo.getDeviceStatusId();
        if(deviceStatusId == null) {
            return;
        }
        DBTableId dbTableId = new DBTableId();
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();
        DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
        log.info("preConfigureSingleVideo, update video config , device status: " + JSONAccessor.impl().format(deviceStatus));
        if(deviceStatus == null) {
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
     * Applies one video message under the same version check as configureOffline, using
     * videoConfigVer and videoApplyConfigVer. When the check passes, it replaces the alert-type-12
     * recipients and sends an NVR alarm config built from the message.
     */
    @Override
    public void configureVideo(DeviceVideoCnf deviceVideoCnf) {
        Integer deviceStatusId = deviceVideoCnf.getDeviceStatusId();
        int updated = deviceAlertConfigTaskMapper.update(new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class)
                .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                .eq(DeviceAlertConfigTask::getVideoConfigVer, deviceVideoCnf.getConfigVer())
                .set(DeviceAlertConfigTask::getVideoApplyConfigVer, deviceVideoCnf.getConfigVer()));
        if(updated == 1) {
            DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceStatusId);
            log.info("update video config , device status: " + JSONAccessor.impl().format(deviceStatus));
            // Recipients are replaced before the device-type check below, so these rows change
            // even for devices that are then sent no config.
            deviceAlertUserMapper.delete(new LambdaQueryWrapper<DeviceAlertUser>(DeviceAlertUser.class)
                    .eq(DeviceAlertUser::getAlertType, 12)
                    .eq(DeviceAlertUser::getDeviceId, deviceStatusId));
            if(Util.isNotEmpty(deviceVideoCnf.getUserSelectList())) {
                for (Integer userId : deviceVideoCnf.getUserSelectList()) {
                    DeviceAlertUser deviceAlertUser = new DeviceAlertUser();
                    deviceAlertUser.setDeviceId(deviceStatusId);
                    deviceAlertUser.setAlertType(12);
                    deviceAlertUser.setUserId(userId);
                    deviceAlertUser.setCommunicateType("0001");
                    deviceAlertUserMapper.insert(deviceAlertUser);
                }
            }

            Platforms platform = platformsMapper.selectById(deviceStatus.getPlatformId());
            SetNvrAlarmCfg nvrAlarmCfg = new SetNvrAlarmCfg();
            // A newDmsFlag that compares equal to 1 selects the V2 event URL. Any other value
            // keeps the V1 URL.
            String url = deviceSharedConfig.getPostEventV1Url();
            if(Util.compare2(platform.getNewDmsFlag(), 1) == 0) {
                url = deviceSharedConfig.getPostEventV2Url();
            }
            nvrAlarmCfg.setAlarmUploadURL(url);

            // The date window is fixed at "20200101" to "20500101" for every device.
            SetNvrAlarmCfg.DateBean date = new SetNvrAlarmCfg.DateBean();
            date.setStart("20200101");
            date.setEnd("20500101");
            nvrAlarmCfg.setDate(date);

            SetNvrAlarmCfg.TimeBean timeBean = new SetNvrAlarmCfg.TimeBean();
            SetNvrAlarmCfg.PeriodBean periodBean = new SetNvrAlarmCfg.PeriodBean();
            String startHourTime = deviceVideoCnf.getStartHourTime();
            String endHourTime = deviceVideoCnf.getEndHourTime();
            // The colon is removed from the hour strings and seconds are appended. Start "08:30"
            // becomes "083000" and end "18:00" becomes "180059", so the whole end minute is
            // included. Both strings must be non-null.
            periodBean.setStart(startHourTime.replace(":", "") + "00");
            periodBean.setEnd(endHourTime.replace(":", "") + "59");
            timeBean.setPeriod(List.of(periodBean));
            timeBean.setWeek(8);
            nvrAlarmCfg.setTime(List.of(timeBean));
            // The config has a single entry that enables or disables alarm type 12 according to
            // the message's enabled flag.
            List<Map<String, Integer>> nvrAlarmCnf = new ArrayList<>();
            Map<String, Integer> conf = new HashMap<>();
            conf.put("alarmType", 12);
            conf.put("alarmEnable", deviceVideoCnf.isEnabledFlag() ? 1 : 0);
            nvrAlarmCnf.add(conf);
            nvrAlarmCfg.setNvrAlarmCnf(nvrAlarmCnf);
            log.info("request set nvr alarm config: " + nvrAlarmCnf);
            log.info("request set nvr alarm , platform: " + JSONAccessor.impl().format(platform));
            Integer dType = deviceStatus.getDType();
            // Only dType 2 or 20 is sent to the device. Any other type just logs.
            if(dType != 2 && dType != 20) {
                log.info("设备不支持");
            }else {
                // The device's answer is only logged.
                ResultRes resultRes = nvrService.setNvrAlarmCnfReq(deviceStatus.getMac(), nvrAlarmCfg, platform.getUpgradeServer(), platform.getUpgradePort(), platform.getNewDmsFlag());
                log.info("setNvrAlarmCnfReq result: " + JSONAccessor.impl().format(resultRes));
            }
        }
    }

    /**
     * Starts a reid change in which the operation, 1, 2 or 3, selects one of three version
     * columns. Any other value allocates a version but sends nothing. Target devices are the
     * non-deleted dType 52 devices in permitted departments that pass supportSetPflowReidCfg.
     */
    @Override
    public void preConfigureReid(ReidConfigVo reidConfigVo, int operation) {
        log.info("preConfigureReid: " + JSONAccessor.impl().format(reidConfigVo) +
                " , operation: " + operation);
        List<String> deptList = reidConfigVo.getDeptList();
        if(Util.isEmpty(deptList)) {
            return;
        }
        Session session = Session.getOrCreate().get();
        DBTableId dbTableId = new DBTableId();
        dbTableIdMapper.insert(dbTableId);
        Long taskId = dbTableId.getId();
        offConfigExecutor.execute(Util.catchRunnable(new Util.CatchRunnable() {
            @Override
            public void run() throws Exception {
                List<DepartmentOrgMo> list = rpcFacade.getUserPrivilegeDepByOrganizeIds(session.getUserId(), session.getGroupId(), deptList);
                if(Util.isEmpty(list)) {
                    return;
                }
                List<Integer> realDeptList = list.stream().map(DepartmentOrgMo::getDepId).toList();
                // The query narrows by dType, and the ability filter below also looks at
                // extendCapacity.
                List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                        .in(DeviceStatus::getDepId, realDeptList)
                        .eq(DeviceStatus::getIsDelete, 0)
                        .eq(DeviceStatus::getDType, 52));
                // 只保留具备重识别配置能力的设备（dType = 52）
                deviceStatusList = deviceStatusList.stream()
                        .filter(item -> AbilityUtil.supportSetPflowReidCfg(item.getDType(), item.getExtendCapacity())).collect(Collectors.toList());
                if(Util.isEmpty(deviceStatusList)) {
                    log.info("cannot find any device, dept id: " + JSONAccessor.impl().format(realDeptList));
                    return;
                }

                // A second pass runs the same ability check, but here an exception from the check
                // drops that device instead of ending the task.
                deviceStatusList = deviceStatusList.stream().filter(deviceStatus -> {
                    try {
                        return AbilityUtil.supportSetPflowReidCfg(deviceStatus.getDType(), deviceStatus.getExtendCapacity());
                    }catch (Exception e) {
                        log.error(e.getMessage(), e);
                        return false;
                    }
                }).toList();

                // The traceId comes from the MDC of the pool thread; see traceId().
                reidConfigVo.setTraceId(traceId());
                if(operation == 1) {
                    configureReid1(deviceStatusList, taskId, reidConfigVo);
                }else if(operation == 2) {
                    configureReid2(deviceStatusList, taskId, reidConfigVo);
                }else if (operation == 3) {
                    configureReid3(deviceStatusList, taskId, reidConfigVo);
                }
            }
        }));
    }

    /**
     * Reads "requestId" from the calling thread's MDC, or returns null when none is set on that
     * thread.
     */
    private String traceId() {
        return MDC.get("requestId");
    }

    /**
     * Operation 1: compare-and-set on reidConfigVer1, then a publish tagged with operation 1 so
     * configureReid checks the same column. configureReid2 and configureReid3 repeat these steps
     * for columns 2 and 3.
     */
    private void configureReid1(List<DeviceStatus> deviceStatusList, long taskId, ReidConfigVo reidConfigVo) {
        for (DeviceStatus deviceStatus : deviceStatusList) {
            boolean pushKafka = false;
            DeviceAlertConfigTask configTask = deviceAlertConfigTaskMapper.selectById(deviceStatus.getId());
            if (configTask == null) {
                configTask = new DeviceAlertConfigTask();
                configTask.setDeviceStatusId(deviceStatus.getId());
                configTask.setReidConfigVer1(taskId);
                deviceAlertConfigTaskMapper.insert(configTask);
                pushKafka = true;
            } else {
                long reidConfigVer1 = configTask.getReidConfigVer1();
                int updated = deviceAlertConfigTaskMapper.update((new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class))
                        .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                        .and(w -> w.eq(DeviceAlertConfigTask::getReidConfigVer1, reidConfigVer1).or().isNull(DeviceAlertConfigTask::getReidConfigVer1))
                        .set(DeviceAlertConfigTask::getReidConfigVer1, taskId));
                if (updated == 1) {
                    pushKafka = true;
                }
            }
            if(pushKafka) {
               pushKafkaReid_(taskId, reidConfigVo, deviceStatus, 1);
            }
        }
    }

    /**
     * Same steps as configureReid1, on reidConfigVer2, tagged with operation 2.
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
                int updated = deviceAlertConfigTaskMapper.update((new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class))
                        .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                        .and(w -> w.eq(DeviceAlertConfigTask::getReidConfigVer2, reidConfigVer2).or().isNull(DeviceAlertConfigTask::getReidConfigVer2))
                        .set(DeviceAlertConfigTask::getReidConfigVer2, taskId));
                if (updated == 1) {
                    pushKafka = true;
                }
            }

            if(pushKafka) {
                pushKafkaReid_(taskId, reidConfigVo, deviceStatus, 2);
            }
        }
    }

    /**
     * Same steps as configureReid1, on reidConfigVer3, tagged with operation 3.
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
                int updated = deviceAlertConfigTaskMapper.update((new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class))
                        .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatus.getId())
                        .and(w -> w.eq(DeviceAlertConfigTask::getReidConfigVer3, reidConfigVer3).or().isNull(DeviceAlertConfigTask::getReidConfigVer3))
                        .set(DeviceAlertConfigTask::getReidConfigVer3, taskId));
                if (updated == 1) {
                    pushKafka = true;
                }
            }

            if(pushKafka) {
                pushKafkaReid_(taskId, reidConfigVo, deviceStatus, 3);
            }
        }
    }

    /**
     * Builds and sends one reid message. The operation travels with the message so configureReid
     * compares and sets the matching column pair. The employee and day-reid fields are copied from
     * the form unchanged.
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

        // Keyed by device status id like the offline and video messages, so all three kinds for
        // one device share a partition. The "reid" header marks the payload type.
        ProducerRecord<Object, String> record = new ProducerRecord<>("device-alert-configure", String.valueOf(deviceReidCnf.getDeviceStatusId()), JSONAccessor.impl().format(deviceReidCnf));
        record.headers().add("alert-configure-type", Util.utf8("reid"));
        CompletableFuture<SendResult> future = kafkaTemplate.send(record);
        future.handleAsync(new BiFunction<SendResult, Throwable, Object>() {
            @Override
            public Object apply(SendResult sendResult, Throwable throwable) {
                if(throwable != null) {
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
     * Applies one reid message. Operation 1, 2 or 3 picks the version and applied-version column
     * pair, and any other value leaves updated at 0, so nothing happens. When the stamp matches,
     * the form's fields are sent through pc8Service using the platform's upgrade server and port;
     * newDmsFlag is not passed. The result is only logged.
     */
    @Override
    public void configureReid(DeviceReidCnf deviceReidCnf) {
        Integer deviceStatusId = deviceReidCnf.getDeviceStatusId();
        int updated = 0;
        if(deviceReidCnf.getOperation() == 1) {
            updated = deviceAlertConfigTaskMapper.update(new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class)
                    .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                    .eq(DeviceAlertConfigTask::getReidConfigVer1, deviceReidCnf.getConfigVer())
                    .set(DeviceAlertConfigTask::getReidApplyConfigVer1, deviceReidCnf.getConfigVer()));
        }else if(deviceReidCnf.getOperation() == 2) {
             updated = deviceAlertConfigTaskMapper.update(new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class)
                    .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                    .eq(DeviceAlertConfigTask::getReidConfigVer2, deviceReidCnf.getConfigVer())
                    .set(DeviceAlertConfigTask::getReidApplyConfigVer2, deviceReidCnf.getConfigVer()));
        }else if(deviceReidCnf.getOperation() == 3) {
             updated = deviceAlertConfigTaskMapper.update(new LambdaUpdateWrapper<DeviceAlertConfigTask>(DeviceAlertConfigTask.class)
                    .eq(DeviceAlertConfigTask::getDeviceStatusId, deviceStatusId)
                    .eq(DeviceAlertConfigTask::getReidConfigVer3, deviceReidCnf.getConfigVer())
                    .set(DeviceAlertConfigTask::getReidApplyConfigVer3, deviceReidCnf.getConfigVer()));
        }

        // updated is 1 only when the row still holds this message's version in the chosen column.
        if(updated == 1) {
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
            ResultRes resultRes = pc8Service.setPflowReidCfg(deviceStatus.getMac(),
                    platform.getUpgradeServer(), platform.getUpgradePort(), mo);
            log.info("request set reid config, result " + resultRes);
        }
    }

    /**
     * Reports whether the motion alarm is on for a device. It loads the device, its platform and
     * its parent device. The parent's MAC is sent as the NVR MAC when a parent row is found;
     * otherwise the device's own MAC is used. moving is true only when the returned alarmEnable
     * compares equal to 1.
     */
    @Override
    public EventOnOff eventOnOff(int deviceId) {
        DeviceStatus deviceStatus = deviceStatusMapper.selectById(deviceId);
        Platforms platforms = platformsMapper.selectById(deviceStatus.getPlatformId());
        EventOnOff eventOnOff = new EventOnOff();
        // A failed parent lookup or device query is logged and yields moving = false instead of an
        // error.
        try {
            DeviceStatus nvrDeviceStatus = deviceStatusMapper.selectById(deviceStatus.getPId());
            // A newDmsFlag that compares equal to 1 is passed as 1, and any other value as 0. The
            // channel id and warningOpen are passed through from the device row.
            AlarmConfig alarmConfig = nvrService.getAlarmConfig(3, null, platforms.getUpgradeServer(), platforms.getUpgradePort()
                    , nvrDeviceStatus == null ? deviceStatus.getMac() : nvrDeviceStatus.getMac()
                    , deviceStatus.getMac(), deviceStatus.getChannelId(), deviceStatus.getWarningOpen(), com.teldatro.kernel.shared.Util.compare2(platforms.getNewDmsFlag(), 1) == 0 ? 1 : 0);
            // A null alarm config yields false.
            eventOnOff.setMoving(alarmConfig != null && Util.compare2(alarmConfig.getAlarmEnable(), 1) == 0);
            log.info("eventOnOff alarmConfig: " + JSONAccessor.impl().format(alarmConfig));
        }catch (Exception e) {
            log.error(e.getMessage(), e);
            eventOnOff.setMoving(false);
        }

        return eventOnOff;
    }
}
