/*
 * Builds a spreadsheet export of device online/offline history for the departments a user may see.
 * requestParamBody turns the request JSON and the session into a HistoryReportVo, and execute then
 * uses that object to resolve the permitted departments, load and filter their devices, and write
 * the sheets to the OutStore. execute builds its lookup maps first (departments by id, tag names
 * by department, devices by id and by department), and both sheet stages read from them. The
 * summary sheet of per-date counts is committed before any per-day detail sheet is created, and
 * borders are switched on last. exportTaskInfoProvider gives only the localized task name.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.DeviceStatusRecordServiceImpl;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordCountVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordVo;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.signalling.contact.VersionConstant;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.iohub.sdk.model.proto.Segment;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimpleNamePojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/historyReport")
public class HistoryReport implements JobOutTaskFlow<HistoryReportVo> {

    private static final Logger log = LoggerFactory.getLogger(HistoryReport.class);

    /**
     * Supplies the root organization, the department ids the user may see for given organizations
     * or tags, the department details and the tags of each department.
     */
    @Autowired
    private RPCFacade rpcFacade;

    @Autowired
    private DeviceStatusService deviceStatusService;

    /**
     * Supplies per-date device counts for the summary sheet and per-device status records for each
     * day sheet.
     */
    @Autowired
    private DeviceStatusRecordServiceImpl deviceStatusRecordService;

    @Autowired
    private DepartmentFacade departmentFacade;

    /**
     * Resolves every sheet name, header and status label against the locale taken from the
     * session.
     */
    @Autowired
    private MessageSource messageSource;

    @Override
    public HistoryReportVo requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        // Logs the raw body and the serialized session at info level.
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));
        //解析参数
        HistoryReportVo paramMo = JSONAccessor.impl().read(requestBody, HistoryReportVo.class);
        //会话参数单独解
        paramMo.setLocale(session.clientInfo().getLocale());
        // Locale and user id from the session always replace any values in the body, but the
        // enterprise id is replaced only when the session has a group id, so a body value survives
        // otherwise.
        paramMo.setUserId(session.getUserId());
        Integer sessionGroupId = session.getGroupId();
        if (sessionGroupId != null) {
            paramMo.setEnterpriseId(sessionGroupId);
        }

        return paramMo;
    }

    /**
     * Runs the export in three stages: resolve the departments and devices the user may see, write
     * one summary sheet, then write one sheet per day in the requested range.
     */
    @Override
    public void execute(HistoryReportVo requestParamBody, OutStore outStore) {

        Integer userId = requestParamBody.getUserId();
        Integer enterpriseId = requestParamBody.getEnterpriseId();
        String organizeId = requestParamBody.getOrganizeId();
        String startTime = requestParamBody.getStartTime();
        String endTime = requestParamBody.getEndTime();
        requestParamBody.getType();
        requestParamBody.getLang();
        Integer onlineFlag = requestParamBody.getOnlineFlag();
        Integer devType = requestParamBody.getDevType();
        // Comma-separated device type codes with empty parts dropped, so "a,,b" gives [a, b]; a
        // blank value gives an empty list, which turns the type filter off below.
        List<String> deviceTypeList = Util.isNotEmpty(requestParamBody.getDeviceTypeList()) ? Arrays.stream(requestParamBody.getDeviceTypeList().split(",")).filter(Util::isNotEmpty).toList() : new ArrayList<>();
        Integer openStatus = requestParamBody.getOpenStatus();
        Locale locale = requestParamBody.getLocale();
        // Each tag id must parse as an integer; Integer.valueOf throws NumberFormatException on
        // input such as "3, 4" because of the space.
        List<Integer> deptTagList = Util.isNotEmpty(requestParamBody.getDeptTagList()) ? Arrays.stream(requestParamBody.getDeptTagList().split(",")).filter(Util::isNotEmpty).map(Integer::valueOf).toList() : new ArrayList<>();
        List<Integer> openStatusList = new ArrayList<>();
        // A null open status leaves the list empty.
        if (openStatus != null) {
            openStatusList.add(openStatus);
        }
        List<String> orgidList = new ArrayList<>();
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            orgidList.addAll(Arrays.asList(split));
        }

        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setOpenStatue(openStatusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);
        // Mixes raw organize ids with tag ids prefixed "T_", so organizeId "A,B" and deptTagList
        // "7,8" give [A, B, T_7, T_8].
        List<String> typeIds = new ArrayList<>();
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        // With neither organizations nor tags given, the query is scoped to the enterprise's root
        // organization as "O_" plus its id.
        if (Util.isEmpty(typeIds)) {
            Integer rootOrganize = rpcFacade.getRootOrganize(enterpriseId);
            typeIds.add("O_" + rootOrganize);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);
        List<Integer> deptIdList = rpcFacade.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        List<DepartmentPojo> departmentList = rpcFacade.departmentList(deptIdList);
        // Collectors.toMap throws IllegalStateException if two departments share an id.
        Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));

        //1. 根据 门店id，获取门店的标签信息

        depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setDepartmentIds(deptIdList);
        depAndTagsPojo.setGroupId(enterpriseId);
        Map<Integer, List<SimpleNamePojo>> tagByDepIdList = rpcFacade.getTagByDepIdList(depAndTagsPojo);
        Map<Integer, String> deptTagNameMap = new HashMap<>();
        // Joins each department's tag names with commas, so tags X and Y become "X,Y"; this string
        // is later copied onto that department's device rows.
        for (Map.Entry<Integer, List<SimpleNamePojo>> entry : tagByDepIdList.entrySet()) {
            Integer key = entry.getKey();
            String s = entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","));
            deptTagNameMap.put(key, s);
        }

        // 根据限制门店查询 门店下所有的设备
        List<Integer> depIds = deptIdList;
        List<Integer> excludeDtypeList = new ArrayList<>();
        // Devices with dType 62 are excluded at query time.
        excludeDtypeList.add(62);
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getUserDeviceStatus(userId, enterpriseId, depIds, null, excludeDtypeList);
        Map<Integer, DeviceStatus> userDeviceStatusMap = new HashMap<>();
        Map<Integer, List<DeviceStatus>> deptDeviceInfoIdsMap = new HashMap<>();
        for (DeviceStatus item : userDeviceStatus) {
            Integer dType = item.getDType();
            String deviceType = item.getDeviceType();
            // 1 盒子 2摄像头 3算法盒子 4反向寻车
            if (CollectionUtils.isNotEmpty(deviceTypeList) && !deviceTypeList.contains(deviceType)) {
                continue;
            }
            if (devType != null) {
                // Codes 1 to 3 keep a device only if its dType is in the matching VersionConstant
                // set, and code 4 keeps only dType 22; a null or any other code keeps every
                // device.
                switch (devType) {
                    case 1:
                        if (!VersionConstant.box.contains(dType)) {
                            continue;
                        }
                        break;
                    case 2:
                        if (!VersionConstant.ipc.contains(dType)) {
                            continue;
                        }
                        break;
                    case 3:
                        if (!VersionConstant.alg.contains(dType)) {
                            continue;
                        }
                        break;
                    case 4:
                        if (22 != dType) {
                            continue;
                        }
                        break;
                }
            }
            // Surviving devices are indexed by id for the day sheets and grouped by department for
            // the summary counts.
            Integer id = item.getId();
            Integer depId = item.getDepId();
            userDeviceStatusMap.put(id, item);
            List<DeviceStatus> list = deptDeviceInfoIdsMap.computeIfAbsent(depId, k -> new ArrayList<>());
            list.add(item);
        }
        // 释放内存
        userDeviceStatus.clear();
        // 获取时间范围
        List<String> days = DateUtils.getDays(startTime, endTime);
        // 查询设备状态汇总
        Map<Integer, List<DeviceRecordCountVo>> depRecordMap = new HashMap<>();
        // A department with no surviving devices gets no map entry and no count query.
        for (Integer depId : depIds) {
            List<DeviceStatus> deviceIdsByDepId = deptDeviceInfoIdsMap.get(depId);
            if (CollectionUtils.isNotEmpty(deviceIdsByDepId)) {
                List<DeviceRecordCountVo> depRecordList = deviceStatusRecordService.getDeviceStatusRecordNumByRecordTime(enterpriseId,
                        startTime, endTime, deviceIdsByDepId.stream().map(DeviceStatus::getId).collect(Collectors.toList()));
                // Sorting by record time makes the date columns appear in chronological order when
                // the header is built below.
                depRecordList.sort(Comparator.comparing(DeviceRecordCountVo::getRecordTime));
                depRecordMap.put(depId, depRecordList);
            }
        }
        // 第一个Sheet excel导出
        OutStore.SegmentWriter firstSegment = outStore.createSegment(messageSource.getMessage("DeviceReport.deviceRecord.sheet.device", null, locale));
        Segment.Header firstHeader = firstSegment.header();
        // The first column holds the department name and has width 90.
        firstHeader.upset(null, "deptName", p -> 90, p -> messageSource.getMessage("DeviceReport.storeName", null, locale));
        for (Integer depId : depIds) {
            // A department without count records still gets a row, holding only its name.
            List<DeviceRecordCountVo> recordList = depRecordMap.getOrDefault(depId, new ArrayList<>());
            Map<String, Object> rowMap = new HashMap<>();
            DepartmentPojo department = userDepNameMapNew.get(depId);
            String deptName = department.getName();
            rowMap.put("deptName", deptName);
            for (DeviceRecordCountVo item : recordList) {
                String dateStr = DateUtils.parseTime(item.getRecordTime(), DateUtils.Format.SHORT_DATE_FORMAT_LINE);
                // Each record date becomes a parent column with total, online and offline child
                // columns, and the row stores a nested map under that date whose keys match the
                // child column keys.
                firstHeader.upset(null, dateStr, null, p -> dateStr);
                firstHeader.upset(dateStr, "totalNum", null, p -> messageSource.getMessage("DeviceReport.device.all", null, locale));
                firstHeader.upset(dateStr, "onlineNum", null, p -> messageSource.getMessage("DeviceReport.device.online", null, locale));
                firstHeader.upset(dateStr, "offlineNum", null, p -> messageSource.getMessage("DeviceReport.device.offline", null, locale));
                Map<String, Object> dMap = new HashMap<>();
                dMap.put("totalNum", item.getTotal());
                dMap.put("onlineNum", item.getOnlineNum());
                dMap.put("offlineNum", item.getOfflineNum());
                rowMap.put(dateStr, dMap);
            }
            firstSegment.append(rowMap);
        }
        firstSegment.commit();
        // 第二个sheet页面
        Map<String, List<DeviceRecordVo>> dayRecordMap = new LinkedHashMap<>();
        if (CollectionUtils.isNotEmpty(days)) {
            for (String day : days) {
                // Each day string must match yyyy-MM-dd or LocalDate.parse throws
                // DateTimeParseException.
                LocalDate date = LocalDate.parse(day, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                List<DeviceRecordVo> deviceRecordVos = deviceStatusRecordService.getDepDeviceStatusVoListFromDeviceStatusRecordV2(userId, date,
                        depIds, enterpriseId, userDeviceStatusMap, userDepNameMapNew, onlineFlag, locale);
                // Collects the non-null store ids of the day's records so their department paths
                // can be fetched in one call.
                List<Integer> shopIdList = deviceRecordVos.stream().filter(deviceRecordVo1 -> deviceRecordVo1.getMenDianId() != null).map(deviceRecordVo1 -> deviceRecordVo1.getMenDianId().intValue()).collect(Collectors.toList());
                List<SimplePojo> pojoList = departmentFacade.getDepPathById(enterpriseId, shopIdList, locale);
                if (Util.isNotEmpty(pojoList)) {
                    for (DeviceRecordVo deviceRecordVo : deviceRecordVos) {
                        for (SimplePojo simplePojo : pojoList) {
                            // The first path whose id equals the record's store id sets the
                            // organization name and the tag names; a record with no match keeps
                            // its existing values.
                            if (deviceRecordVo.getMenDianId() != null && deviceRecordVo.getMenDianId().compareTo(simplePojo.getId()) == 0) {
                                deviceRecordVo.setOrgName(simplePojo.getName());
                                deviceRecordVo.setTagNames(deptTagNameMap.get(deviceRecordVo.getMenDianId()));
                                break;
                            }
                        }
                    }
                }
                dayRecordMap.put(day, deviceRecordVos);
            }
        }
        for (Map.Entry<String, List<DeviceRecordVo>> entry : dayRecordMap.entrySet()) {
            String day = entry.getKey();
            // Each day gets its own sheet, named with the day string.
            OutStore.SegmentWriter daySegment = outStore.createSegment(day);
            // Column headers come from DeviceRecordExcel, and each header key is resolved through
            // messageSource.
            daySegment.header().all(DeviceRecordExcel.class, p -> messageSource.getMessage(p, null, locale));
            List<DeviceRecordVo> recordVoList = entry.getValue();
            for (DeviceRecordVo deviceRecordVo : recordVoList) {
                DeviceRecordExcel deviceRecordExcel = new DeviceRecordExcel();
                deviceRecordExcel.setDeptName(deviceRecordVo.getDeptName());
                deviceRecordExcel.setShopId(deviceRecordVo.getShopId());
                deviceRecordExcel.setTagNames(deviceRecordVo.getTagNames());
                deviceRecordExcel.setOrgName(deviceRecordVo.getOrgName());
                deviceRecordExcel.setDeviceName(deviceRecordVo.getDeviceName());
                deviceRecordExcel.setMac(deviceRecordVo.getMac());
                deviceRecordExcel.setDeviceType(deviceRecordVo.getDeviceType());
                deviceRecordExcel.setDeviceTypeName(deviceRecordVo.getDeviceTypeName());
                // Only an online value that compares equal to 1 shows the online label; every
                // other value shows the offline label.
                deviceRecordExcel.setOnlineStr(Util.compare2(deviceRecordVo.getOnline(), Integer.valueOf(1)) == 0 ? messageSource.getMessage("exportDeviceStatusTrend.online", null, locale) : messageSource.getMessage("exportDeviceStatusTrend.offline", null, locale));
                deviceRecordExcel.setRegisterTime(deviceRecordVo.getRegisterTime());
                daySegment.append(deviceRecordExcel);
            }
            daySegment.commit();
        }

        // Borders are enabled once every segment has been written.
        outStore.feature().supportBorder(true);
    }

    /**
     * Returns an anonymous provider whose name() looks up the localized task name each time it is
     * called, using the locale that requestParamBody copied from the session.
     */
    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(HistoryReportVo requestParamBody, Session session) {
        return new ExportTaskInfoProvider() {
            @Override
            public String name() {
                //设置任务名称
                return messageSource.getMessage("HistoryReport.exportName", null, requestParamBody.getLocale());
            }
        };
    }
}
