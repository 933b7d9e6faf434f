/*
 * Builds a current device-status export as a two-sheet spreadsheet for a job-output task flow.
 * requestParamBody parses the JSON request and stamps it with the session's locale, user and
 * enterprise. execute copies those fields into an immutable ExportParams, then runs two queries at
 * once on virtual threads: the full device-status list, and online-rate totals worked out from
 * department lookups, device status rows and real-time on/off data. It waits up to 20 minutes for
 * both, then writes the rate sheet, then the detail sheet, then the file name. The caller's MDC
 * logging context is copied into each worker task and the worker's own context is put back
 * afterwards. All visible text is resolved through MessageSource in the request locale.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.DeviceStatusRecordServiceImpl;
import com.teldatro.device.modules.reportdevice.vo.DeviceOnlineRateVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReportVo;
import com.teldatro.device.modules.reportdevice.vo.ExportDeviceStatusCurrentMo;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.platform.api.model.OnOffVo;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * The bean name is the path-like string given here rather than the default derived from the class
 * name, so any lookup by bean name must use this exact string.
 */
@Component("/teldatro-device-report-form/deviceReport/realReport")
public class RealReport implements JobOutTaskFlow<ExportDeviceStatusCurrentMo>{
    private static final Logger log = LoggerFactory.getLogger(RealReport.class);

    /**
     * Used for two lookups: the department ids the user may see for a set of organize and tag ids,
     * and the root organize id that serves as a fallback when the request names neither.
     */
    @Autowired
    private RPCFacade rpcFacade;

    /**
     * Supplies the per-device status rows that the online-rate totals are computed from. The
     * detail sheet does not use it.
     */
    @Autowired
    private DeviceStatusService deviceStatusService;

    /**
     * Used for both halves of the report: the paged detail list in execute and the rate
     * aggregation in getDeviceOnlineRateData.
     */
    @Autowired
    private DeviceStatusRecordServiceImpl deviceStatusRecordService;

    /**
     * Resolves every sheet name, header, status label and the file name in the locale carried by
     * the request.
     */
    @Autowired
    private MessageSource messageSource;

    /**
     * Returns real-time on/off information keyed by device id. calculateOnlineStatus turns it into
     * 0/1 flags.
     */
    @Autowired
    private OnlineFacade onlineFacadeRPC;

    @Override
    public ExportDeviceStatusCurrentMo requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        // Both the raw body and the whole session are logged at info level on every request.
        log.info("Request param body: {}", requestBody);
        log.info("Session info: {}", JSONAccessor.impl().format(session));
        ExportDeviceStatusCurrentMo paramMo = JSONAccessor.impl().read(requestBody, ExportDeviceStatusCurrentMo.class);
        // Locale and userId are always taken from the session and overwrite anything the JSON body
        // carried.
        paramMo.setLocale(session.clientInfo().getLocale());
        paramMo.setUserId(session.getUserId());
        Integer sessionGroupId = session.getGroupId();
        // When the session has no group, the enterpriseId from the request body is kept as sent.
        if (sessionGroupId != null) {
            paramMo.setEnterpriseId(sessionGroupId);
        }
        return  paramMo;
    }

    @Override
    public void execute(ExportDeviceStatusCurrentMo requestParamBody, OutStore outStore) {
        // This outer catch also catches the RuntimeException thrown by the inner catch, so a query
        // failure reaches the caller wrapped twice.
        try {
            // 提取导出参数
            ExportParams exportParams = extractExportParams(requestParamBody);
            // The value is constant and is only passed through to the list query. It must stay
            // effectively final because the lambda below captures it.
            Boolean exportFlag = true;

            // The MDC copy taken just after this log exists because MDC is per-thread, and the
            // virtual-thread workers would otherwise log without the request's context. The
            // try-with-resources executor waits for its submitted tasks when it is closed.
            log.info("Starting concurrent device status data query, userId: {}, enterpriseId: {}",
                    exportParams.getUserId(), exportParams.getEnterpriseId());

            // 捕获当前的MDC上下文
            Map<String, String> mdcContext = MDC.getCopyOfContextMap();

            // 使用虚拟线程执行并发任务
            try (ExecutorService executor = Executors.newVirtualThreadPerTaskExecutor()) {
                // 获取设备状态列表
                CompletableFuture<PageModel<DeviceStatusReportVo>> deviceStatusFuture = CompletableFuture
                        .supplyAsync(() -> executeWithMdcContext(mdcContext, "getDeviceStatusCurrentList", () -> {
                            // Asks for page 1 with a page size of Integer.MAX_VALUE so that every
                            // matching row comes back in a single page. The locale is read
                            // straight from the request body, which requestParamBody filled from
                            // the session.
                            return deviceStatusRecordService.getDeviceStatusCurrentList(
                                    exportParams.getUserId(),
                                    exportParams.getEnterpriseId(),
                                    exportParams.getOrganizeId(),
                                    exportParams.getType(),
                                    exportParams.getDeviceOnline(),
                                    exportParams.getSearchName(),
                                    exportParams.getDeviceTypeList(),
                                    exportParams.getOfflineSecond(),
                                    exportParams.getDeptStatus(),
                                    exportParams.getOffLineTimeFilterSecond(),
                                    exportParams.getOffLineTimeFilterType(),
                                    exportParams.getDeptTagList(),
                                    exportParams.getValidateStatus(),
                                1,
                                Integer.MAX_VALUE,
                                exportFlag,
                                requestParamBody.getLocale()
                            );
                        }), executor);

                // 获取设备在线率数据
                CompletableFuture<DeviceOnlineRateVo> deviceOnlineRateFuture = CompletableFuture
                        .supplyAsync(() -> executeWithMdcContext(mdcContext, "getDeviceOnlineRateData",
                                () -> getDeviceOnlineRateData(exportParams)), executor);

                // 等待所有任务完成
                CompletableFuture<Void> allTasks = CompletableFuture.allOf(deviceStatusFuture, deviceOnlineRateFuture);
                // Blocks for at most 20 minutes. A timeout raises TimeoutException, and a failed
                // task raises ExecutionException; both land in the catch below. Leaving the block
                // closes the executor first, which waits for any task still running.
                allTasks.get(20, TimeUnit.MINUTES);

                // 获取结果
                PageModel<DeviceStatusReportVo> deviceStatusReportVos = deviceStatusFuture.get();
                // allOf has already completed normally at this point, so neither get call blocks.
                DeviceOnlineRateVo deviceOnlineRateVo = deviceOnlineRateFuture.get();

                // The rate result is null whenever getDeviceOnlineRateData finds no departments or
                // no devices, so it is logged as no data rather than treated as an error.
                log.info("Concurrent execution completed, device status data count: {}, online rate data: {}",
                        deviceStatusReportVos != null ? deviceStatusReportVos.getData().size() : 0,
                        deviceOnlineRateVo != null ? "retrieved" : "no data");

                // 从PageModel中提取数据列表
                List<DeviceStatusReportVo> deviceStatusData = deviceStatusReportVos != null ? deviceStatusReportVos.getData() : new ArrayList<>();

                // 生成Excel报表
                generateExcelReport(deviceStatusData, deviceOnlineRateVo, exportParams, outStore);

            } catch (Exception e) {
                // Catches timeouts, task failures and spreadsheet-writing errors alike, since
                // generateExcelReport runs inside the same try.
                log.error("Failed to execute concurrent device status query", e);
                throw new RuntimeException("Failed to execute concurrent device status query", e);
            }

        } catch (Exception e) {
            log.error("Failed to generate device status report", e);
            throw new RuntimeException("Failed to generate device status report", e);
        }
    }

    /**
     * 执行带MDC上下文的任务
     */
    private <T> T executeWithMdcContext(Map<String, String> mdcContext, String taskName, Supplier<T> task) {
        // Saves whatever context the worker thread already had so the finally block can restore
        // it. A null captured map, meaning the caller had no MDC, leaves the worker's context
        // unchanged.
        Map<String, String> originalContext = MDC.getCopyOfContextMap();
        try {
            // 设置MDC上下文
            if (mdcContext != null) {
                MDC.setContextMap(mdcContext);
            }

            log.info("Starting execution of {}, thread: {}", taskName, Thread.currentThread());
            long startTime = System.currentTimeMillis();

            // Runs the query on this worker thread with the caller's MDC in place, so its log
            // lines carry the request's keys.
            T result = task.get();

            long endTime = System.currentTimeMillis();
            log.info("Completed execution of {}, duration: {}ms, thread: {}",
                    taskName, (endTime - startTime), Thread.currentThread());

            return result;

        } catch (Exception e) {
            // A Supplier cannot throw checked exceptions, so only runtime exceptions arrive here.
            // Java's precise rethrow lets them pass through unchanged after being logged with the
            // task name.
            log.error("Failed to execute {}, thread: {}", taskName, Thread.currentThread(), e);
            throw e;
        } finally {
            // 清理MDC上下文
            try {
                // Restoring the saved map rather than always clearing keeps the worker's earlier
                // keys. When it had none, clear drops the request's keys so they do not carry over
                // to later work on this thread.
                if (originalContext != null) {
                    MDC.setContextMap(originalContext);
                } else {
                    MDC.clear();
                }
            } catch (Exception e) {
                log.warn("Failed to cleanup MDC context", e);
            }
        }
    }

    /**
     * ExportParams - 封装导出参数
     */
    private static class ExportParams {
        /**
         * The fields are final, so once built an instance does not change while both concurrent
         * tasks read it. The lists are held by reference and are not copied here.
         */
        private final Integer userId;
        private final Integer enterpriseId;
        private final String organizeId;
        private final Integer type;
        private final List<String> deviceTypeList;
        private final java.util.Locale locale;
        private final List<Integer> deptTagList;
        /**
         * This is a primitive, so the value is never null. With 0, calculateOnlineStatus never
         * marks an offline device as online, because the elapsed seconds are not below 0 unless
         * the offline stamp lies in the future.
         */
        private final int offlineSecond;
        private final Integer deviceOnline;
        private final String searchName;
        private final Integer offLineTimeFilterType;
        private final Integer offLineTimeFilterSecond;
        private final Integer deptStatus;
        private final Integer validateStatus;

        /**
         * Copies every builder field one to one. No defaults or checks are applied, so unset
         * fields stay null, or 0 for offlineSecond.
         */
        private ExportParams(Builder builder) {
            this.userId = builder.userId;
            this.enterpriseId = builder.enterpriseId;
            this.organizeId = builder.organizeId;
            this.type = builder.type;
            this.deviceTypeList = builder.deviceTypeList;
            this.locale = builder.locale;
            this.deptTagList = builder.deptTagList;
            this.offlineSecond = builder.offlineSecond;
            this.deviceOnline = builder.deviceOnline;
            this.searchName = builder.searchName;
            this.offLineTimeFilterType = builder.offLineTimeFilterType;
            this.offLineTimeFilterSecond = builder.offLineTimeFilterSecond;
            this.deptStatus = builder.deptStatus;
            this.validateStatus = builder.validateStatus;
        }

        /**
         * Each call returns a fresh Builder, so separate exports never share builder state.
         */
        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private Integer userId;
            private Integer enterpriseId;
            private String organizeId;
            private Integer type;
            private List<String> deviceTypeList;
            private java.util.Locale locale;
            private List<Integer> deptTagList;
            /**
             * Defaults to 0 if offlineSecond is never called, which means no grace window is
             * applied.
             */
            private int offlineSecond;
            private Integer deviceOnline;
            private String searchName;
            private Integer offLineTimeFilterType;
            private Integer offLineTimeFilterSecond;
            private Integer deptStatus;
            private Integer validateStatus;

            /**
             * Each setter stores the value and returns the same builder so calls can be chained in
             * extractExportParams.
             */
            public Builder userId(Integer userId) { this.userId = userId; return this; }
            public Builder enterpriseId(Integer enterpriseId) { this.enterpriseId = enterpriseId; return this; }
            public Builder organizeId(String organizeId) { this.organizeId = organizeId; return this; }
            public Builder type(Integer type) { this.type = type; return this; }
            public Builder deviceTypeList(List<String> deviceTypeList) { this.deviceTypeList = deviceTypeList; return this; }
            public Builder locale(java.util.Locale locale) { this.locale = locale; return this; }
            public Builder deptTagList(List<Integer> deptTagList) { this.deptTagList = deptTagList; return this; }
            public Builder offlineSecond(int offlineSecond) { this.offlineSecond = offlineSecond; return this; }
            public Builder deviceOnline(Integer deviceOnline) { this.deviceOnline = deviceOnline; return this; }
            public Builder searchName(String searchName) { this.searchName = searchName; return this; }
            public Builder offLineTimeFilterType(Integer offLineTimeFilterType) { this.offLineTimeFilterType = offLineTimeFilterType; return this; }
            public Builder offLineTimeFilterSecond(Integer offLineTimeFilterSecond) { this.offLineTimeFilterSecond = offLineTimeFilterSecond; return this; }
            public Builder deptStatus(Integer deptStatus) { this.deptStatus = deptStatus; return this; }
            public Builder validateStatus(Integer validateStatus) { this.validateStatus = validateStatus; return this; }

            /**
             * The builder is not reset afterwards, so building again from it yields an equal
             * snapshot.
             */
            public ExportParams build() { return new ExportParams(this); }
        }

        // Getters
        public Integer getUserId() { return userId; }
        public Integer getEnterpriseId() { return enterpriseId; }
        public String getOrganizeId() { return organizeId; }
        public Integer getType() { return type; }
        public List<String> getDeviceTypeList() { return deviceTypeList; }
        public java.util.Locale getLocale() { return locale; }
        public List<Integer> getDeptTagList() { return deptTagList; }
        public int getOfflineSecond() { return offlineSecond; }
        public Integer getDeviceOnline() { return deviceOnline; }
        public String getSearchName() { return searchName; }
        public Integer getOffLineTimeFilterType() { return offLineTimeFilterType; }
        public Integer getOffLineTimeFilterSecond() { return offLineTimeFilterSecond; }
        public Integer getDeptStatus() { return deptStatus; }
        public Integer getValidateStatus() { return validateStatus; }
    }

    /**
     * DeviceCountInfo - 设备统计信息的内部类
     */
    private static class DeviceCountInfo {
        /**
         * Holds the total and online count picked for one device type by getDeviceCountByType.
         * calculateOnlineRate turns them into a percentage.
         */
        private final int total;
        private final int onlineNum;
        
        public DeviceCountInfo(int total, int onlineNum) {
            this.total = total;
            this.onlineNum = onlineNum;
        }
        
        public int getTotal() { return total; }
        public int getOnlineNum() { return onlineNum; }
    }

    /**
     * 提取导出参数
     */
    private ExportParams extractExportParams(ExportDeviceStatusCurrentMo requestParamBody) {
        // Copies each filter field from the request without validation or defaults. Concurrent
        // tasks then read this snapshot instead of the mutable request object.
        return ExportParams.builder()
                .userId(requestParamBody.getUserId())
                .enterpriseId(requestParamBody.getEnterpriseId())
                .organizeId(requestParamBody.getOrganizeId())
                .type(requestParamBody.getType())
                .deviceTypeList(requestParamBody.getDeviceTypeList())
                .locale(requestParamBody.getLocale())
                .deptTagList(requestParamBody.getDeptTagList())
                .offlineSecond(requestParamBody.getOfflineSecond())
                .deviceOnline(requestParamBody.getDeviceOnline())
                .searchName(requestParamBody.getSearchName())
                .offLineTimeFilterType(requestParamBody.getOffLineTimeFilterType())
                .offLineTimeFilterSecond(requestParamBody.getOffLineTimeFilterSecond())
                .deptStatus(requestParamBody.getDeptStatus())
                .validateStatus(requestParamBody.getValidateStatus())
                .build();
    }

    /**
     * 获取设备在线率数据
     */
    private DeviceOnlineRateVo getDeviceOnlineRateData(ExportParams exportParams) {
        // The online-rate data is built in four steps: department ids the user may see, their
        // device status rows, real-time on/off data for those devices, and the aggregate. It
        // returns null at either empty step, so the rate sheet is written with headers only.
        DepAndTagsPojo depAndTagsPojo = buildDepartmentQueryCondition(
                exportParams.getUserId(), 
                exportParams.getEnterpriseId(), 
                exportParams.getOrganizeId(),
                exportParams.getDeptStatus(), 
                exportParams.getValidateStatus(), 
                exportParams.getDeptTagList()
        );
        // Only departments the user has privilege on come back, narrowed by the open-status,
        // validity and type-id filters set in the query condition.
        List<Integer> deptIdList = rpcFacade.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        
        // No visible departments means nothing to count, so the rate sheet stays header-only.
        if (Util.isEmpty(deptIdList)) {
            return null;
        }

        // Device type 62 is left out of the status rows, and therefore out of every rate total.
        List<Integer> excludeDtypeList = Arrays.asList(62);
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getUserDeviceStatus(
                exportParams.getUserId(), exportParams.getEnterpriseId(), deptIdList, null, excludeDtypeList);
        if (CollectionUtils.isEmpty(userDeviceStatus)) {
            return null;
        }
        
        // The RPC is queried with the id of each status row, and the returned map is keyed by
        // those ids.
        Map<Integer, OnOffVo> dmsStatusVoMap = onlineFacadeRPC.onOffTimeRT(
                userDeviceStatus.stream()
                        .map(DeviceStatus::getId)
                        .collect(Collectors.toList())
        );
        
        // Applies the offlineSecond grace window before aggregating, so recently dropped devices
        // count as online in the totals.
        Map<Integer, Integer> dmsStatus = calculateOnlineStatus(dmsStatusVoMap, exportParams.getOfflineSecond());
        
        // The aggregate is computed over the status rows, the 0/1 online flags, and the request's
        // type and device-type filters.
        return deviceStatusRecordService.getDeviceOnlineRate(
                userDeviceStatus, dmsStatus, exportParams.getType(), exportParams.getDeviceTypeList());
    }

    /**
     * 构建部门查询条件
     */
    private DepAndTagsPojo buildDepartmentQueryCondition(Integer userId, Integer enterpriseId, String organizeId,
                                                       Integer deptStatus, Integer validateStatus, List<Integer> deptTagList) {
        // Builds the filter that the privilege lookup uses. Open-status and validity filters are
        // added only when the request gave them.
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);
        depAndTagsPojo.setContainAll(false);
        
        if (deptStatus != null) {
            // A single requested open status becomes a one-element list. A null value leaves that
            // filter unset.
            depAndTagsPojo.setOpenStatue(Arrays.asList(deptStatus));
        }
        
        if (validateStatus != null) {
            depAndTagsPojo.setValidateStatus(Arrays.asList(validateStatus));
        }

        List<String> typeIds = new ArrayList<>();
        // The organize ids arrive as one comma-separated string and are split without trimming.
        // For example, "a,b" gives "a" and "b", and a space after a comma stays part of the next
        // id.
        if (StringUtils.isNotEmpty(organizeId)) {
            typeIds.addAll(Arrays.asList(organizeId.split(",")));
        }

        if (Util.isNotEmpty(deptTagList)) {
            // Tag ids are turned into type ids with a "T_" prefix. For example, [3, 8] becomes
            // "T_3" and "T_8".
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }

        // When neither organize ids nor tags were given, the enterprise's root organize is used
        // with an "O_" prefix. For example, root 12 becomes "O_12", so the query covers the whole
        // enterprise.
        if (Util.isEmpty(typeIds)) {
            Integer rootOrganize = rpcFacade.getRootOrganize(enterpriseId);
            typeIds.add("O_" + rootOrganize);
        }

        depAndTagsPojo.setTypeIds(typeIds);
        return depAndTagsPojo;
    }

    /**
     * 计算设备在线状态
     */
    private Map<Integer, Integer> calculateOnlineStatus(Map<Integer, OnOffVo> dmsStatusVoMap, int offlineSecond) {
        // Converts to epoch seconds, because offline timestamps are compared in seconds.
        long nowTime = System.currentTimeMillis() / 1000;
        Map<Integer, Integer> dmsStatus = new HashMap<>();
        
        for (Map.Entry<Integer, OnOffVo> entry : dmsStatusVoMap.entrySet()) {
            Integer id = entry.getKey();
            OnOffVo onlineVo = entry.getValue();
            
            // A device with no on/off entry is recorded as offline (0).
            if (onlineVo == null) {
                dmsStatus.put(id, 0);
            } else {
                Integer online = onlineVo.getOnline();
                // An offline device whose offline stamp is 0 stays offline. Otherwise it counts as
                // online while it has been down for less than offlineSecond. For example, with now
                // 1000, stamp 800 and offlineSecond 300: 200 < 300, so online becomes 1.
                if (online == 0 && onlineVo.getOfflineTimeStamp() != 0) {
                    if (nowTime - onlineVo.getOfflineTimeStamp() < offlineSecond) {
                        online = 1;
                    }	
                }
                // Online devices and offline devices outside the window keep the online value the
                // RPC reported.
                dmsStatus.put(id, online);
            }
        }
        
        return dmsStatus;
    }

    /**
     * 生成Excel报表
     */
    private void generateExcelReport(List<DeviceStatusReportVo> deviceStatusReportVos, 
                                   DeviceOnlineRateVo deviceOnlineRateVo, 
                                   ExportParams exportParams, 
                                   OutStore outStore) {
        // 生成第一个工作表：设备在线率
        generateDeviceOnlineRateSheet(deviceOnlineRateVo, exportParams, outStore);
        
        // 生成第二个工作表：设备状态详情
        generateDeviceStatusDetailSheet(deviceStatusReportVos, exportParams, outStore);
        
        // 设置导出文件名
        String excelName = messageSource.getMessage("DeviceReport.deviceCurrent.excel", null, exportParams.getLocale());
        // The file name is set only after both sheets have been committed.
        outStore.fileName(excelName);
    }

    /**
     * 生成设备在线率工作表
     */
    private void generateDeviceOnlineRateSheet(DeviceOnlineRateVo deviceOnlineRateVo, 
                                             ExportParams exportParams, 
                                             OutStore outStore) {
        // This sheet is created first, so it comes before the detail sheet in the output.
        OutStore.SegmentWriter firstSegment = outStore.createSegment(
                messageSource.getMessage("DeviceReport.deviceCurrent.sheet.rate", null, exportParams.getLocale()));
        
        // Header labels come from DeviceOnlineRateExcel, and each key is passed through
        // messageSource in the request locale.
        firstSegment.header().all(DeviceOnlineRateExcel.class, 
                p -> messageSource.getMessage(p, null, exportParams.getLocale()));
        
        // A null rate result, which means no departments or no devices, gives a sheet with headers
        // and no data row.
        if(deviceOnlineRateVo != null) {
    		DeviceOnlineRateExcel deviceOnlineRateExcel = buildDeviceOnlineRateExcel(deviceOnlineRateVo, exportParams.getType());
    		firstSegment.append(deviceOnlineRateExcel);
    	}
        // The header is committed even when no row was appended.
        firstSegment.commit();
    }

    /**
     * 生成设备状态详情工作表
     */
    private void generateDeviceStatusDetailSheet(List<DeviceStatusReportVo> deviceStatusReportVos, 
                                               ExportParams exportParams, 
                                               OutStore outStore) {
        // Created after the rate sheet, so it appears as the second sheet.
        OutStore.SegmentWriter secondSegment = outStore.createSegment(
                messageSource.getMessage("DeviceReport.deviceCurrent.sheet.online", null, exportParams.getLocale()));
        
        // Header keys from DeviceStatusCurrentExcel are localized the same way as on the rate
        // sheet.
        secondSegment.header().all(DeviceStatusCurrentExcel.class, 
                p -> messageSource.getMessage(p, null, exportParams.getLocale()));
    	
    	// An empty or null list gives a header-only detail sheet.
    	if(CollectionUtils.isNotEmpty(deviceStatusReportVos)) {
    		List<DeviceStatusCurrentExcel> excelDataList = buildDeviceStatusExcelData(deviceStatusReportVos, exportParams);
    		// Rows are appended in the order the list query returned them.
    		excelDataList.forEach(secondSegment::append);
    	}
    	// Commits this sheet. The file name is set afterwards by generateExcelReport.
    	secondSegment.commit();
    }

    /**
     * 构建设备状态Excel数据
     */
    private List<DeviceStatusCurrentExcel> buildDeviceStatusExcelData(List<DeviceStatusReportVo> deviceStatusReportVos, 
                                                                    ExportParams exportParams) {
        // The online and offline labels are resolved once per export rather than once per row.
        String online = messageSource.getMessage("DeviceReport.device.online", null, exportParams.getLocale());
        String offline = messageSource.getMessage("DeviceReport.device.offline", null, exportParams.getLocale());
        // SimpleDateFormat is not thread-safe. One instance is shared across rows here, which
        // works because the stream below is sequential. It formats in the JVM's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        Date now = new Date();
        // One captured instant supplies both the search time shown on each row and the base for
        // each offline duration, so every row agrees on the time.
        long searchTimeL = now.getTime() / 1000;
        String searchTimeStr = sdf.format(now);
        
        // Each report row is mapped to exactly one spreadsheet row, keeping its order.
        return deviceStatusReportVos.stream()
                .map(vo -> buildDeviceStatusCurrentExcel(vo, online, offline, sdf, searchTimeL, searchTimeStr, exportParams.getLocale()))
                .collect(Collectors.toList());
    }

    /**
     * 构建单个设备状态Excel对象
     */
    private DeviceStatusCurrentExcel buildDeviceStatusCurrentExcel(DeviceStatusReportVo vo, 
                                                                  String online, 
                                                                  String offline, 
                                                                  SimpleDateFormat sdf, 
                                                                  long searchTimeL, 
                                                                  String searchTimeStr, 
                                                                  java.util.Locale locale) {
        DeviceStatusCurrentExcel excel = new DeviceStatusCurrentExcel();
        excel.setDeviceName(vo.getDeviceName());
        excel.setMac(vo.getMac());
        // Only an online value of 1 gets the online label. Any other value is shown as offline.
        excel.setOnline(vo.getOnline() == 1 ? online : offline);
        // The type code goes to the device-type column and the readable type name goes to the
        // type-name column.
        excel.setDeviceType(vo.getdType());
        excel.setDeviceTypeName(vo.getDeviceType());
        excel.setCreateTime(vo.getCreateTime());
        excel.setOrgName(vo.getOrgName());
        excel.setDepName(vo.getDepName());
        excel.setTagNames(vo.getTagNames());
        excel.setShopId(vo.getShopId());
        excel.setSearchTime(searchTimeStr);
        
        // 设置离线时间信息
        setOfflineTimeInfo(excel, vo.getOfflineTimeStamp(), sdf, searchTimeL);
        
        // Numeric department status codes become localized labels. Unknown codes give an empty
        // cell.
        excel.setDepOpenStatus(setDepOpenStatus(vo.getDepOpenStatus(), locale));
        excel.setDepValidateStatus(setDepValidateStatus(vo.getValidateStatus(), locale));
        
        // 设置联系电话
        String depTel = vo.getDepTel();
        // A null or empty telephone number is shown as "-".
        excel.setDepTel(Util.isNotEmpty(depTel) ? depTel : "-");
        
        return excel;
    }

    /**
     * 设置离线时间信息
     */
    private void setOfflineTimeInfo(DeviceStatusCurrentExcel excel, 
                                   long offlineTimeStamp, 
                                   SimpleDateFormat sdf, 
                                   long searchTimeL) {
        // An offline stamp of 0 means no offline time is known, so both the timestamp and the
        // duration cells show "-".
        if (offlineTimeStamp == 0L) {
            excel.setOfflineTime("-");
            excel.setOfflineTimes("-");
        } else {
            // The stamp is in seconds and is multiplied by 1000 for Date, which expects
            // milliseconds.
            excel.setOfflineTime(sdf.format(new Date(offlineTimeStamp * 1000)));
            // The duration is measured from the shared search time. For example, 10000 - 6250 =
            // 3750 seconds, which is formatted as "01:02:30".
            excel.setOfflineTimes(secToTime(searchTimeL - offlineTimeStamp));
        }
    }

    /**
     * 工具方法
     */
    public static String secToTime(Long seconds) {
        // Formats seconds as hh:mm:ss with each part padded to two digits, and hours are not
        // capped. For example, 100000 gives 27 hours, 46 minutes and 40 seconds, which is
        // "27:46:40". A negative input makes every part zero or negative, and those all print as
        // "00".
        long hour = seconds / 3600;
        long minute = (seconds - hour * 3600) / 60;
        long second = seconds - hour * 3600 - minute * 60;
        StringBuilder sb = new StringBuilder();
        if (hour > 9) {
            sb.append(hour).append(":");
        } else if (hour > 0) {
            sb.append("0").append(hour).append(":");
        } else {
            sb.append("00:");
        }
        if (minute > 9) {
            sb.append(minute).append(":");
        } else if (minute > 0) {
            sb.append("0").append(minute).append(":");
        } else {
            sb.append("00:");
        }
        if (second > 9) {
            sb.append(second);
        } else if (second > 0) {
            sb.append("0").append(second);
        } else {
            sb.append("00");
        }
        return sb.toString();
    }

    /**
     * Unboxes openStatus in the switch. Codes 0 to 3 map to localized department-status labels,
     * and any other code returns an empty string.
     */
    private String setDepOpenStatus(Integer openStatus, java.util.Locale locale) {
        String status = "";
        switch (openStatus) {
            case 0:
                status = messageSource.getMessage("department.export.status.preparing", null, locale);
                break;
            case 1:
                status = messageSource.getMessage("department.export.status.open", null, locale);
                break;
            case 2:
                status = messageSource.getMessage("department.export.status.closed", null, locale);
                break;
            case 3:
                status = messageSource.getMessage("department.export.status.temporarily-closed", null, locale);
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Codes 0 to 2 map to localized validity labels. Any other code returns an empty string.
     */
    private String setDepValidateStatus(Integer validateStatus, java.util.Locale locale){
    	String status = "";
    	switch (validateStatus) {
		case 0:
			status = messageSource.getMessage("department.export.validateStatus.not-expired", null, locale);
			break;
		case 1:
			status = messageSource.getMessage("department.export.validateStatus.expired", null, locale);
			break;
		case 2:
			status = messageSource.getMessage("department.export.validateStatus.about-to-expire", null, locale);
			break;
		default:
			break;
		}
    	return status;
    }
    
    /**
     * Builds the single data row of the rate sheet. The counts are written as strings alongside
     * the formatted percentage.
     */
    private DeviceOnlineRateExcel buildDeviceOnlineRateExcel(DeviceOnlineRateVo deviceOnlineRateVo, Integer type) {
    	DeviceOnlineRateExcel deviceOnlineRateExcel = new DeviceOnlineRateExcel();
    	DeviceCountInfo countInfo = getDeviceCountByType(deviceOnlineRateVo, type);
    	
    	deviceOnlineRateExcel.setDeviceTotal(Integer.toString(countInfo.getTotal()));
    	deviceOnlineRateExcel.setOnlineNum(Integer.toString(countInfo.getOnlineNum()));
    	deviceOnlineRateExcel.setOnlineRate(calculateOnlineRate(countInfo.getTotal(), countInfo.getOnlineNum()));
    	
    	return deviceOnlineRateExcel;
    }
    
    /**
     * Picks the total and online count for the requested type. Any type other than 0 to 4 gives 0
     * and 0, which calculateOnlineRate shows as "0.00%".
     */
    private DeviceCountInfo getDeviceCountByType(DeviceOnlineRateVo deviceOnlineRateVo, Integer type) {
        int total = 0;
        int onlineNum = 0;
        
        switch(type) {
            case 0: // all
                total = deviceOnlineRateVo.getDeviceTotal();
                onlineNum = deviceOnlineRateVo.getDeviceOnlineNum();
                break;
            case 1: // nvr
                total = deviceOnlineRateVo.getNvrTotal();
                onlineNum = deviceOnlineRateVo.getNvrOnlineNum();
                break;
            case 2: // ipc
                total = deviceOnlineRateVo.getIpcTotal();
                onlineNum = deviceOnlineRateVo.getIpcOnlineNum();
                break;
            case 3: // pc
                total = deviceOnlineRateVo.getPcTotal();
                onlineNum = deviceOnlineRateVo.getPcOnlineNum();
                break;
            case 4: // gateway ipc
                total = deviceOnlineRateVo.getGatewayIpcTotal();
                onlineNum = deviceOnlineRateVo.getGatewayIpcOnlineNum();
                break;
            default:
                break;
        }
        
        return new DeviceCountInfo(total, onlineNum);
    }
    
    private String calculateOnlineRate(int total, int onlineNum) {
        // Returns early when total is 0, which avoids dividing by zero.
        if (total == 0) {
            return "0.00%";
        }
        // The ratio is computed in float, then rounded to 4 places HALF_UP and formatted as a
        // percentage with 2 decimals. For example, 2 of 3 gives 0.6666667, then 0.6667, then
        // "66.67%".
        BigDecimal rate = new BigDecimal((float) onlineNum / total);
        DecimalFormat df = new DecimalFormat("0.00%");
        BigDecimal roundedRate = rate.setScale(4, RoundingMode.HALF_UP);
        return df.format(roundedRate);
    }
    
    @Override
    public JobOutTaskFlow.ExportTaskInfoProvider exportTaskInfoProvider(ExportDeviceStatusCurrentMo requestParamBody,
    		Session session) {
    	// Provides the localized display name of the export task. It only supplies the name.
    	return new JobOutTaskFlow.ExportTaskInfoProvider() {

    		@Override
    		public String name() {
    			// Uses the locale that requestParamBody copied from the session into the request
    			// body.
    			return messageSource.getMessage("DeviceReport.realReport.exportName",null,requestParamBody.getLocale());
    		}
    	};
    }
}
