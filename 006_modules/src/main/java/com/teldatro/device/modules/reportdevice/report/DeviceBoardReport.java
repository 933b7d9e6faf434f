/*
 * Builds a one-sheet spreadsheet export that summarises, per department the user may see, how many
 * devices of each kind it has, plus optional per-tag device counts and organisation path columns.
 * requestParamBody turns the JSON request and session into a DeviceBoardExportMo, then execute
 * drives the work: loadRows gathers department info, tag refs, passenger-flow counts and device
 * statuses into one DeviceBoardDepVo per department. The tag and level column lists are then
 * derived from those rows. Headers and row maps are written with matching "tagDevice"+i and
 * "level"+i keys, so both must be built from the same column lists.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.api.PassengerflowApi;
import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.vo.DeviceBoardDepVo;
import com.teldatro.device.modules.tagmgr.mysql.DeviceTagRefMapper;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagVo;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.thirdparty.ovoIot.util.VersionConstant;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.passenger.pojo.dto.StoreDeviceNumDto;
import com.teldatro.pojo.BaseResult;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Registered under a path-like bean name; as a JobOutTaskFlow over DeviceBoardExportMo, the
 * request is parsed first by requestParamBody and the result is passed to execute.
 */
@Component("/teldatro-device-report-form/deviceReport/exportDeviceBoardData")
public class DeviceBoardReport implements JobOutTaskFlow<DeviceBoardExportMo> {

    private static final Logger log = LoggerFactory.getLogger(DeviceBoardReport.class);
    /**
     * Fallback for the "devicesummaryexcel.levels" message: fifteen comma-separated labels, so at
     * most fifteen level columns appear when no localized list is found.
     */
    private static final String DEFAULT_LEVELS = "一级,二级,三级,四级,五级,六级,七级,八级,九级,十级,十一级,十二级,十三级,十四级,十五级";
    /**
     * Boundaries must match this pattern once a bare 8-character yyyyMMdd value has had a time
     * appended by parseBoundary.
     */
    private static final DateTimeFormatter DAY_FORMAT = DateTimeFormatter.ofPattern("yyyyMMdd HH:mm:ss");

    @Autowired
    private DeviceStatusService deviceStatusService;

    @Autowired
    private DepartmentFacade departmentFacade;

    @Autowired
    private DeviceTagRefMapper deviceTagRefMapper;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private RPCFacade rpcFacade;

    /**
     * Optional bean; when absent, resolvePassengerFlowNumMap returns an empty map and the rows
     * keep their starting in/out counts.
     */
    @Autowired(required = false)
    private PassengerflowApi passengerflowApi;

    @Override
    public DeviceBoardExportMo requestParamBody(String args, Session session) throws NoPrivilegeException {
        log.info("requestParamBody : {}", args);
        log.info("session userId={}, groupId={}", session.getUserId(), session.getGroupId());
        DeviceBoardExportMo param = JSONAccessor.impl().read(args, DeviceBoardExportMo.class);
        if (param == null) {
            param = new DeviceBoardExportMo();
        }
        param.setUserId(session.getUserId());
        if (session.getGroupId() != null) {
            param.setGroupId(session.getGroupId());
        }
        param.setLocale(session.clientInfo() == null ? Locale.CHINA : session.clientInfo().getLocale());
        return param;
    }

    @Override
    public void execute(DeviceBoardExportMo requestParamBody, OutStore outStore) {
        Locale locale = requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale();
        List<DeviceBoardDepVo> rows = loadRows(requestParamBody, locale);
        List<String> tagColumns = resolveTagColumns(rows);
        List<String> levelColumns = resolveLevelColumns(rows, locale);
        OutStore.SegmentWriter segment = outStore.createSegment("sheet1");
        // Each annotated header path is used both as the message code and as its own default text,
        // so an untranslated path shows as is.
        segment.header().all(DeviceBoardExcel.class, path -> this.message(path, path, locale));
        appendDynamicHeaders(segment, tagColumns, levelColumns);
        appendRows(segment, rows, tagColumns, levelColumns);
        // Commit closes the segment after all rows are appended; the store-level feature and file
        // name are set afterwards.
        segment.commit();
        outStore.feature().supportRangeMerge(true);
        outStore.fileName(this.message("report.device.summary.excel.name", "设备汇总报表", locale) + "_"
                + DateUtils.parseTime(LocalDateTime.now(), DateUtils.Format.LONG_DATE_FORMAT_NONE_CHAR));
    }

    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(DeviceBoardExportMo requestParamBody, Session session) {
        Locale locale = requestParamBody == null || requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale();
        return new ExportTaskInfoProvider() {
            @Override
            public String name() {
                return DeviceBoardReport.this.message("report.device.summary.excel.name", "设备汇总报表", locale) + "_"
                        + DateUtils.parseTime(LocalDateTime.now(), DateUtils.Format.LONG_DATE_FORMAT_NONE_CHAR);
            }
        };
    }

    /**
     * Counts one per ref row, grouped by department then tag name; rows with a null department or
     * blank tag are skipped. For example (5,"A"),(5,"A"),(5,"B") gives {5={A=2, B=1}}, and a
     * duplicate row is counted again.
     */
    static Map<Integer, Map<String, Integer>> countTagDeviceNumMap(List<DeviceBoardDepVo.TagDeviceRefRow> rows) {
        Map<Integer, Map<String, Integer>> result = new HashMap<>();
        if (CollectionUtils.isEmpty(rows)) {
            return result;
        }
        for (DeviceBoardDepVo.TagDeviceRefRow row : rows) {
            if (row == null || row.getDeptId() == null || StringUtils.isBlank(row.getTagName())) {
                continue;
            }
            Map<String, Integer> tagMap = result.computeIfAbsent(row.getDeptId(), key -> new HashMap<>());
            tagMap.merge(row.getTagName(), 1, Integer::sum);
        }
        return result;
    }

    /**
     * Returns one row per permitted department id, in the order resolveDepIds returns them. An
     * empty list results when user or group is missing or no department is permitted. Departments
     * with no devices still get a row with their starting counters.
     */
    private List<DeviceBoardDepVo> loadRows(DeviceBoardExportMo requestParamBody, Locale locale) {
        Integer groupId = requestParamBody.getGroupId();
        Integer userId = requestParamBody.getUserId();
        if (groupId == null || userId == null) {
            return new ArrayList<>();
        }
        List<Integer> depIds = resolveDepIds(requestParamBody);
        if (CollectionUtils.isEmpty(depIds)) {
            return new ArrayList<>();
        }
        List<SimplePojo> depInfoList = departmentFacade.getDepPathById(groupId, depIds, locale);
        Map<Integer, List<String>> depOrgPathMap = resolveDepOrgPathMap(depInfoList);
        Map<Integer, String> depShopIdMap = resolveDepShopIdMap(depInfoList);
        Map<Integer, Integer> depStatusMap = resolveDepStatusMap(depInfoList);
        // Tag refs are queried only when needShowTagDeviceNumMap is exactly 1; otherwise every row
        // gets an empty tag map and no tag columns appear.
        Map<Integer, Map<String, Integer>> tagCountMap = requestParamBody.getNeedShowTagDeviceNumMap() == null || requestParamBody.getNeedShowTagDeviceNumMap() != 1
                ? Collections.emptyMap() : resolveTagCountMap(groupId, depIds);
        Map<Integer, PassengerFlowNum> passengerFlowNumMap = resolvePassengerFlowNumMap(depIds);
        List<DeviceStatus> deviceStatuses = loadDeviceStatuses(requestParamBody, depIds);
        // Null statuses are dropped before grouping by department, so each department's list holds
        // only real entries.
        Map<Integer, List<DeviceStatus>> depDeviceStatusMap = deviceStatuses.stream()
                .filter(Objects::nonNull)
                .collect(java.util.stream.Collectors.groupingBy(DeviceStatus::getDepId));
        List<DeviceBoardDepVo> result = new ArrayList<>(depIds.size());
        for (Integer depId : depIds) {
            DeviceBoardDepVo vo = new DeviceBoardDepVo();
            vo.setDepId(depId);
            // The department name is the last element of its organisation path, or "" when the
            // department has no path entry.
            vo.setDepName(depOrgPathMap.containsKey(depId) && !depOrgPathMap.get(depId).isEmpty()
                    ? depOrgPathMap.get(depId).get(depOrgPathMap.get(depId).size() - 1) : "");
            vo.setShopId(depShopIdMap.getOrDefault(depId, ""));
            // Stays null when the department is missing from the path lookup.
            vo.setDepStatus(depStatusMap.get(depId));
            vo.setOrgFullNameList(new ArrayList<>(depOrgPathMap.getOrDefault(depId, Collections.emptyList())));
            vo.setTagDeviceNumMap(tagCountMap.getOrDefault(depId, Collections.emptyMap()));
            List<DeviceStatus> statusList = depDeviceStatusMap.getOrDefault(depId, Collections.emptyList());
            fillBoardCounters(vo, statusList);
            applyPassengerFlowCounts(vo, passengerFlowNumMap.get(depId));
            result.add(vo);
        }
        return result;
    }

    /**
     * Tag headers are appended before level headers, which fixes the column order after the
     * annotated columns.
     */
    private void appendDynamicHeaders(OutStore.SegmentWriter segment, List<String> tagColumns, List<String> levelColumns) {
        appendTagHeaders(segment, tagColumns);
        appendLevelHeaders(segment, levelColumns);
    }

    private void appendTagHeaders(OutStore.SegmentWriter segment, List<String> tagColumns) {
        for (int i = 0; i < tagColumns.size(); i++) {
            int index = i;
            // The key "tagDevice"+i must match the key used in appendTagValues for the same index;
            // the index is copied to a local because the lambda needs an effectively final value.
            segment.header().upset(null, "tagDevice" + i, null, path -> tagColumns.get(index));
        }
    }

    private void appendLevelHeaders(OutStore.SegmentWriter segment, List<String> levelColumns) {
        for (int i = 0; i < levelColumns.size(); i++) {
            int index = i;
            segment.header().upset(null, "level" + i, null, path -> levelColumns.get(index));
        }
    }

    private void appendRows(OutStore.SegmentWriter segment, List<DeviceBoardDepVo> rows, List<String> tagColumns, List<String> levelColumns) {
        for (DeviceBoardDepVo row : rows) {
            segment.append(buildRowMap(row, tagColumns, levelColumns));
        }
    }

    /**
     * A LinkedHashMap keeps insertion order; the fixed keys are expected to name the
     * DeviceBoardExcel header paths.
     */
    private Map<String, Object> buildRowMap(DeviceBoardDepVo row, List<String> tagColumns, List<String> levelColumns) {
        Map<String, Object> map = new java.util.LinkedHashMap<>();
        map.put("depName", row.getDepName());
        map.put("depStatus", row.getDepStatus());
        map.put("shopId", row.getShopId());
        map.put("deviceTotalNum", row.getDeviceTotalNum());
        map.put("nvrNum", row.getNvrNum());
        map.put("ipcNum", row.getIpcNum());
        map.put("pfNum", row.getPfNum());
        map.put("pfInNum", row.getPfInNum());
        map.put("pfOutNum", row.getPfOutNum());
        map.put("hotspotNum", row.getHotspotNum());
        map.put("gatewayNum", row.getGatewayNum());
        map.put("thirdNum", row.getThirdNum());
        appendTagValues(map, row, tagColumns);
        appendLevelValues(map, row, levelColumns);
        return map;
    }

    private void appendTagValues(Map<String, Object> map, DeviceBoardDepVo row, List<String> tagColumns) {
        Map<String, Integer> tagDeviceNumMap = row.getTagDeviceNumMap() == null ? Collections.emptyMap() : row.getTagDeviceNumMap();
        for (int i = 0; i < tagColumns.size(); i++) {
            // A department with no devices under a tag shows 0 for that column instead of a blank.
            map.put("tagDevice" + i, tagDeviceNumMap.getOrDefault(tagColumns.get(i), 0));
        }
    }

    private void appendLevelValues(Map<String, Object> map, DeviceBoardDepVo row, List<String> levelColumns) {
        List<String> orgFullNameList = row.getOrgFullNameList() == null ? Collections.emptyList() : row.getOrgFullNameList();
        for (int i = 0; i < levelColumns.size(); i++) {
            // Shorter paths are padded with "", e.g. a path of 2 under 4 level columns fills
            // level0 and level1 and leaves level2 and level3 empty.
            map.put("level" + i, i < orgFullNameList.size() ? orgFullNameList.get(i) : "");
        }
    }

    /**
     * Each non-null status adds one to the total, then to at most one category, checked in order.
     * A device matching none of the categories counts only in the total.
     */
    private void fillBoardCounters(DeviceBoardDepVo vo, List<DeviceStatus> statusList) {
        if (CollectionUtils.isEmpty(statusList)) {
            return;
        }
        for (DeviceStatus item : statusList) {
            if (item == null) {
                continue;
            }
            vo.setDeviceTotalNum(vo.getDeviceTotalNum() + 1);
            Integer dType = item.getDType();
            // Type 150 is excluded here even if it is in the box set, so it falls through to the
            // ipc, alg and later checks. A type in both box and ipc counts only as nvr.
            if (VersionConstant.box.contains(dType) && !Objects.equals(dType, 150)) {
                vo.setNvrNum(vo.getNvrNum() + 1);
            } else if (VersionConstant.ipc.contains(dType)) {
                vo.setIpcNum(vo.getIpcNum() + 1);
            } else if (VersionConstant.alg.contains(dType)) {
                // Hotspot devices are a subset of the alg count, so hotspotNum never exceeds
                // pfNum.
                vo.setPfNum(vo.getPfNum() + 1);
                if (isHotspot(item)) {
                    vo.setHotspotNum(vo.getHotspotNum() + 1);
                }
            } else if (Objects.equals(dType, 22)) {
                vo.setGatewayNum(vo.getGatewayNum() + 1);
            } else if (Objects.equals(dType, 62) || Objects.equals(dType, 63) || Objects.equals(dType, 64)) {
                vo.setThirdNum(vo.getThirdNum() + 1);
            }
        }
    }

    /**
     * Any one of three signals marks a hotspot, tested in order: the isHotspot flag equal to 1,
     * the capability string having '1' at index 1, or extendCapacity having '1' at index 28.
     */
    private boolean isHotspot(DeviceStatus item) {
        if (item.getIsHotspot() != null && item.getIsHotspot() == 1) {
            return true;
        }
        String capability = item.getCapability();
        // The length checks keep charAt in range; e.g. capability "01" is a hotspot while "1" is
        // not.
        if (StringUtils.isNotEmpty(capability) && capability.length() > 1 && capability.charAt(1) == '1') {
            return true;
        }
        String extendCapacity = item.getExtendCapacity();
        return StringUtils.isNotEmpty(extendCapacity) && extendCapacity.length() > 28 && extendCapacity.charAt(28) == '1';
    }

    private List<DeviceStatus> loadDeviceStatuses(DeviceBoardExportMo requestParamBody, List<Integer> depIds) {
        // Type 62 is excluded at query time as well as being listed among the third-party types in
        // fillBoardCounters.
        List<Integer> excludeDtypeList = Collections.singletonList(62);
        List<DeviceStatus> deviceStatuses = deviceStatusService
                .getUserDeviceStatus(requestParamBody.getUserId(), requestParamBody.getGroupId(), depIds, null, excludeDtypeList);
        if (CollectionUtils.isEmpty(deviceStatuses)) {
            return new ArrayList<>();
        }
        // With no start or end given, all statuses are kept, including those with a null create
        // time.
        if (StringUtils.isBlank(requestParamBody.getStartTime()) && StringUtils.isBlank(requestParamBody.getEndTime())) {
            return deviceStatuses;
        }
        LocalDateTime startTime = parseBoundary(requestParamBody.getStartTime(), false);
        LocalDateTime endTime = parseBoundary(requestParamBody.getEndTime(), true);
        List<DeviceStatus> result = new ArrayList<>(deviceStatuses.size());
        for (DeviceStatus item : deviceStatuses) {
            LocalDateTime createTime = item.getCreateTime();
            if (createTime == null) {
                continue;
            }
            // Both bounds are inclusive: a create time equal to the start or end passes. A
            // boundary that failed to parse is null and does not filter.
            if (startTime != null && createTime.isBefore(startTime)) {
                continue;
            }
            if (endTime != null && createTime.isAfter(endTime)) {
                continue;
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Returns null for a blank or unparseable value, which loadDeviceStatuses treats as an open
     * boundary.
     */
    private LocalDateTime parseBoundary(String value, boolean endOfDay) {
        if (StringUtils.isBlank(value)) {
            return null;
        }
        String normalized = value.trim();
        // An 8-character date-only value gets the start or end of its day appended, so the end
        // boundary covers the whole last day.
        if (normalized.length() == 8) {
            normalized = normalized + (endOfDay ? " 23:59:59" : " 00:00:00");
        }
        try {
            return LocalDateTime.parse(normalized, DAY_FORMAT);
        } catch (Exception e) {
            log.warn("Failed to parse board export time boundary: {}", value);
            return null;
        }
    }

    /**
     * Builds the permission query from the comma-separated organizeId values. Without any, it
     * falls back to the group's root organisation as "O_"+id; if that is also null, the query is
     * sent with an empty type list.
     */
    private List<Integer> resolveDepIds(DeviceBoardExportMo requestParamBody) {
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setUserId(requestParamBody.getUserId());
        depAndTagsPojo.setGroupId(requestParamBody.getGroupId());
        depAndTagsPojo.setContainAll(false);
        List<String> typeIds = new ArrayList<>();
        if (StringUtils.isNotBlank(requestParamBody.getOrganizeId())) {
            Collections.addAll(typeIds, requestParamBody.getOrganizeId().split(","));
        }
        if (CollectionUtils.isEmpty(typeIds)) {
            Integer rootOrganize = rpcFacade.getRootOrganize(requestParamBody.getGroupId());
            if (rootOrganize != null) {
                typeIds.add("O_" + rootOrganize);
            }
        }
        depAndTagsPojo.setTypeIds(typeIds);
        List<Integer> depIds = rpcFacade.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        return depIds == null ? new ArrayList<>() : depIds;
    }

    private Map<Integer, List<String>> resolveDepOrgPathMap(List<SimplePojo> depPathById) {
        if (CollectionUtils.isEmpty(depPathById)) {
            return Collections.emptyMap();
        }
        Map<Integer, List<String>> result = new HashMap<>();
        for (SimplePojo item : depPathById) {
            List<String> path = item.getPath() == null ? Collections.emptyList() : item.getPath();
            // Later entries with the same id replace earlier ones here, whereas the shop-id and
            // status maps keep the first.
            result.put(item.getId(), path);
        }
        return result;
    }

    private Map<Integer, String> resolveDepShopIdMap(List<SimplePojo> depPathById) {
        if (CollectionUtils.isEmpty(depPathById)) {
            return Collections.emptyMap();
        }
        return depPathById.stream()
                .collect(java.util.stream.Collectors.toMap(SimplePojo::getId, item -> item.getShopId() == null ? "" : item.getShopId(), (left, right) -> left));
    }

    private Map<Integer, Integer> resolveDepStatusMap(List<SimplePojo> depPathById) {
        if (CollectionUtils.isEmpty(depPathById)) {
            return Collections.emptyMap();
        }
        return depPathById.stream()
                .collect(java.util.stream.Collectors.toMap(SimplePojo::getId, SimplePojo::getOpenStatus, (left, right) -> left));
    }

    private Map<Integer, Map<String, Integer>> resolveTagCountMap(Integer groupId, List<Integer> depIds) {
        // The per-device refs are adapted to TagDeviceRefRow so counting can reuse the static
        // helper.
        List<DeviceTagVo> refs = deviceTagRefMapper.listDeviceRef(groupId, null, depIds);
        if (CollectionUtils.isEmpty(refs)) {
            return Collections.emptyMap();
        }
        List<DeviceBoardDepVo.TagDeviceRefRow> rows = refs.stream()
                .map(item -> new DeviceBoardDepVo.TagDeviceRefRow(item.getDeptId(), item.getTagName(), item.getDeviceStatusId()))
                .collect(java.util.stream.Collectors.toList());
        return countTagDeviceNumMap(rows);
    }

    /**
     * Maps each department to its in and out device counts from the passenger-flow service.
     * Entries without a department id are skipped, and a later entry for the same id replaces the
     * earlier one.
     */
    private Map<Integer, PassengerFlowNum> resolvePassengerFlowNumMap(List<Integer> depIds) {
        if (passengerflowApi == null || CollectionUtils.isEmpty(depIds)) {
            if (passengerflowApi == null) {
                log.warn("PassengerflowApi bean not available, skip passenger flow counts for board export");
            }
            return Collections.emptyMap();
        }
        try {
            BaseResult<List<StoreDeviceNumDto>> response = passengerflowApi.listDeviceNum(depIds);
            if (response == null || CollectionUtils.isEmpty(response.getData())) {
                return Collections.emptyMap();
            }
            Map<Integer, PassengerFlowNum> result = new HashMap<>();
            for (StoreDeviceNumDto item : response.getData()) {
                Integer depId = item.getDepId();
                if (depId == null) {
                    continue;
                }
                PassengerFlowNum passengerFlowNum = new PassengerFlowNum();
                passengerFlowNum.setPfInNum(item.getPrimaryDeviceNum());
                passengerFlowNum.setPfOutNum(item.getOutsideDeviceNum());
                result.put(depId, passengerFlowNum);
            }
            return result;
        } catch (Exception e) {
            log.warn("Failed to load passenger flow num data for board export", e);
            return Collections.emptyMap();
        }
    }

    /**
     * Null counts from the service become 0; a missing entry leaves the row's counts untouched.
     */
    private void applyPassengerFlowCounts(DeviceBoardDepVo vo, PassengerFlowNum passengerFlowNum) {
        if (vo == null || passengerFlowNum == null) {
            return;
        }
        vo.setPfInNum(passengerFlowNum.getPfInNum() == null ? 0 : passengerFlowNum.getPfInNum());
        vo.setPfOutNum(passengerFlowNum.getPfOutNum() == null ? 0 : passengerFlowNum.getPfOutNum());
    }

    /**
     * A TreeSet gives a sorted, deduplicated union of tag names over all rows, so column order is
     * stable across exports.
     */
    private List<String> resolveTagColumns(List<DeviceBoardDepVo> rows) {
        Set<String> tagNames = new TreeSet<>();
        for (DeviceBoardDepVo row : rows) {
            Map<String, Integer> tagDeviceNumMap = row.getTagDeviceNumMap();
            if (tagDeviceNumMap != null && !tagDeviceNumMap.isEmpty()) {
                tagNames.addAll(tagDeviceNumMap.keySet());
            }
        }
        return new ArrayList<>(tagNames);
    }

    /**
     * The column count equals the deepest organisation path among the rows, capped at the number
     * of configured labels. For example, depths 3 and 5 give five labels, and a depth of 20 with
     * the default list gives fifteen.
     */
    private List<String> resolveLevelColumns(List<DeviceBoardDepVo> rows, Locale locale) {
        String levels = this.message("devicesummaryexcel.levels", DEFAULT_LEVELS, locale);
        List<String> levelNames = new ArrayList<>();
        Collections.addAll(levelNames, levels.split(","));
        int maxLevel = rows.stream()
                .mapToInt(vo -> vo.getOrgFullNameList() == null ? 0 : vo.getOrgFullNameList().size())
                .max()
                .orElse(0);
        if (maxLevel > levelNames.size()) {
            maxLevel = levelNames.size();
        }
        return new ArrayList<>(levelNames.subList(0, maxLevel));
    }

    /**
     * Passing a default message makes a missing code return that default instead of throwing.
     */
    private String message(String code, String defaultMessage, Locale locale) {
        return messageSource.getMessage(code, null, defaultMessage, locale);
    }

    /**
     * Per-department holder for the two passenger-flow counts read from the service before they
     * are copied onto a row.
     */
    private static class PassengerFlowNum {
        private Integer pfInNum;
        private Integer pfOutNum;

        public Integer getPfInNum() {
            return pfInNum;
        }

        public void setPfInNum(Integer pfInNum) {
            this.pfInNum = pfInNum;
        }

        public Integer getPfOutNum() {
            return pfOutNum;
        }

        public void setPfOutNum(Integer pfOutNum) {
            this.pfOutNum = pfOutNum;
        }
    }
}
