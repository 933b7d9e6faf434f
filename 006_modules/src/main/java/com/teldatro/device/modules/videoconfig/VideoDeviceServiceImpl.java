/*
 * Lists, exports and changes the video encoding settings of camera devices that are reached
 * through NVRs. For reads, getDeviceStatusVideoConfigList0 limits devices to the user's
 * departments and pages them from the database. It then joins online flags from the device API,
 * which are cached in Redis for full scans, and loads each device's final NVR and platform. Each
 * online NVR is asked once, in parallel, for its channels' encoding parameters, and the result
 * becomes either a page or Excel rows pushed to a segment writer. For writes, each item is
 * checked, its NVR and platform are resolved and one set request is sent, with batches run in
 * parallel. Every worker thread copies the caller's MDC logging context in and restores its own
 * afterwards.
 */
package com.teldatro.device.modules.videoconfig;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.cloud.api.DeviceApi;
import com.teldatro.device.cloud.common.model.mo.DevicesOnlineMo;
import com.teldatro.device.common.response.BaseResult;
import com.teldatro.device.common.util.ListUtil;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.PlatformsService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.platform.mysql.dto.DeviceStatusForOnlineDto;
import com.teldatro.device.modules.platform.mysql.query.DeviceStatusForOnlineQuery;
import com.teldatro.device.modules.videoconfig.mo.DeviceStatusVideoConfigMo;
import com.teldatro.device.modules.videoconfig.mo.DeviceStatusVideoConfigSetResult;
import com.teldatro.device.modules.videoconfig.report.DeviceVideoConfigExcel;
import com.teldatro.device.modules.videoconfig.report.DeviceVideoConfigImportExcel;
import com.teldatro.device.modules.videoconfig.vo.DeviceStatusVideoConfigVo;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetVideoEncParamsReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.GetVideoEncParamsRes;
import com.teldatro.device.thirdparty.ovoIot.model.dms.SetVideoEncParamsReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.SetVideoEncParamsRes;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.iohub.sdk.model.proto.LimitLogger;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Holds no per-request state in fields. Every call builds its own maps and virtual-thread
 * executors, so concurrent calls share only the Redis cache entries.
 */
@Service
public class VideoDeviceServiceImpl implements VideoDeviceService {

    /**
     * Redis key prefix for the cached online map, with the group id appended. Each group therefore
     * has one entry, shared by every call for that group.
     */
    private static final String DEVICE_ONLINE_MAP_CACHE_KEY_PREFIX = "cache:device:video:online:group:";
    /**
     * Minutes a cached online map lives. Within this window, full scans and online filtering can
     * see flags up to five minutes old.
     */
    private static final long DEVICE_ONLINE_MAP_CACHE_TTL_MINUTES = 5L;

    /**
     * Supplies the map from department id to department data. That map both limits the device
     * query and provides department names for rows and export groups.
     */
    @Resource
    private DepartmentFacade departmentsService;

    /**
     * Holds the online-status cache as JSON strings under the per-group key.
     */
    @Resource(name = "deviceStringRedisTemplate")
    private StringRedisTemplate deviceStringRedisTemplate;

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Autowired
    private DeviceStatusService deviceStatusService;

    @Autowired
    private PlatformsService platformsService;

    @Autowired
    private DeviceApi deviceApi;

    /**
     * Reaches an NVR by its MAC, through the platform's upgrade server, port and getNewDmsFlag
     * value, to read or set encoding parameters.
     */
    @Autowired
    private NvrService nvrService;

    /**
     * Resolves the localized online and offline labels written into export rows.
     */
    @Autowired
    private MessageSource messageSource;

    /**
     * Page query for the UI. No segment writer is passed, so the inner method returns a filled
     * PageModel; progress messages go straight to the info log and import mode is off.
     */
    @Override
    public PageModel<DeviceStatusVideoConfigVo> getDeviceStatusVideoConfigList(Integer userId, Integer groupId, String organizeId,
                                                                               Integer pageNum, Integer pageSize, String deviceType, Integer onOffStatus,
                                                                               String deviceName
            , ExecutorService executorService, Locale locale) {
        return this.getDeviceStatusVideoConfigList0(userId, groupId, organizeId, pageNum, pageSize,
                deviceType, onOffStatus, deviceName, executorService, null, new LimitLogger() {
                    @Override
                    public void log(String content) {
                        Util.log.info(content);
                    }
                }, locale, null);
    }

    /**
     * Shared worker for paging and export. It resolves the user's departments, queries matching
     * device rows, attaches online flags and optionally filters by online state in memory. It then
     * loads NVR and platform records in bulk and fetches encoding parameters. Finally it either
     * returns the page or appends Excel rows to segmentWriter and returns null.
     */
    private PageModel<DeviceStatusVideoConfigVo> getDeviceStatusVideoConfigList0(Integer userId,
                                                                                  Integer groupId,
                                                                                  String organizeId,
                                                                                  Integer pageNum,
                                                                                  Integer pageSize,
                                                                                  String deviceType,
                                                                                  Integer onOffStatus,
                                                                                  String deviceName,
                                                                                  ExecutorService executorService,
                                                                                  OutStore.SegmentWriter segmentWriter,
                                                                                  LimitLogger limitLogger,
                                                                                  Locale locale,
                                                                                  Boolean forImportFlag) {
        // Page number and size are echoed back even when the result ends up empty; total is raised
        // later from the query or from the filter.
        PageModel<DeviceStatusVideoConfigVo> result = new PageModel<>();
        result.setPageNumber(pageNum);
        result.setPageSize(pageSize);
        result.setTotal(0);

        // 组织过滤
        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setUserId(userId);
        // organizeId is a comma-separated list: for example, "3,7" becomes ["3","7"]. When it is
        // empty, the organize list stays unset.
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            mo.setOrganizeIdList(Arrays.asList(split));
        }
        mo.setUserGroupId(groupId);
        // setIsDel(0) is passed as the deletion filter for the department lookup.
        mo.setIsDel(0);
        Map<Integer, DepartmentOrgMo> userDepNameMapNew = departmentsService.getUserDepNameMapNew(mo);
        // A user with no visible departments gets an empty page before any device query runs,
        // since the query is built from those department ids.
        if (CollectionUtils.isEmpty(userDepNameMapNew)) {
            return PageModel.empty(pageNum, pageSize, 0);
        }
        DeviceStatusForOnlineQuery query = buildDeviceStatusForOnlineQuery(groupId, deviceType, deviceName, userDepNameMapNew);
        // Online state comes from the device API, not from the query. Filtering by it, or
        // exporting, therefore needs every matching row: the query asks for page 1 with
        // Integer.MAX_VALUE rows, and paging happens in memory afterwards.
        boolean queryAll = segmentWriter != null || onOffStatus != null;
        Page<DeviceStatusForOnlineDto> page = queryAll ? new Page<>(1, Integer.MAX_VALUE) : new Page<>(pageNum, pageSize);
        IPage<DeviceStatusForOnlineDto> deviceStatusPage = deviceStatusMapper.selectDeviceStatusForOnlineDtoPage(page, query);
        List<DeviceStatusForOnlineDto> searchDeviceList = deviceStatusPage.getRecords();
        // Database total; it is replaced below when the online filter shrinks the list.
        result.setTotal(deviceStatusPage.getTotal());
        if (CollectionUtils.isEmpty(searchDeviceList)) {
            return PageModel.empty(pageNum, pageSize, result.getTotal());
        }
        // Full scans use the group-wide cached map. A plain page asks the API only for the
        // videoIds on that page.
        Map<Integer, Integer> deviceOnlineMap = queryAll
                ? loadDeviceOnlineMapWithCache(groupId, limitLogger)
                : loadDeviceOnlineMap(searchDeviceList, limitLogger);

        // A device with no entry counts as 0, so onOffStatus 0 also matches devices whose status
        // the API did not return. Example: 50 rows, 20 flagged 1, onOffStatus 1 and pageSize 10
        // give a total of 20, and ListUtil.subList takes the requested page from those 20.
        if (onOffStatus != null) {
            searchDeviceList = searchDeviceList.stream().filter(deviceStatus -> {
                Integer onlineFlag = deviceOnlineMap.get(deviceStatus.getVideoId());
                return Util.compare2(onlineFlag == null ? 0 : onlineFlag, onOffStatus) == 0;
            }).toList();
            result.setTotal(searchDeviceList.size());
            searchDeviceList = ListUtil.subList(searchDeviceList, pageNum, pageSize);
            if (CollectionUtils.isEmpty(searchDeviceList)) {
                // When the requested page holds no rows, an empty page is returned that still
                // carries the filtered total.
                return PageModel.empty(pageNum, pageSize, result.getTotal());
            }
        }
        // Each row's final NVR id is its pId when set, otherwise its own dsId, the same rule as
        // resolveFinalNvrId. The row's own platformId is collected here and the NVRs' platform ids
        // are added below, so one platform query covers them all.
        List<Integer> platformIdList = new ArrayList<>();
        List<Integer> nvrIdList = new ArrayList<>();
        for (DeviceStatusForOnlineDto ipc : searchDeviceList) {
            Integer pId = ipc.getPId();
            Integer id = ipc.getDsId();
            nvrIdList.add(pId == null ? id : pId);
            platformIdList.add(ipc.getPlatformId());
        }
        // 一次性查询 NVR 设备信息
        List<DeviceStatus> nvrList = deviceStatusService.getDeviceStatusListByIds(nvrIdList);
        // Indexed by id so extracted and processFinalNvrGroup can find an NVR without further
        // queries. Each NVR's platform id joins the platform id list.
        Map<Integer, DeviceStatus> nvrIdMap = new HashMap<>();
        for (DeviceStatus nvr : nvrList) {
            nvrIdMap.put(nvr.getId(), nvr);
            platformIdList.add(nvr.getPlatformId());
        }
        // 批量获取平台信息
        List<Platforms> platformsList = platformsService.getPlatforms(platformIdList);
        // Platforms keyed by id. A group whose NVR platform is missing from this map is skipped
        // when fetching parameters.
        Map<Integer, Platforms> platformsMap = new HashMap<>();
        for (Platforms item : platformsList) {
            platformsMap.put(item.getId(), item);
        }

        // Page path: the rows with parameters filled in become the page data, and total stays as
        // set above.
        if (segmentWriter == null) {
            List<DeviceStatusVideoConfigVo> voList = extracted(executorService, searchDeviceList, nvrIdMap, userDepNameMapNew, deviceOnlineMap, platformsMap);
            result.setData(voList);
            return result;
        }

        // Export path from here on. limitLogger receives progress messages around the slow
        // parameter fetch.
        limitLogger.log("all devices count: " + searchDeviceList.size());

        List<DeviceStatusVideoConfigVo> voList = extracted(executorService, searchDeviceList, nvrIdMap, userDepNameMapNew, deviceOnlineMap, platformsMap);

        limitLogger.log("end getVideoEncParams: " + searchDeviceList.size());

        // Import mode writes one flat row per device, carrying its own department name plus the
        // IPC device status id and second-video columns, then returns null.
        if (Boolean.TRUE.equals(forImportFlag)) {
            for (DeviceStatusVideoConfigVo deviceStatusVideoConfigVo : voList) {
                String deptName = resolveDeptName(userDepNameMapNew, deviceStatusVideoConfigVo.getDepId());

                segmentWriter.append(buildImportExcel(deviceStatusVideoConfigVo, deptName, locale));
            }
            return null;
        }

        // Normal export groups devices by department: one DeviceVideoConfigExcel per depId, each
        // holding one DevicePart per device. groupingBy builds a HashMap, so department order is
        // not fixed.
        Map<Integer, List<DeviceStatusVideoConfigVo>> voConfigList = voList.stream().collect(Collectors.groupingBy(DeviceStatusVideoConfigVo::getDepId));
        for (Map.Entry<Integer, List<DeviceStatusVideoConfigVo>> entry : voConfigList.entrySet()) {
            Integer key = entry.getKey();
            DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(key);
            // A depId missing from the department map leaves the group's name null instead of
            // dropping the group.
            String deptName = null;
            if (departmentOrgMo != null) {
                deptName = departmentOrgMo.getName();
            }
            DeviceVideoConfigExcel deviceVideoConfigExcel = new DeviceVideoConfigExcel();
            deviceVideoConfigExcel.setDepName(deptName);
            List<DeviceVideoConfigExcel.DevicePart> devicePartList = new ArrayList<>();
            for (DeviceStatusVideoConfigVo deviceStatusVideoConfigVo : entry.getValue()) {
                devicePartList.add(buildDevicePart(deviceStatusVideoConfigVo, locale));
            }
            deviceVideoConfigExcel.setDevicePartList(devicePartList);
            // Each department is appended as one unit, so the writer receives one segment per
            // department.
            segmentWriter.append(deviceVideoConfigExcel);
        }
        return null;
    }

    /**
     * Builds the device filter shared by paging and by the cache load. It sets the given group,
     * deleteFlag 0, the department ids converted to Long, dtype values 21, 1 and 22, and the
     * optional name and type. It also requires a platform id and sets the no-RTSP-video flag.
     */
    private DeviceStatusForOnlineQuery buildDeviceStatusForOnlineQuery(Integer groupId, String deviceType, String deviceName, Map<Integer, DepartmentOrgMo> userDepNameMapNew) {
        DeviceStatusForOnlineQuery query = new DeviceStatusForOnlineQuery();
        query.setGroupId(groupId);
        query.setDeleteFlag(0);
        query.setDepIdList(userDepNameMapNew.keySet().stream().map(Long::valueOf).toList());
        query.setDtypeList(List.of(21, 1, 22));
        query.setDeviceName(deviceName);
        query.setDeviceType(deviceType);
        query.setPlatformIdNotNull(true);
        query.setNoRtspVideoFlag(true);
        return query;
    }

    /**
     * Returns null when the department is not in the user's map, which leaves the export cell
     * empty.
     */
    private String resolveDeptName(Map<Integer, DepartmentOrgMo> userDepNameMapNew, Integer depId) {
        DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(depId);
        return departmentOrgMo == null ? null : departmentOrgMo.getName();
    }

    /**
     * Converts one device to a flat import row; missing values become "-" so no cell is blank.
     * Resolution needs both sides: width 1920 and height 1080 give "1920 × 1080", while a missing
     * height gives "-". Any onlineFlag other than 1, including null, gets the offline label.
     */
    private DeviceVideoConfigImportExcel buildImportExcel(DeviceStatusVideoConfigVo deviceStatusVideoConfigVo, String deptName, Locale locale) {
        DeviceVideoConfigImportExcel deviceVideoConfigExcel = new DeviceVideoConfigImportExcel();
        deviceVideoConfigExcel.setDepName(deptName);
        deviceVideoConfigExcel.setDeviceName(deviceStatusVideoConfigVo.getDeviceName());
        deviceVideoConfigExcel.setMac(deviceStatusVideoConfigVo.getIpcMac());
        String ipcDeviceType = deviceStatusVideoConfigVo.getIpcDeviceType();
        deviceVideoConfigExcel.setIpcDeviceType(Util.isEmpty(ipcDeviceType) ? "-" : ipcDeviceType);
        deviceVideoConfigExcel.setOnlineFlag(Integer.valueOf(1).equals(deviceStatusVideoConfigVo.getOnlineFlag())
                ? messageSource.getMessage("exportDeviceStatusTrend.online", null, locale)
                : messageSource.getMessage("exportDeviceStatusTrend.offline", null, locale));
        if (deviceStatusVideoConfigVo.getWidth() != null && deviceStatusVideoConfigVo.getHeight() != null) {
            deviceVideoConfigExcel.setResolution(deviceStatusVideoConfigVo.getWidth() + " × " + deviceStatusVideoConfigVo.getHeight());
        } else {
            deviceVideoConfigExcel.setResolution("-");
        }
        Integer bitRate = deviceStatusVideoConfigVo.getBitRate();
        deviceVideoConfigExcel.setBitRate(bitRate == null ? "-" : String.valueOf(bitRate));
        Integer frameRate = deviceStatusVideoConfigVo.getFrameRate();
        deviceVideoConfigExcel.setFrameRate(frameRate == null ? "-" : String.valueOf(frameRate));
        Integer maxKeyFrameInteval = deviceStatusVideoConfigVo.getMaxKeyFrameInteval();
        deviceVideoConfigExcel.setMaxKeyFrameInterval(maxKeyFrameInteval == null ? "-" : String.valueOf(maxKeyFrameInteval));
        String imageQulity = deviceStatusVideoConfigVo.getImageQulity();
        deviceVideoConfigExcel.setImageQuality(Util.isEmpty(imageQulity) ? "-" : imageQulity);
        Integer brightness = deviceStatusVideoConfigVo.getBrightness();
        deviceVideoConfigExcel.setBrightness(brightness == null ? "-" : String.valueOf(brightness));
        Integer contrast = deviceStatusVideoConfigVo.getContrast();
        deviceVideoConfigExcel.setContrast(contrast == null ? "-" : String.valueOf(contrast));
        Integer saturation = deviceStatusVideoConfigVo.getSaturation();
        deviceVideoConfigExcel.setSaturation(saturation == null ? "-" : String.valueOf(saturation));
        Integer dynamicValue = deviceStatusVideoConfigVo.getDynamicValue();
        deviceVideoConfigExcel.setDynamicValue(dynamicValue == null ? "-" : String.valueOf(dynamicValue));
        deviceVideoConfigExcel.setIpcDeviceStatusId(valueOrDash(deviceStatusVideoConfigVo.getIpcDeviceStatusId()));
        deviceVideoConfigExcel.setSecondVideo(valueOrDash(deviceStatusVideoConfigVo.getIsSecondVideo()));
        return deviceVideoConfigExcel;
    }

    /**
     * Same cell formatting as buildImportExcel, but for one device line inside a department group.
     * The department name sits on the enclosing DeviceVideoConfigExcel instead of on each line.
     */
    private DeviceVideoConfigExcel.DevicePart buildDevicePart(DeviceStatusVideoConfigVo deviceStatusVideoConfigVo, Locale locale) {
        DeviceVideoConfigExcel.DevicePart devicePart = new DeviceVideoConfigExcel.DevicePart();
        devicePart.setDeviceName(deviceStatusVideoConfigVo.getDeviceName());
        devicePart.setMac(deviceStatusVideoConfigVo.getIpcMac());
        String ipcDeviceType = deviceStatusVideoConfigVo.getIpcDeviceType();
        devicePart.setIpcDeviceType(Util.isEmpty(ipcDeviceType) ? "-" : ipcDeviceType);
        devicePart.setOnlineFlag(Integer.valueOf(1).equals(deviceStatusVideoConfigVo.getOnlineFlag())
                ? messageSource.getMessage("exportDeviceStatusTrend.online", null, locale)
                : messageSource.getMessage("exportDeviceStatusTrend.offline", null, locale));
        if (deviceStatusVideoConfigVo.getWidth() != null && deviceStatusVideoConfigVo.getHeight() != null) {
            devicePart.setResolution(deviceStatusVideoConfigVo.getWidth() + " × " + deviceStatusVideoConfigVo.getHeight());
        } else {
            devicePart.setResolution("-");
        }
        Integer bitRate = deviceStatusVideoConfigVo.getBitRate();
        devicePart.setBitRate(bitRate == null ? "-" : String.valueOf(bitRate));
        Integer frameRate = deviceStatusVideoConfigVo.getFrameRate();
        devicePart.setFrameRate(frameRate == null ? "-" : String.valueOf(frameRate));
        Integer maxKeyFrameInteval = deviceStatusVideoConfigVo.getMaxKeyFrameInteval();
        devicePart.setMaxKeyFrameInterval(maxKeyFrameInteval == null ? "-" : String.valueOf(maxKeyFrameInteval));
        String imageQulity = deviceStatusVideoConfigVo.getImageQulity();
        devicePart.setImageQuality(Util.isEmpty(imageQulity) ? "-" : imageQulity);
        Integer brightness = deviceStatusVideoConfigVo.getBrightness();
        devicePart.setBrightness(brightness == null ? "-" : String.valueOf(brightness));
        Integer contrast = deviceStatusVideoConfigVo.getContrast();
        devicePart.setContrast(contrast == null ? "-" : String.valueOf(contrast));
        Integer saturation = deviceStatusVideoConfigVo.getSaturation();
        devicePart.setSaturation(saturation == null ? "-" : String.valueOf(saturation));
        Integer dynamicValue = deviceStatusVideoConfigVo.getDynamicValue();
        devicePart.setDynamicValue(dynamicValue == null ? "-" : String.valueOf(dynamicValue));
        devicePart.setIpcDeviceStatusId(valueOrDash(deviceStatusVideoConfigVo.getIpcDeviceStatusId()));
        devicePart.setSecondVideo(valueOrDash(deviceStatusVideoConfigVo.getIsSecondVideo()));
        return devicePart;
    }

    /**
     * Asks the device API for the online flags of the rows' videoIds and returns a map from device
     * id to flag. Ids are de-duplicated and nulls dropped. When none are left, the API is not
     * called and an empty immutable map is returned.
     */
    private Map<Integer, Integer> loadDeviceOnlineMap(List<DeviceStatusForOnlineDto> searchDeviceList, LimitLogger limitLogger) {

        List<Integer> deviceIdList = searchDeviceList.stream()
                .map(DeviceStatusForOnlineDto::getVideoId)
                .filter(Objects::nonNull)
                .distinct()
                .toList();
        if (CollectionUtils.isEmpty(deviceIdList)) {
            return Map.of();
        }

        limitLogger.log("start get all online status");
        // Captured on the calling thread so each batch thread logs with the same MDC keys.
        Map<String, String> parentMdcContext = MDC.getCopyOfContextMap();
        // Concurrent map, because batch threads merge their results into it in parallel.
        Map<Integer, Integer> cMap = new ConcurrentHashMap<>();
        // Closing the virtual-thread executor at the end of the try block waits for submitted
        // tasks, so cMap is complete once the block exits.
        try (ExecutorService virtualExecutor = Executors.newVirtualThreadPerTaskExecutor()) {
            List<CompletableFuture<Void>> completableFutureList = new ArrayList<>();
            // Batches of 1024 ids, each with one API call on its own virtual thread. For example,
            // 2500 ids give batches of 1024, 1024 and 452.
            for (List<Integer> batch : Util.partition(deviceIdList, 1024)) {
                CompletableFuture<Void> completableFuture = CompletableFuture.runAsync(Util.catchRunnable(() -> {
                    // The worker thread's previous context is restored in finally, so the copied
                    // keys do not linger on it.
                    Map<String, String> previousContext = MDC.getCopyOfContextMap();
                    try {
                        if (parentMdcContext != null) {
                            MDC.setContextMap(parentMdcContext);
                        } else {
                            MDC.clear();
                        }

                        BaseResult<List<DevicesOnlineMo>> baseResult = deviceApi.getDeviceOnlineStatus(batch);
                        // A failed or empty batch is dropped without error. Its devices get no
                        // entry and later read as offline.
                        if (baseResult == null || baseResult.getIsError() || baseResult.getData() == null) {
                            return;
                        }
                        // Within one response, a repeated device id keeps its first flag; putAll
                        // then merges the batch into the shared map.
                        Map<Integer, Integer> tmp = baseResult.getData().stream()
                                .filter(Objects::nonNull)
                                .map(item -> {
                                    // When devicesId is absent, deviceStatusId is used as the key
                                    // instead; items with neither are dropped.
                                    if (item.getDevicesId() == null && item.getDeviceStatusId() != null) {
                                        item.setDevicesId(item.getDeviceStatusId());
                                    }
                                    return item;
                                })
                                .filter(item -> item.getDevicesId() != null)
                                .collect(Collectors.toMap(DevicesOnlineMo::getDevicesId, DevicesOnlineMo::getOnlineFlag, (a, b) -> a));
                        if (Util.isNotEmpty(tmp)) {
                            cMap.putAll(tmp);
                        }
                    } finally {
                        if (previousContext != null) {
                            MDC.setContextMap(previousContext);
                        } else {
                            MDC.clear();
                        }
                    }
                }), virtualExecutor);
                completableFutureList.add(completableFuture);
            }
            // allOf fails if any batch fails. The error is logged and the flags gathered so far
            // are still returned.
            CompletableFuture<Void> allFuture = CompletableFuture.allOf(completableFutureList.toArray(new CompletableFuture[0]));
            try {
                allFuture.join();
            } catch (Exception e) {
                Util.log.error(e.getMessage(), e);
            }
        }
        limitLogger.log("end get all online status");
        // An empty result is returned as Map.of(), which is immutable; callers only read it.
        return Util.isEmpty(cMap) ? Map.of() : cMap;
    }

    /**
     * Full-scan online map for a whole group, read from Redis when present. On a miss it queries
     * every device row of the group, loads their flags and stores the JSON for five minutes. An
     * empty map is not stored, so the next call queries again.
     */
    private Map<Integer, Integer> loadDeviceOnlineMapWithCache(Integer groupId, LimitLogger limitLogger) {
        String cacheKey = DEVICE_ONLINE_MAP_CACHE_KEY_PREFIX + groupId;
        Map<Integer, Integer> cacheMap = getDeviceOnlineMapFromCache(cacheKey);
        if (cacheMap != null) {
            return cacheMap;
        }

        // The cache entry depends only on groupId, so this query carries no user-specific
        // department ids, name or type.
        DeviceStatusForOnlineQuery queryAll = buildDeviceStatusForOnlineQuery(groupId, null, null, new HashMap<>());
        Page<DeviceStatusForOnlineDto> page = new Page<>(1, Integer.MAX_VALUE);
        IPage<DeviceStatusForOnlineDto> deviceStatusPage = deviceStatusMapper.selectDeviceStatusForOnlineDtoPage(page, queryAll);
        List<DeviceStatusForOnlineDto> searchDeviceList = deviceStatusPage.getRecords();
        Map<Integer, Integer> loadMap = loadDeviceOnlineMap(searchDeviceList, limitLogger);
        if (Util.isNotEmpty(loadMap)) {
            deviceStringRedisTemplate.opsForValue().set(cacheKey, JSONObject.toJSONString(loadMap), DEVICE_ONLINE_MAP_CACHE_TTL_MINUTES, TimeUnit.MINUTES);
        }
        return loadMap;
    }

    /**
     * Returns null for a miss or an unreadable value, so the caller reloads. A parsed empty JSON
     * object yields Map.of(), which the caller treats as a hit.
     */
    private Map<Integer, Integer> getDeviceOnlineMapFromCache(String cacheKey) {
        String cacheValue = deviceStringRedisTemplate.opsForValue().get(cacheKey);
        if (Util.isEmpty(cacheValue)) {
            return null;
        }
        try {
            // JSON object keys are strings, so keys and values are converted back through
            // toString: {"12":1,"15":0} becomes 12 to 1 and 15 to 0. A non-numeric entry throws,
            // lands in the catch, and turns the whole entry into a miss.
            Map<?, ?> rawMap = JSONObject.parseObject(cacheValue, Map.class);
            if (rawMap == null || rawMap.isEmpty()) {
                return Map.of();
            }
            Map<Integer, Integer> result = new HashMap<>(rawMap.size());
            for (Map.Entry<?, ?> entry : rawMap.entrySet()) {
                // Entries with a null key or value are skipped instead of failing the whole map.
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                result.put(Integer.valueOf(entry.getKey().toString()), Integer.valueOf(entry.getValue().toString()));
            }
            return result;
        } catch (Exception e) {
            Util.log.warn("getDeviceOnlineMapFromCache parse failed, key: {}", cacheKey, e);
            return null;
        }
    }

    /**
     * Turns query rows into view objects and fills in encoding parameters. The first pass, on the
     * calling thread, builds a base view object per row, indexes it by MAC and groups online rows
     * by final NVR. The second pass runs one virtual thread per NVR group, which asks that NVR
     * once and writes the answer into the indexed view objects. Offline devices keep only base
     * fields, and the returned list keeps input order.
     */
    private List<DeviceStatusVideoConfigVo> extracted(ExecutorService executorService,
                                                      List<DeviceStatusForOnlineDto> ipcList,
                                                      Map<Integer, DeviceStatus> nvrIdMap,
                                                      Map<Integer, DepartmentOrgMo> userDepNameMapNew,
                                                      Map<Integer, Integer> deviceOnlineMap,
                                                      Map<Integer, Platforms> platformsMap) {
        List<DeviceStatusVideoConfigVo> list = new ArrayList<>();
        // Filled completely before any worker starts. Workers only read it, then change the view
        // objects it points to.
        Map<String, DeviceStatusVideoConfigVo> voMap = new HashMap<>();
        // Online devices grouped by their final NVR, so each NVR is asked once for encoding params.
        Map<Integer, List<DeviceStatusForOnlineDto>> finalNvrGroupMap = new LinkedHashMap<>();
        AtomicLong onlineCount = new AtomicLong(0L);
        AtomicLong offlineCount = new AtomicLong(0L);

        StopWatch stopWatch = StopWatch.createStarted();
        for (DeviceStatusForOnlineDto item : ipcList) {
            if (item == null) {
                continue;
            }
            // Rows with no final NVR id, or whose NVR was not loaded, are left out of the returned
            // list entirely. A page can therefore hold fewer rows than the query returned.
            Integer finalNvrId = resolveFinalNvrId(item);
            if (finalNvrId == null) {
                continue;
            }
            DeviceStatus nvr = nvrIdMap.get(finalNvrId);
            if (nvr == null) {
                Util.log.warn("skip video config device because nvr not found, deviceStatusId: {}, nvrId: {}", item.getDsId(), finalNvrId);
                continue;
            }

            Integer onlineFlag = deviceOnlineMap.get(item.getVideoId());
            DeviceStatusVideoConfigVo vo = buildBaseVideoConfigVo(item, nvr, userDepNameMapNew, onlineFlag);
            list.add(vo);
            if (Util.isNotEmpty(item.getMac())) {
                voMap.put(item.getMac(), vo);
            }

            // Only a flag equal to 1 counts as online. Null or any other value is counted as
            // offline and gets no parameter request.
            if (Util.compare2(onlineFlag, 1) == 0) {
                finalNvrGroupMap.computeIfAbsent(finalNvrId, key -> new ArrayList<>()).add(item);
                onlineCount.incrementAndGet();
            } else {
                offlineCount.incrementAndGet();
            }
        }

        List<CompletableFuture<Void>> completableFutureList = new ArrayList<>();
        // Starts at the number of online devices, and each group subtracts its size when it
        // finishes, so the logged rest shows how many devices still await an answer. For example,
        // 30 online devices in groups of 10, 12 and 8 end at 0.
        AtomicLong count = new AtomicLong(onlineCount.get());
        // Captured here and handed to every group task so their logs carry the request's MDC keys.
        Map<String, String> parentMdcContext = MDC.getCopyOfContextMap();
        // Closing the executor waits for every group task, so all view objects are final when list
        // is returned.
        try (ExecutorService virtualExecutor = Executors.newVirtualThreadPerTaskExecutor()) {
            for (Map.Entry<Integer, List<DeviceStatusForOnlineDto>> entry : finalNvrGroupMap.entrySet()) {
                Integer finalNvrId = entry.getKey();
                List<DeviceStatusForOnlineDto> groupItems = entry.getValue();
                CompletableFuture<Void> completableFuture =
                        CompletableFuture.runAsync(() -> processFinalNvrGroup(parentMdcContext, finalNvrId, groupItems, nvrIdMap,
                                userDepNameMapNew, platformsMap, voMap, count), virtualExecutor);
                completableFutureList.add(completableFuture);
            }
            CompletableFuture<Void> allFuture = CompletableFuture.allOf(completableFutureList.toArray(new CompletableFuture[0]));
            try {
                allFuture.join();
            } catch (Exception e) {
                Util.log.error(e.getMessage(), e);
            }
        }
        // The request count is the number of NVR groups, which equals the number of remote calls
        // made.
        Util.log.info("getVideoEncParams , cost time : " + stopWatch.formatTime() + " , request count : " + finalNvrGroupMap.size() + " , rest: " + count.get() + " , offline count: " + offlineCount.get());
        return list;
    }

    /**
     * Returns pId when it is set; otherwise the row's own dsId is used as its NVR id.
     */
    private Integer resolveFinalNvrId(DeviceStatusForOnlineDto item) {
        if (item == null) {
            return null;
        }
        return item.getPId() == null ? item.getDsId() : item.getPId();
    }

    /**
     * Runs on a worker thread for one final NVR. It sets the caller's MDC, looks up the NVR and
     * its platform, sends one parameter request for all of the group's devices, and copies each
     * returned entry onto the view object with the same MAC. Any failure is logged and leaves
     * those view objects with base fields only.
     */
    private void processFinalNvrGroup(Map<String, String> parentMdcContext,
                                      Integer finalNvrId,
                                      List<DeviceStatusForOnlineDto> groupItems,
                                      Map<Integer, DeviceStatus> nvrIdMap,
                                      Map<Integer, DepartmentOrgMo> userDepNameMapNew,
                                      Map<Integer, Platforms> platformsMap,
                                      Map<String, DeviceStatusVideoConfigVo> voMap,
                                      AtomicLong count) {
        Map<String, String> previousContext = MDC.getCopyOfContextMap();
        int processedSize = groupItems.size();
        StopWatch sw = StopWatch.createStarted();
        try {
            if (parentMdcContext != null) {
                MDC.setContextMap(parentMdcContext);
            } else {
                MDC.clear();
            }

            DeviceStatus nvr = nvrIdMap.get(finalNvrId);
            if (nvr == null) {
                Util.log.warn("skip video config device group because nvr not found, finalNvrId: {}, groupSize: {}", finalNvrId, groupItems.size());
                return;
            }

            // Parameters are fetched through the NVR's platform, not the camera's; without that
            // platform the group is skipped.
            Platforms platforms = platformsMap.get(nvr.getPlatformId());
            if (platforms == null) {
                Util.log.warn("skip video config device group because platform not found, finalNvrId: {}, platformId: {}, groupSize: {}",
                        finalNvrId, nvr.getPlatformId(), groupItems.size());
                return;
            }

            GetVideoEncParamsReq req = buildGetVideoEncParamsReq(groupItems);
            Util.log.info("request getVideoEncParams batch, finalNvrId: {}, devices: {}",
                    finalNvrId,
                    groupItems.size());
            try {
                GetVideoEncParamsRes videoEncParams = nvrService.getVideoEncParams(
                        nvr.getMac(),
                        req,
                        platforms.getUpgradeServer(),
                        platforms.getUpgradePort(),
                        platforms.getNewDmsFlag());

                Map<String, GetVideoEncParamsRes.VideoEncParamsBean> videoEncParamsMap = buildVideoEncParamsMap(videoEncParams);
                // An empty or missing reply leaves every device of the group without parameters.
                if (Util.isEmpty(videoEncParamsMap)) {
                    return;
                }

                for (DeviceStatusForOnlineDto item : groupItems) {
                    // Matching is by MAC only: a returned entry is applied to the view object
                    // whose ipcMac equals it.
                    DeviceStatusVideoConfigVo vo = voMap.get(item.getMac());
                    if (vo == null) {
                        continue;
                    }
                    GetVideoEncParamsRes.VideoEncParamsBean videoEncParamsBean = videoEncParamsMap.get(item.getMac());
                    if (videoEncParamsBean != null) {
                        applyVideoEncParams(vo, videoEncParamsBean);
                    }
                }
            } catch (Exception e) {
                Util.log.error("getVideoEncParams batch error, finalNvrId: {}", finalNvrId, e);
            }
        } finally {
            // Runs on every exit, including the early returns, so rest reaches 0 once all groups
            // have ended.
            count.addAndGet(-processedSize);
            Util.log.info("response getVideoEncParams batch, finalNvrId: {}, cost time: {}, rest: {}",
                    finalNvrId,
                    sw.formatTime(),
                    count.get());
            if (previousContext != null) {
                MDC.setContextMap(previousContext);
            } else {
                MDC.clear();
            }
        }
    }

    /**
     * Base fields shared by online and offline devices. A missing online flag is stored as 0, so
     * export prints it as offline.
     */
    private DeviceStatusVideoConfigVo buildBaseVideoConfigVo(DeviceStatusForOnlineDto item, DeviceStatus nvr, Map<Integer, DepartmentOrgMo> userDepNameMapNew, Integer onlineFlag) {
        DeviceStatusVideoConfigVo vo = new DeviceStatusVideoConfigVo();
        vo.setIpcDeviceType(item.getDeviceType());
        vo.setNvrDeviceStatusId(nvr.getId());
        vo.setDtype(item.getDType());
        vo.setNvrDeviceType(nvr.getDeviceType());
        vo.setDepId(item.getDepId());
        DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(item.getDepId());
        if (departmentOrgMo != null) {
            vo.setDepName(departmentOrgMo.getName());
        }
        vo.setOnlineFlag(onlineFlag == null ? 0 : onlineFlag);
        vo.setDeviceName(item.getName());
        vo.setIpcDeviceStatusId(item.getDsId());
        vo.setIpcMac(item.getMac());
        vo.setChannelId(item.getChannelId());
        return vo;
    }

    /**
     * One entry per device, each asking for its channel with isSecondVideo 0; applyVideoEncParams
     * records the same 0 on the view object.
     */
    private GetVideoEncParamsReq buildGetVideoEncParamsReq(List<DeviceStatusForOnlineDto> groupItems) {
        GetVideoEncParamsReq req = new GetVideoEncParamsReq();
        List<GetVideoEncParamsReq.MacInfoBean> infoList = new ArrayList<>(groupItems.size());
        for (DeviceStatusForOnlineDto item : groupItems) {
            GetVideoEncParamsReq.MacInfoBean macInfoBean = new GetVideoEncParamsReq.MacInfoBean();
            macInfoBean.setIpcmac(item.getMac());
            macInfoBean.setChannelId(item.getChannelId());
            macInfoBean.setIsSecondVideo(0);
            infoList.add(macInfoBean);
        }
        req.setMacInfo(infoList);
        return req;
    }

    /**
     * Indexes the reply by ipcmac. Entries without a MAC are dropped, and a repeated MAC keeps its
     * first entry.
     */
    private Map<String, GetVideoEncParamsRes.VideoEncParamsBean> buildVideoEncParamsMap(GetVideoEncParamsRes videoEncParams) {
        if (videoEncParams == null || CollectionUtils.isEmpty(videoEncParams.getVideoEncParams())) {
            return Map.of();
        }
        Map<String, GetVideoEncParamsRes.VideoEncParamsBean> result = new HashMap<>();
        for (GetVideoEncParamsRes.VideoEncParamsBean bean : videoEncParams.getVideoEncParams()) {
            if (bean == null || Util.isEmpty(bean.getIpcmac())) {
                continue;
            }
            result.putIfAbsent(bean.getIpcmac(), bean);
        }
        return result;
    }

    /**
     * Copies the NVR's answer onto the view object, turning imageQulity into a string for the
     * export cell. Width and height are set only when the reply carries a resolution; otherwise
     * they stay null and export shows "-".
     */
    private void applyVideoEncParams(DeviceStatusVideoConfigVo vo, GetVideoEncParamsRes.VideoEncParamsBean videoEncParamsBean) {
        vo.setIsSecondVideo(0);
        vo.setEncType(videoEncParamsBean.getEncType());
        vo.setBitRate(videoEncParamsBean.getBitRate());
        vo.setMaxKeyFrameInteval(videoEncParamsBean.getMaxKeyFrameInteval());
        vo.setMaxQuant(videoEncParamsBean.getMaxQuant());
        vo.setMinQuant(videoEncParamsBean.getMinQuant());
        vo.setFrameRate(videoEncParamsBean.getFrameRate());
        vo.setImageQulity(videoEncParamsBean.getImageQulity() == null ? null : videoEncParamsBean.getImageQulity().toString());

        GetVideoEncParamsRes.VideoEncParamsBean.ResolutionBean resolution = videoEncParamsBean.getResolution();
        if (resolution != null) {
            vo.setWidth(resolution.getWidth());
            vo.setHeight(resolution.getHeight());
        }

        vo.setBrightness(videoEncParamsBean.getBrightness());
        vo.setContrast(videoEncParamsBean.getContrast());
        vo.setSaturation(videoEncParamsBean.getSaturation());
        vo.setDynamicValue(videoEncParamsBean.getDynamicValue());
    }

    /**
     * Applies the items concurrently, one virtual thread each. Results come back in input order
     * because futures are collected in list order and joined afterwards. Empty or null input
     * returns an empty list without starting an executor.
     */
    @Override
    public List<DeviceStatusVideoConfigSetResult> batchSetDeviceStatusVideoConfig(Integer userId, List<DeviceStatusVideoConfigMo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return List.of();
        }
        Map<String, String> parentMdcContext = MDC.getCopyOfContextMap();
        try (ExecutorService virtualExecutor = Executors.newVirtualThreadPerTaskExecutor()) {
            List<CompletableFuture<DeviceStatusVideoConfigSetResult>> futures = new ArrayList<>(list.size());
            for (DeviceStatusVideoConfigMo item : list) {
                CompletableFuture<DeviceStatusVideoConfigSetResult> future = CompletableFuture.supplyAsync(
                        () -> executeWithMdc(parentMdcContext, () -> setDeviceStatusVideoConfig(userId, item)),
                        virtualExecutor);
                futures.add(future);
            }
            // Waits for all items. setDeviceStatusVideoConfig turns its own exceptions into fail
            // results, so one bad item does not stop the others.
            CompletableFuture.allOf(futures.toArray(new CompletableFuture[0])).join();
            return futures.stream().map(CompletableFuture::join).toList();
        }
    }

    /**
     * Sends one device's encoding settings and always answers with a result object. Checks run in
     * order: item present, id present, device found and isDelete not 1, isGbDevice not 1, platform
     * or pId set, NVR with a platform id, platform record found. Each failed check returns fail
     * with the MAC and channel known at that point; exceptions are logged and returned as fail
     * with their message.
     */
    @Override
    public DeviceStatusVideoConfigSetResult setDeviceStatusVideoConfig(Integer userId, DeviceStatusVideoConfigMo item) {
        if (item == null) {
            return DeviceStatusVideoConfigSetResult.fail(null, null, null, "参数为空");
        }
        Integer ipcDeviceStatusId = item.getIpcDeviceStatusId();

        try {
            if (ipcDeviceStatusId == null) {
                return DeviceStatusVideoConfigSetResult.fail(null, item.getIpcMac(), item.getChannelId(), "ipcDeviceStatusId不能为空");
            }
            DeviceStatus ipc = deviceStatusService.getById(ipcDeviceStatusId);
            if (ipc == null || Util.compare2(ipc.getIsDelete(), 1) == 0) {
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, item.getIpcMac(), item.getChannelId(), "设备不存在");
            }
            if (Util.compare2(ipc.getIsGbDevice(), 1) == 0) {
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId(), "国标设备不支持导入");
            }
            if (ipc.getPlatformId() == null && ipc.getPId() == null) {
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId(), "设备未绑定平台");
            }

            DeviceStatus nvr = resolveNvr(ipc, item.getNvrDeviceStatusId());
            if (nvr == null || nvr.getPlatformId() == null) {
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId(), "NVR不存在");
            }

            Platforms platforms = platformsService.getPlatformsById(nvr.getPlatformId());
            if (platforms == null) {
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId(), "平台不存在");
            }

            SetVideoEncParamsReq request = buildSetVideoEncParamsReq(ipc, item);
            SetVideoEncParamsRes response = nvrService.setVideoEncParams(
                    nvr.getMac(),
                    request,
                    platforms.getUpgradeServer(),
                    platforms.getUpgradePort(),
                    platforms.getNewDmsFlag());

            if (response == null) {
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId(), "设备返回为空");
            }
            // The top-level result must equal 200000. Any other code, including null, fails, with
            // that code in the message.
            if (!Objects.equals(200000, response.getResult())) {
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId(), "下发失败,result=" + response.getResult());
            }
            // A reply with no per-channel details counts as success.
            if (CollectionUtils.isEmpty(response.getResultDetail())) {
                return DeviceStatusVideoConfigSetResult.success(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId());
            }
            // The first detail whose channelId equals the device's, and whose ipcmac is empty or
            // equal to its MAC, decides the outcome. Example: details for channels 1 and 2, with
            // the device on channel 2 and result 200000, give success. If no detail matches, the
            // call counts as success.
            for (SetVideoEncParamsRes.ResultDetailBean detailBean : response.getResultDetail()) {
                if (detailBean == null) {
                    continue;
                }
                if (!Objects.equals(detailBean.getChannelId(), ipc.getChannelId())) {
                    continue;
                }
                if (Util.isNotEmpty(detailBean.getIpcmac()) && !Objects.equals(detailBean.getIpcmac(), ipc.getMac())) {
                    continue;
                }
                if (Objects.equals(200000, detailBean.getResult())) {
                    return DeviceStatusVideoConfigSetResult.success(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId());
                }
                return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId(), "下发失败,result=" + detailBean.getResult());
            }
            return DeviceStatusVideoConfigSetResult.success(ipcDeviceStatusId, ipc.getMac(), ipc.getChannelId());
        } catch (Exception e) {
            Util.log.error("setDeviceStatusVideoConfig error, userId: {}, item: {}", userId, item, e);
            // Uses the request's MAC and channel, because the device record may not have been
            // loaded when the exception was thrown.
            return DeviceStatusVideoConfigSetResult.fail(ipcDeviceStatusId, item.getIpcMac(), item.getChannelId(), e.getMessage());
        }
    }

    /**
     * Export entry point: runs the shared worker with page 1 and Integer.MAX_VALUE so every
     * filtered row is written to segmentWriter. forImportFlag selects flat import rows instead of
     * department groups, and the worker's return value is ignored.
     */
    @Override
    public void exportDeviceStatusVideoConfigList(Integer userId,
                                                  Integer groupId,
                                                  String organizeId,
                                                  String deviceType,
                                                  Integer onOffStatus,
                                                  String deviceName,
                                                  OutStore.SegmentWriter segmentWriter,
                                                  LimitLogger limitLogger,
                                                  ExecutorService executorService, Locale locale, Boolean forImportFlag) {
        this.getDeviceStatusVideoConfigList0(userId, groupId, organizeId, 1, Integer.MAX_VALUE,
                deviceType, onOffStatus, deviceName, executorService, segmentWriter, limitLogger, locale, forImportFlag);
    }

    /**
     * Picks the device that receives the set request. A set pId wins and is loaded by id.
     * Otherwise a device whose dType is present and not 1 is used itself. Failing that,
     * nvrDeviceStatusId is loaded when given, else the device itself is used; whatever getById
     * returns goes to the caller, which fails on null.
     */
    private DeviceStatus resolveNvr(DeviceStatus ipc, Integer nvrDeviceStatusId) {
        if (ipc == null) {
            return null;
        }
        Integer pId = ipc.getPId();
        if (pId != null) {
            return deviceStatusService.getById(pId);
        }
        if (ipc.getDType() != null && Util.compare2(ipc.getDType(), 1) != 0) {
            return ipc;
        }
        if (nvrDeviceStatusId != null) {
            return deviceStatusService.getById(nvrDeviceStatusId);
        }
        return ipc;
    }

    /**
     * Builds a single-entry request addressed by the stored MAC and channel, not the ones in the
     * item. secondVideo defaults to 0, and the resolution object is sent when either width or
     * height is given, so one side may be null. Other fields pass through as given, nulls
     * included.
     */
    private SetVideoEncParamsReq buildSetVideoEncParamsReq(DeviceStatus ipc, DeviceStatusVideoConfigMo item) {
        SetVideoEncParamsReq request = new SetVideoEncParamsReq();
        SetVideoEncParamsReq.VideoEncParamsBean bean = new SetVideoEncParamsReq.VideoEncParamsBean();
        bean.setIpcmac(ipc.getMac());
        bean.setChannelId(ipc.getChannelId());
        bean.setSecondVideo(item.getSecondVideo() == null ? 0 : item.getSecondVideo());
        bean.setEncType(item.getEncType());
        bean.setBitRate(item.getBitRate());
        bean.setMaxKeyFrameInteval(item.getMaxKeyFrameInteval());
        bean.setMaxQuant(item.getMaxQuant());
        bean.setMinQuant(item.getMinQuant());
        bean.setFrameRate(item.getFrameRate());
        bean.setImageQulity(item.getImageQulity());
        if (item.getWidth() != null || item.getHeight() != null) {
            SetVideoEncParamsReq.VideoEncParamsBean.ResolutionBean resolutionBean = new SetVideoEncParamsReq.VideoEncParamsBean.ResolutionBean();
            resolutionBean.setWidth(item.getWidth());
            resolutionBean.setHeight(item.getHeight());
            bean.setResolution(resolutionBean);
        }
        bean.setBrightness(item.getBrightness());
        bean.setContrast(item.getContrast());
        bean.setSaturation(item.getSaturation());
        bean.setDynamicValue(item.getDynamicValue());
        request.setVideoEncParams(List.of(bean));
        return request;
    }

    /**
     * Runs supplier with the caller's MDC on the current thread. Afterwards it puts back whatever
     * context the thread had, or clears it if there was none, so the thread does not keep the
     * request's keys.
     */
    private <T> T executeWithMdc(Map<String, String> parentMdcContext, Supplier<T> supplier) {
        Map<String, String> previousContext = MDC.getCopyOfContextMap();
        try {
            if (parentMdcContext != null) {
                MDC.setContextMap(parentMdcContext);
            } else {
                MDC.clear();
            }
            return supplier.get();
        } finally {
            if (previousContext != null) {
                MDC.setContextMap(previousContext);
            } else {
                MDC.clear();
            }
        }
    }

    /**
     * Export cell text: "-" for null, otherwise String.valueOf; for example, 42 gives "42".
     */
    private String valueOrDash(Object value) {
        return value == null ? "-" : String.valueOf(value);
    }
}
