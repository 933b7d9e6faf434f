/*
 * Produces a device online/offline detail export, along with the department, device and
 * organisation lookups that feed it. deviceOnlineDetail reads daily online-log rows for a group
 * and keeps those whose group, department, MAC and channel match a registered device from the
 * caller's list. It then joins per-day detail strings, per-device online and offline day counts
 * and department names into one sheet row per kept log row. Each day's detail string is a
 * comma-separated run of HH:mm:ss~HH:mm:ss intervals tagged online or offline. It is turned into
 * offline ranges and formatted durations, and, when type 7 is requested, into per-day sheets with
 * 24 hourly columns built by normalizeDetail and hourlyStatus. Labels come from MessageSource, and
 * replaceOnlineOffline swaps the English status words for Chinese just before each row is
 * appended, so every comparison on those words must happen before it runs.
 */
package com.teldatro.device.modules.onlinereport;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.google.common.collect.Lists;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.modules.onlinereport.mysql.DeviceOnlineLogDay;
import com.teldatro.device.modules.onlinereport.mysql.DeviceOnlineLogDayDetail;
import com.teldatro.device.modules.onlinereport.mysql.DeviceOnlineLogDayDetailMapper;
import com.teldatro.device.modules.onlinereport.mysql.DeviceOnlineLogDayMapper;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.reportdevice.DeviceOnlineCountDto;
import com.teldatro.device.modules.reportdevice.DeviceStatusRecordServiceImpl;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.signalling.contact.VersionConstant;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.iohub.sdk.model.proto.Segment;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.OrganizeApi;
import com.teldatro.organize.sdk.api.UserDepartmentApi;

import jakarta.annotation.Resource;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose fields hold only injected collaborators and the shared immutable date
 * formatter, so each report call keeps all of its maps and lists in local variables and concurrent
 * calls share no report data.
 */
@Component
public class OnlineDetailServiceImpl implements OnlineDetailService {
    private static final Logger log = LoggerFactory.getLogger(OnlineDetailServiceImpl.class);
    @Autowired
    private RPCFacade rpcFacade;
    @Autowired
    private DeviceStatusService deviceStatusService;

    @Autowired
    private DeviceStatusRecordServiceImpl deviceStatusRecordService;

    @Autowired
    private DepartmentFacade departmentFacade;

    @Autowired
    private MessageSource messageSource;

    @Resource
    private UserDepartmentApi userDepartmentApi;

    @Resource
    private DepartmentApi departmentApi;

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Resource
    private OrganizeApi organizeApi;

    @Autowired
    private DeviceOnlineLogDayMapper deviceOnlineLogDayMapper;

    @Autowired
    private DeviceOnlineLogDayDetailMapper deviceOnlineLogDayDetailMapper;

    /**
     * Second field of the RPCFacade type; deviceOnlineDetail uses this one, not rpcFacade, to load
     * DepartmentPojo records by id.
     */
    @Autowired
    private RPCFacade rpcService;

    /**
     * Date pattern shared by the detail-map keys, the per-date column keys and the query window
     * strings; header keys and row keys are both built with it, so they stay in step if the
     * pattern changes.
     */
    public static final DateTimeFormatter fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /**
     * Builds the export in stages: filter log rows to registered devices, load online/offline day
     * counts, load per-day summary rows and their detail strings, and resolve department names.
     * Only if outStore is non-null does it write the main sheet and the optional hourly sheets.
     * Codes in types select per-date columns, labelled by their message keys: 2 online detail, 3
     * offline detail, 4 online time, 5 open-time online time, 6 offline time, and 7 adds the
     * hourly sheets. The passed deptIds is overwritten before use.
     */
    @Override
    public void deviceOnlineDetail(List<DeviceStatus> deviceStatusByDepIds, Integer groupId, LocalDate startLocalDate,
                                    LocalDate endLocalDate, boolean allGroupDeptFlag, List<Integer> deptIds, List<Integer> types,
                                    Locale locale, OutStore outStore) {

        /**
         * 查询每日在线日志
         */
        List<DeviceOnlineLogDay> onlineLogDayRows = deviceOnlineLogDayMapper
                .getDeviceOnlineLogDayList(groupId, startLocalDate, endLocalDate);

        /**
         * 创建时间映射 key=groupId|deptId|mac|channelId 方便后面查询
         */
        Map<String, LocalDate> deviceCreateMap = new HashMap<>(deviceStatusByDepIds.size());
        // Keyed by mac|channelId only, without group or department, so when two registered devices
        // share a MAC and channel the later one in the list overwrites the earlier id.
        Map<String, Integer> macChannelIdAndIdMap = new HashMap<>(deviceStatusByDepIds.size());
        /**
         * 根据设备mac地址和通道号查设备信息
         */
        Map<String, DeviceStatus> deviceStatusMap = new HashMap<>();
        // deviceStatusMap is filled for every device before the skip test, so deleted devices and
        // those without a creation time still resolve a name and type; the other two maps take
        // only devices that pass the test. Keys are built by string concatenation, so a null MAC
        // or channel becomes the text null inside the key.
        for (DeviceStatus item : deviceStatusByDepIds) {
            String mac = item.getMac();
            deviceStatusMap.put(mac+"|"+item.getChannelId(), item);
            LocalDateTime createTime = item.getCreateTime();
            // A device is left out of the creation and id maps when marked deleted (isDelete 1),
            // when it has no creation time, or when its MAC is null or empty; any log row for it
            // is then dropped by the filter below.
            if (item.getIsDelete() == 1 // 已删除设备
                || createTime == null // 无创建时间
                || StringUtils.isEmpty(mac) // 无mac地址
            ) {
                continue;
            }
            // Key shape groupId|deptId|mac|channelId, for example 7|12|m|1. The same concatenation
            // is rebuilt from log rows in the filter, the sheet loop and the hourly loop, so all
            // of them must change together.
            deviceCreateMap.put(item.getGroupId() + "|" + item.getDepId() + "|" + item.getMac() + "|"
                    + item.getChannelId(), createTime.toLocalDate());
            macChannelIdAndIdMap.put(item.getMac()+"|"+item.getChannelId(), item.getId());
        }
        /**
         * 过滤后在线日志
         */
        List<DeviceOnlineLogDay> finalDeviceOnlineLogDayAggr = new ArrayList<DeviceOnlineLogDay>();
        // Keeps a log row only when all four key parts match a registered device, so a row whose
        // department differs from the device's current depId is dropped even when MAC and channel
        // match.
        for (DeviceOnlineLogDay item : onlineLogDayRows) {
            String deviceCreateMappKey = item.getGroupId() + "|" + item
                    .getDeptId() + "|" + item.getMac()+"|"+item.getChannelId();
            LocalDate createTime = deviceCreateMap.get(deviceCreateMappKey);
            if (createTime == null ) {
                // 过滤掉没有注册的设备
                continue;
            }
            finalDeviceOnlineLogDayAggr.add(item);
        }
        HashSet<Integer> deptIdSet = new HashSet<>();
        // One entry per kept row, not per device, so a device with several rows in range appears
        // several times; ids are looked up by mac|channelId and follow the overwrite rule of
        // macChannelIdAndIdMap.
        List<Integer> deviceStatusIds = new ArrayList<>(finalDeviceOnlineLogDayAggr.size());
        for (DeviceOnlineLogDay item : finalDeviceOnlineLogDayAggr) {
            Integer deptId = item.getDeptId();
            deptIdSet.add(deptId);
            Integer channelId = item.getChannelId();
            String mac = item.getMac();
            Integer deviceStatusId = macChannelIdAndIdMap.get(mac+"|"+channelId);
            deviceStatusIds.add(deviceStatusId);
        }
        // The window covers whole days. With equal start and end it runs from '<day> 00:00:00' to
        // '<day> 23:59:59', passed as strings.
        List<DeviceOnlineCountDto> onlineCountInTimesGroupByDeviceId = deviceStatusRecordService
                .getOnlineCountInTimesGroupByDeviceId(startLocalDate.format(fmt) + " 00:00:00",
                endLocalDate.format(fmt) + " 23:59:59",
                deviceStatusIds);
        Map<Integer,DeviceOnlineCountDto> deviceOnlineCountDtoMap = new HashMap<>(onlineCountInTimesGroupByDeviceId.size());
        for (DeviceOnlineCountDto item : onlineCountInTimesGroupByDeviceId) {
            deviceOnlineCountDtoMap.put(item.getDeviceId(),item);
        }

        // 日志中出现的部门
        deptIds = new ArrayList<>(deptIdSet);
        // 查每日在线汇总表
        List<DeviceOnlineLogDay> deviceOnlineLogDayList = getList(groupId,
                allGroupDeptFlag ? null : deptIds,
                startLocalDate,
                endLocalDate);


        // deviceOnlineLogDayList came from getList after deptIds was replaced by the departments
        // seen in the kept rows. When allGroupDeptFlag is set, or when no rows were kept and
        // deptIds is empty, getList applies no department filter and returns every summary row of
        // the group in range. The ids collected here drive the detail lookup.
        List<Integer> deviceOnlineLogDayIds = new ArrayList<>(deviceOnlineLogDayList.size());
        for (DeviceOnlineLogDay item : deviceOnlineLogDayList) {
            deviceOnlineLogDayIds.add(item.getId());
        }
        // 查每日在线汇总明细表
        List<DeviceOnlineLogDayDetail>  byDeviceOnlineLogDayIds = getByDeviceOnlineLogDayIds(deviceOnlineLogDayIds);
        // key: deviceOnlineLogDayId value: detail
        Map<Integer,DeviceOnlineLogDayDetail> deviceOnlineLogDayDetailMap = new HashMap<>();
        // Detail rows are indexed by their summary-row id; a second detail for the same id
        // replaces the first.
        for (DeviceOnlineLogDayDetail item : byDeviceOnlineLogDayIds) {
            deviceOnlineLogDayDetailMap.put(item.getDeviceOnlineLogDayId(), item);
        }
        // key: groupId|deptId|mac|channelId|date(yyyy-MM-dd) value: detail
        Map<String, String> dayDetailMap = new HashMap<>(byDeviceOnlineLogDayIds.size());
        // Both maps use the device key plus the day, groupId|deptId|mac|channelId|yyyy-MM-dd, so
        // the sheet loops can fetch one day's detail and summary row; a later summary row with the
        // same key overwrites the earlier one.
        Map<String, DeviceOnlineLogDay> dayRowByKey = new HashMap<>(byDeviceOnlineLogDayIds.size());
        for (DeviceOnlineLogDay item : deviceOnlineLogDayList) {
            Integer id = item.getId();
            DeviceOnlineLogDayDetail deviceOnlineLogDayDetail = deviceOnlineLogDayDetailMap.get(id);
            String key = item.getGroupId() + "|" + item.getDeptId() + "|" + item.getMac() +  "|"
                    + item.getChannelId()
                    + "|" + item.getDataDate().format(fmt);
            dayRowByKey.put(key, item);
            // A summary row with no detail row is stored as the whole-day offline string. That
            // exact text is recognised later, both when deriving offline ranges and when replacing
            // cells with the full-offline label.
            if (deviceOnlineLogDayDetail == null) {
                // 无上报视为全离线
                dayDetailMap.put(key, "00:00:00~23:59:59" + "offline");
                continue;
            }

            dayDetailMap.put(key, deviceOnlineLogDayDetail.getDetail());
        }

        // 父部门
        BaseResult<List<SimplePojo>> depPathById = this.departmentApi.getDepPathById(groupId, deptIds);
        // Maps department id to the name returned by getDepPathById, used for the org_name column;
        // when the call returns no data every row falls back to '-', which the label step turns
        // into the fail-search text.
        Map<Integer, String> depIdAndOrgNameMap = new HashMap<>(deptIds.size());
        List<SimplePojo> data = depPathById.getData();
        if (CollectionUtils.isNotEmpty(data)) {
            for (SimplePojo simplePojo : data) {
                depIdAndOrgNameMap.put(simplePojo.getId(), simplePojo.getName());
            }
        }
        // 查部门id
        List<Integer> list = finalDeviceOnlineLogDayAggr.stream().map(DeviceOnlineLogDay::getDeptId).collect(Collectors.toList());
        // The id list comes from the kept rows and may repeat a department. Collectors.toMap below
        // throws IllegalStateException if the returned list holds two departments with the same
        // id. When Util.isNotEmpty reports no departments, the map stays empty and dept_name and
        // store_id fall back to '-'.
        List<DepartmentPojo> departmentList = rpcService.departmentList(list);
        Map<Integer, DepartmentPojo> departmentPojoMap = new HashMap<>();
        if (Util.isNotEmpty(departmentList)) {
            departmentPojoMap = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
        }
        log.info("departmentPojoMap: " + JSONAccessor.impl().format(departmentPojoMap));
        // All queries above run before this check; with a null outStore the method returns having
        // written nothing.
        if (outStore == null) {
            // 不导excel文件
            return;
        }
        // 设备详情表
        String sheetName = "设备详情表_" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        // The segment name carries the current timestamp to the second; the title joins the
        // localised sheet title with the current time.
        OutStore.SegmentWriter segment = outStore.createSegment(sheetName);
        String title = messageSource.getMessage("DeviceReport.device.sheet.excel", null, locale) + "_" +
                DateUtils.parseTime(LocalDateTime.now(), DateUtils.Format.LONG_DATE_FORMAT_NONE_CHAR);
        segment.title().title(title);

        Segment.Header header = segment.header();
        // Each header key here is also the rowData key that the row loop fills, so renaming one
        // side without the other leaves a column empty.
        header.upset(null, "org_name", null, p -> messageSource.getMessage("device.online.detail.org-name", null, locale));
        header.upset(null, "dept_name", null, p -> messageSource.getMessage("device.online.detail.dept-name", null, locale));
        header.upset(null, "store_id", null, p -> messageSource.getMessage("device.online.detail.store-id", null, locale));
        header.upset(null, "device_name", null, p -> messageSource.getMessage("device.online.detail.device-name", null, locale));
        header.upset(null, "device_type_name", null, p -> messageSource.getMessage("device.online.detail.device-type-name", null, locale));
        header.upset(null, "device_type", null, p -> messageSource.getMessage("device.online.detail.device-type", null, locale));
        header.upset(null, "device_mac", null, p -> messageSource.getMessage("device.online.detail.device-mac", null, locale));
        header.upset(null, "online_days", null, p -> messageSource.getMessage("device.online.detail.online_days", null, locale));
        header.upset(null, "offline_days", null, p -> messageSource.getMessage("device.online.detail.offline_days", null, locale));

        // Difference in epoch days, used with an inclusive loop: start and end one day apart give
        // days = 1 and columns for both dates, while equal dates give days = 0 and a single date.
        long days = endLocalDate.toEpochDay() - startLocalDate.toEpochDay();

        for (long i = 0; i <= days; i++) {
            String dateStr = startLocalDate.plusDays(i).format(fmt);
            // Per-date column keys are the yyyy-MM-dd date plus the type digit, with width 30; the
            // row loop writes the same dateStr + digit keys, and only requested types get columns.
            if (types.contains(2)) {
                header.upset(null, dateStr + "2", p -> 30, p -> dateStr + messageSource.getMessage("device.online.detail.online-detail", null, locale));
            }
            if (types.contains(3)) {
                header.upset(null, dateStr + "3", p -> 30, p -> dateStr + messageSource.getMessage("device.online.detail.offline-detail", null, locale));
            }

            if (types.contains(4)) {
                header.upset(null, dateStr + "4", p -> 30, p -> dateStr + messageSource.getMessage("device.online.detail.online-time", null, locale));
            }
            if (types.contains(5)) {
                header.upset(null, dateStr + "5", p -> 30, p -> dateStr + messageSource.getMessage("device.online.detail.open-online-time", null, locale));
            }
            if (types.contains(6)) {
                header.upset(null, dateStr + "6", p -> 30, p -> dateStr + messageSource.getMessage("device.online.detail.offline-time", null, locale));
            }
        }
        // One sheet row per kept log row; the device key without the day is rebuilt here to look
        // up the creation date and, per date, the detail and summary rows.
        for (DeviceOnlineLogDay item : finalDeviceOnlineLogDayAggr) {
            String mac = item.getMac();
            Integer channelId = item.getChannelId();
            String deviceWithoutDayKey = item.getGroupId() + "|" + item.getDeptId() + "|" + mac+"|"+channelId;
            Integer deviceId = macChannelIdAndIdMap.get(mac+"|"+channelId);
            LocalDate createTime = deviceCreateMap.get(deviceWithoutDayKey);
            if (createTime == null) {
                // 过滤未注册的设备
                continue;
            }
            Map<String, Object> rowData = new HashMap<>();
            Integer deptId = item.getDeptId();
            // Every fallback '-' written into a column is later replaced by the fail-search label,
            // so it shows as a lookup failure rather than a blank.
            rowData.put("org_name", depIdAndOrgNameMap.getOrDefault(deptId, "-"));

            DepartmentPojo departmentPojo = departmentPojoMap.get(item.getDeptId());
            rowData.put("dept_name", departmentPojo == null ? "-" : departmentPojo.getName());
            rowData.put("store_id", Util.convert2Self(departmentPojo == null ? null : departmentPojo.getShopId(),"-"));
            DeviceStatus deviceStatus = deviceStatusMap.get(mac+"|"+item.getChannelId());
            rowData.put("device_name", Util.convert2Self(deviceStatus == null ? null : deviceStatus.getDeviceName(), "-"));
            // setDeviceType resolves its own locale from the session, not from the locale passed
            // to this method, so this column can be in a different language from the headers.
            rowData.put("device_type", setDeviceType(deviceStatus == null ? null : deviceStatus.getDType()));
            rowData.put("device_type_name",Util.convert2Self(item.getDeviceType(), "-"));
            rowData.put("device_mac", Util.convert2Self(mac, "-"));

            // Counts come from the status-record service for the whole range; a missing DTO leaves
            // both cells null, and null values pass through the label step untouched.
            if(deviceId != null && deviceOnlineCountDtoMap.get(deviceId) != null){
                DeviceOnlineCountDto deviceOnlineCountDto = deviceOnlineCountDtoMap.get(deviceId);
                Integer onlineCount = deviceOnlineCountDto.getOnlineCount();
                Integer offlineCount = deviceOnlineCountDto.getOfflineCount();
                rowData.put("online_days", onlineCount == null? "-":onlineCount.toString());
                rowData.put("offline_days", offlineCount == null? "-":offlineCount.toString());
            }else{
                rowData.put("online_days", null);
                rowData.put("offline_days", null);
            }


            for (int i = 0; i <= days; i++) {
                LocalDate date = startLocalDate.plusDays(i);
                String dateStr = startLocalDate.plusDays(i).format(fmt);
                // value = 09:55:30~09:55:40online, 09:55:42~09:55:43online
                String key = deviceWithoutDayKey + "|" + date.format(fmt);
                // Null when the group had no summary row for this device key on this date.
                String value = dayDetailMap.get(key);
                // A date before the device's creation date is blanked to an empty string, so its
                // detail columns show '-' and later the fail-search label; the duration columns
                // still use the summary row if one exists.
                if (createTime == null || createTime.compareTo(date) > 0) {
                    // 设备未创建 或 设备创建时间晚于当天
                    value = "";
                }

                String offlineStr = "";
                String offStart = "";
                // Whole-day offline is accepted in two spellings, with colons and with dots; the
                // dotted form is matched here and in the label step but not by the interval
                // parser.
                if (Util.compare2("00:00:00~23:59:59offline", value) == 0
                        || Util.compare2("00:00:00~23.59.59offline", value) == 0) {
                    // 全离线 00:00:00~23:59:59offline
                    offlineStr = "00:00:00~23:59:59offline";
                } else {
                    // 由在线区间推算离线区间
                    if (StringUtils.isNotEmpty(value) && value.length() > 16) {
                        // Offline ranges are derived by fixed positions, assuming value starts
                        // with an 8-character start time followed by '~'. If the first interval
                        // does not begin at midnight, the span from midnight to its start becomes
                        // offline, e.g. 00:00:00~09:55:30offline.
                        if (!value.startsWith("00:00:00")) {
                            offStart = "00:00:00~" + value.substring(0,8) + "offline";
                        }
                        // Traced with value '09:55:30~09:55:40online, 09:55:42~09:55:43online':
                        // substring(9) drops the first start time, each '~' becomes 'offline' and
                        // each 'online' becomes '~', giving '09:55:40~, 09:55:42offline09:55:43~'.
                        // The tail and offStart are added next, ending as
                        // '00:00:00~09:55:30offline09:55:40~,
                        // 09:55:42offline09:55:43~23:59:59offline'.
                        offlineStr = value.substring(9).replace("~",  "offline").replace("online","~");;

                        // A last interval ending at 23:59:59 leaves a trailing '23:59:59~', which
                        // is removed because no offline span follows it; any other ending gets an
                        // offline tail running to 23:59:59.
                        if (offlineStr.endsWith("23:59:59~")) {
                            offlineStr =  offlineStr.replace("23:59:59~","");
                        } else {
                            offlineStr = offlineStr + "23:59:59offline";
                        }

                        if (StringUtils.isNotEmpty(offStart)) {
                            offlineStr = offStart + offlineStr;
                        }
                    }
                }

                // 在线明细
                if (types.contains(2)) {
                    // Online detail shows the raw interval string; null or empty values, including
                    // days blanked for the creation date, become '-'.
                    if (StringUtils.isEmpty(value)) {
                        rowData.put(dateStr + "2", "-");
                    } else {
                        int length = value.length();
                        // Strings of 100 characters or more are replaced by the device-error label
                        // instead of being written.
                        if (length < 100) {
                            rowData.put(dateStr + "2", value);
                        } else {
                            rowData.put(dateStr + "2", messageSource.getMessage("device.online.detail.device-error", null, locale));

                        }
                    }
                }
                // 离线明细
                if (types.contains(3)) {
                    // The emptiness and length tests use the raw value, but the cell receives the
                    // derived offlineStr.
                    if (StringUtils.isEmpty(value)) {
                        rowData.put(dateStr + "3", "-");
                    } else {
                        int length = value.length();
                        if (length < 100) {
                            rowData.put(dateStr + "3", offlineStr);
                        } else {
                            rowData.put(dateStr + "3", messageSource.getMessage("device.online.detail.device-error", null, locale));
                        }
                    }
                }
                // 在线时长、开店在线时长、离线时长
                DeviceOnlineLogDay deviceOnlineLogDay = dayRowByKey.get(key);
                // With no summary row for this device and date, every requested duration column
                // gets '-'.
                if (deviceOnlineLogDay == null) {
                    if (types.contains(4)) {
                        rowData.put(dateStr + "4", "-");
                    }
                    if (types.contains(5)) {
                        rowData.put(dateStr + "5", "-");
                    }
                    if (types.contains(6)) {
                        rowData.put(dateStr + "6", "-");
                    }

                } else {
                    // The duration columns use a strictly-greater-than-100 test on value, while
                    // the detail columns use 100 or more.
                    if (StringUtils.isNotEmpty(value) && value.length() > 100) {

                        if (types.contains(4)) {
                            rowData.put(dateStr + "4", messageSource.getMessage("device.online.detail.device-error", null, locale));
                        }
                        if (types.contains(5)) {
                            rowData.put(dateStr + "5", messageSource.getMessage("device.online.detail.device-error", null, locale));
                        }
                        if (types.contains(6)) {
                            rowData.put(dateStr + "6", messageSource.getMessage("device.online.detail.device-error", null, locale));
                        }
                    } else {
                        if (types.contains(4)) {
                            // Durations are stored as seconds on the summary row and formatted by
                            // formatSecondsToHms, e.g. 3725 becomes 1小时2分钟5秒.
                            rowData.put(dateStr + "4", formatSecondsToHms(deviceOnlineLogDay.getOnlineTime()));
                        }
                        if (types.contains(5)) {
                            rowData.put(dateStr + "5", formatSecondsToHms(deviceOnlineLogDay.getOpenTimeOnlineTime()));
                        }
                        if (types.contains(6)) {
                            rowData.put(dateStr + "6", formatSecondsToHms(deviceOnlineLogDay.getOfflineTime()));
                        }
                    }
                }
            }

            // Replaces whole-cell sentinel strings with localised labels. It covers the full-day
            // online and offline strings, matched case-insensitively, and '-' in any column,
            // including org_name, dept_name and store_id.
            for (Map.Entry<String, Object> entry : rowData.entrySet()) {
                Object value = entry.getValue();
                if(!(value instanceof String c)) {continue;}
                if ("00:00:00~23:59:59online".equalsIgnoreCase(c)) {
                    // 全在线
                    entry.setValue(messageSource.getMessage("device.online.detail.full-online", null, locale)); // 全天在线
                } else if ("00:00:00~23:59:59offline".equalsIgnoreCase(c)
                        || "00:00:00~23.59.59offline".equalsIgnoreCase(c)) {
                    // 全离线
                    entry.setValue(messageSource.getMessage("device.online.detail.full-offline", null, locale)); // 全天离线
                } else if ("-".equalsIgnoreCase(c)) {
                    // 查询失败
                    entry.setValue(messageSource.getMessage("device.online.detail.fail-search", null, locale)); // 数据获取失败
                } else if("设备异常".equalsIgnoreCase(c)){
                    // 设备异常
                }
            }
            // Runs after the sentinel matching because it rewrites the English words those
            // comparisons rely on; a partial-day interval string keeps its times and gets 在线/离线 in
            // place of the status words.
            replaceOnlineOffline(rowData);

            segment.append(rowData);
        }
        // The main sheet is committed before any hourly sheet is created; the segment and header
        // variables are then reused for the new sheets.
        segment.commit();
        // Type 7 adds one sheet per date in range, named by month and day, with one row per kept
        // log row and one column per hour.
        if (types != null &&  types.contains(7)) {
            // 设备全时段详情表
            for (int i = 0; i <= days; i++) {
                String mMdd = startLocalDate.plusDays(i).format(DateTimeFormatter.ofPattern("MMdd"));
                segment = outStore.createSegment(mMdd + "全时段详情");

                header = segment.header();
                header.upset(null, "org_name", null, p -> messageSource.getMessage("device.online.detail.org-name", null, locale));
                header.upset(null, "dept_name", null, p -> messageSource.getMessage("device.online.detail.dept-name", null, locale));
                header.upset(null, "store_id", null, p -> messageSource.getMessage("device.online.detail.store-id", null, locale));
                header.upset(null, "device_name", null, p -> messageSource.getMessage("device.online.detail.device-name", null, locale));
                header.upset(null, "device_type_name", null, p -> messageSource.getMessage("device.online.detail.device-type-name", null, locale));
                header.upset(null, "device_type", null, p -> messageSource.getMessage("device.online.detail.device-type", null, locale));
                header.upset(null, "device_mac", null, p -> messageSource.getMessage("device.online.detail.device-mac", null, locale));
                // Hour column keys and titles are built with Util.leftPad(h, 2), the same way the
                // row loop builds hourColumnKey, so header and row keys match.
                for (int h = 0; h < 24; h++) {
                    String property = Util.leftPad(h, 2) + ":00:00-" + Util.leftPad(h, 2) + ":59:59";
                    header.upset(null, property, p -> 30, p -> property);


                }

                for (DeviceOnlineLogDay item : finalDeviceOnlineLogDayAggr) {
                    String mac = item.getMac();
                    Integer channelId = item.getChannelId();
                    String deviceWithoutDayKey = item.getGroupId() + "|" + item.getDeptId() + "|" + mac+"|"+channelId;
                    Integer deviceId = macChannelIdAndIdMap.get(mac+"|"+channelId);
                    LocalDate createTime = deviceCreateMap.get(deviceWithoutDayKey);
                    // Same registration filter as the main sheet; unlike the main sheet, the
                    // hourly sheets do not blank dates before the device's creation date.
                    if (createTime == null) {
                        // 过滤未注册的设备
                        continue;
                    }
                    Map<String, Object> rowData = new HashMap<>();
                    Integer deptId = item.getDeptId();
                    rowData.put("org_name", depIdAndOrgNameMap.getOrDefault(deptId, "-"));
                    DepartmentPojo departmentPojo = departmentPojoMap.get(item.getDeptId());
                    rowData.put("dept_name", departmentPojo == null ? "-" : departmentPojo.getName());

                    rowData.put("store_id", Util.convert2Self(departmentPojo == null ? null : departmentPojo.getShopId(), "-"));
                    DeviceStatus deviceStatus = deviceStatusMap.get(mac+"|"+item.getChannelId());
                    rowData.put("device_name", Util.convert2Self(deviceStatus == null ? null : deviceStatus.getDeviceName(), "-"));
                    rowData.put("device_type", setDeviceType(deviceStatus == null ? null : deviceStatus.getDType()));
                    rowData.put("device_type_name",Util.convert2Self(item.getDeviceType(), "-"));

                    rowData.put("device_mac", Util.convert2Self(mac, "-"));

                    LocalDate date = startLocalDate.plusDays(i);
                    String key = deviceWithoutDayKey + "|" + date.format(fmt);
                    String value = dayDetailMap.get(key);

                    // 无明细时视为全天离线
                    List<String> strings = hourlyStatus(value);
                    // hourlyStatus returns 24 strings, one per hour; a null or blank detail gives
                    // whole-hour offline for every hour.
                    for (int h = 0; h < 24; h++) {
                        String df = strings.get(h);
                        String fullOnline = Util.leftPad(h, 2) + ":00:00-" + Util.leftPad(h, 2) + ":59:59online";
                        String fullOffline = Util.leftPad(h, 2) + ":00:00-" + Util.leftPad(h, 2) + ":59:59offline";
                        // An hour covered by a single interval can match the full-hour string and
                        // get a localised label. Hours with several pieces keep the interval text,
                        // for example 09:00:00-09:55:30offline, 09:55:30-09:55:40online,
                        // 09:55:40-09:59:59offline.
                        if (fullOnline.equalsIgnoreCase(df)) {
                            df = messageSource.getMessage("device.online.detail.full-hour-online", null, locale);
                        } else if (fullOffline.equalsIgnoreCase(df)) {
                            df = messageSource.getMessage("device.online.detail.full-hour-offline", null, locale);
                        }
                        String hourColumnKey = Util.leftPad(h, 2) + ":00:00-" + Util.leftPad(h, 2) + ":59:59";
                        rowData.put(hourColumnKey, df);

                        // Multi-piece hours are stored as a list from Util.convert2StrList in
                        // place of the single string; replaceOnlineOffline handles both shapes.
                        if (df.contains(","))  {
                            List<String> ls = Util.convert2StrList(df);
                            rowData.put(hourColumnKey, ls);
                        }
                    }
                    replaceOnlineOffline(rowData);
                    segment.append(rowData);
                }
                // 支持合并
                segment.feature().supportRangeMerge(true);
                // Each hourly sheet is committed inside the date loop, after range merging is
                // enabled and before the next sheet is created.
                segment.commit();
            }
        }



    }
    /**
     * 查询每日在线日志
     * @param groupId
     * @param deptIds
     * @param startLocalDate
     * @param endLocalDate
     */
    private List<DeviceOnlineLogDay> getList(Integer groupId, List<Integer> deptIds, LocalDate startLocalDate,
                                             LocalDate endLocalDate) {
        // A null group returns an empty list rather than querying without a group condition.
        if (groupId == null) {
            return Lists.newArrayList();
        }
        LambdaQueryWrapper<DeviceOnlineLogDay> deviceOnlineLogDayLambdaQueryWrapper = new LambdaQueryWrapper<>();
        deviceOnlineLogDayLambdaQueryWrapper
                .eq(DeviceOnlineLogDay::getGroupId, groupId);

        deviceOnlineLogDayLambdaQueryWrapper
                .le(DeviceOnlineLogDay::getDataDate, endLocalDate);

        // A null or empty deptIds adds no department condition, so every department of the group
        // in the date range is returned; the date bounds are inclusive on both ends.
        if (CollectionUtils.isNotEmpty(deptIds)) {
            deviceOnlineLogDayLambdaQueryWrapper
                    .in(DeviceOnlineLogDay::getDeptId, deptIds);
        }
        deviceOnlineLogDayLambdaQueryWrapper
                .ge(DeviceOnlineLogDay::getDataDate, startLocalDate);

        return deviceOnlineLogDayMapper.selectList(deviceOnlineLogDayLambdaQueryWrapper);
    }

    @Override
    public List<DeviceOnlineLogDayDetail> getByDeviceOnlineLogDayIds(List<Integer> deviceOnlineLogDayIdList) {
        // Null or empty input returns a new empty list without querying.
        if (CollectionUtils.isNotEmpty(deviceOnlineLogDayIdList)) {
            List<DeviceOnlineLogDayDetail> result = new ArrayList<>(deviceOnlineLogDayIdList.size());

            // Ids go into the IN clause in batches of 1000 and results are concatenated in batch
            // order; duplicate ids in the input are queried as given.
            List<List<Integer>> split = Lists.partition(deviceOnlineLogDayIdList, 1000);
            for (List<Integer> deviceOnlineLogDayIds : split) {
                List<DeviceOnlineLogDayDetail> deviceOnlineLogDayDetails = deviceOnlineLogDayDetailMapper
                        .selectList(new LambdaQueryWrapper<DeviceOnlineLogDayDetail>()
                                .in(DeviceOnlineLogDayDetail::getDeviceOnlineLogDayId, deviceOnlineLogDayIds));
                if (CollectionUtils.isNotEmpty(deviceOnlineLogDayDetails)) {
                    result.addAll(deviceOnlineLogDayDetails);
                }
            }
            return result;
        }
        return Lists.newArrayList();
    }

    /**
     * mac和channelId分组
     * @param groupId
     * @param deptIds
     * @param startLocalDate
     * @param endLocalDate
     */
    private List<DeviceOnlineLogDay> getListGroupByMacAndChannelId(Integer groupId, List<Integer> deptIds,
                                                                   LocalDate startLocalDate, LocalDate endLocalDate) {
        // The result depends only on group and dates; deptIds does not enter the query, which is
        // the same mapper call deviceOnlineDetail starts with.
        if (groupId == null) {
            return Lists.newArrayList();
        }
        return deviceOnlineLogDayMapper.getDeviceOnlineLogDayList(groupId, startLocalDate, endLocalDate);
    }

    /**
     * 将当天的在线/离线区间拆为小时级别，覆盖 00:00:00 ~ 23:59:59。
     * - 对于无记录的小时：整小时视为 offline。
     * - 对于有记录的小时：仅产出与记录区间的交集，不额外补 offline。
     */
    static List<String> hourlyStatus(String detail) {
        // Works on the day as normalised by normalizeDetail, which covers 00:00:00 to 23:59:59
        // without gaps, so each hour's pieces add up to that whole hour. Pieces use '-' between
        // times, unlike the '~' of the input.
        List<String> res = new ArrayList<>(24);
        List<Interval> normalized = normalizeDetail(detail);
        for (int hour = 0; hour < 24; hour++) {
            LocalTime hStart = LocalTime.of(hour, 0, 0);
            LocalTime hEnd = LocalTime.of(hour, 59, 59);
            String fullHourOffline = formatHms(hStart) + "-" + formatHms(hEnd) + "offline";
            // An empty normalised list comes only from a null or blank detail, since any other
            // input gets at least an offline fill, giving 24 whole-hour offline strings.
            if (CollectionUtils.isEmpty(normalized)) {
                // 整小时无记录，视为离线
                res.add(fullHourOffline);
            } else {
                List<String> parts = new ArrayList<>();
                for (Interval interval : normalized) {
                    // Intervals are closed and neighbours share an endpoint, so an interval ending
                    // exactly at 10:00:00 also yields a one-instant piece '10:00:00-10:00:00' at
                    // the start of hour 10.
                    if (interval.end.isBefore(hStart) || interval.start.isAfter(hEnd)) {
                        continue;
                    }
                    // Each overlapping interval is clipped to the hour: online 09:55:30~10:10:00
                    // gives 09:55:30-09:59:59online in hour 9 and 10:00:00-10:10:00online in hour
                    // 10.
                    LocalTime segStart = interval.start.isBefore(hStart) ? hStart : interval.start;
                    LocalTime segEnd = interval.end.isAfter(hEnd) ? hEnd : interval.end;
                    parts.add(formatHms(segStart) + "-" + formatHms(segEnd) + interval.status);
                }
                // 若该小时有记录但未被任何区间覆盖，则整小时视为离线
                res.add(parts.isEmpty() ? fullHourOffline : String.join(", ", parts));
            }
        }
        return res;
    }

    /**
     * 将某一小时的离线/在线明细裁剪到指定时间窗口。
     * hourlySegments 形如："09:00:02-09:59:11online, 09:59:12-09:59:33offline"。
     * window 形如："09:00:00-09:59:59"。
     * 返回：仅保留与窗口重叠的片段；
     *       例如 window 09:06:00-09:06:59, segment 09:00:02-09:59:11online -> "09:06:00-09:06:59online"
     */
    static String trimHourlyStatus(String window, String hourlySegments) {
        // A null or blank segment string is returned unchanged, so null in gives null out.
        if (StringUtils.isBlank(hourlySegments)) {
            return hourlySegments;
        }
        // The window uses '-' between its times, e.g. 09:06:00-09:06:59. Input that does not split
        // into two parts is returned unchanged, while two parts that are not valid times make
        // LocalTime.parse throw.
        String[] windowParts = window.split("-");
        if (windowParts.length != 2) {
            return hourlySegments;
        }
        LocalTime windowStart = LocalTime.parse(windowParts[0]);
        LocalTime windowEnd = LocalTime.parse(windowParts[1]);
        // 窗口须在同一小时内
        if (windowEnd.getHour() != windowStart.getHour()) {
            return hourlySegments;
        }

        // Positions are compared as seconds within the hour, e.g. 09:06:00 is 360 and 09:06:59 is
        // 419. The hour of each segment is dropped and the window's hour is used in the output, so
        // segments are taken to lie in the window's hour.
        int winStartSec = windowStart.getMinute() * 60 + windowStart.getSecond();
        int winEndSec = windowEnd.getMinute() * 60 + windowEnd.getSecond();
        if (winEndSec < winStartSec) {
            return hourlySegments;
        }
        List<String> resultSegments = new ArrayList<>();
        // Segments must use '-' between times, the shape hourlyStatus produces, not the '~' of raw
        // detail strings.
        Matcher matcher = Pattern.compile("(\\d{2}:\\d{2}:\\d{2})-(\\d{2}:\\d{2}:\\d{2})(online|offline)")
                .matcher(hourlySegments);
        while (matcher.find()) {
            int startSec = parseHmsToSecondsOfHour(matcher.group(1));
            int endSec = parseHmsToSecondsOfHour(matcher.group(2));
            if (startSec < 0 || endSec < 0) {
                continue;
            }
            // Clipping example: segment 09:59:12-09:59:33offline spans 3552..3573 seconds; against
            // the 360..419 window the clipped start exceeds the clipped end, so the segment is
            // skipped.
            int clippedStart = Math.max(startSec, winStartSec);
            int clippedEnd = Math.min(endSec, winEndSec);
            if (clippedStart > clippedEnd) {
                continue;
            }
            resultSegments.add(formatHms(windowStart.getHour(), clippedStart) + "-" + formatHms(windowStart.getHour(), clippedEnd) + matcher.group(3));
        }
        if (resultSegments.isEmpty()) {
            // 窗口内无任何重叠片段时返回空字符串
            return "";
        }
        return String.join(", ", resultSegments);
    }

    /**
     * 自定义时间窗口。
     */
    private List<TimeWindow> fetchCustomTimeWindows() {
        // These windows leave 00:00:00-03:19:59 and everything after 17:30:00 uncovered; the
        // second and third meet without overlapping.
        return Arrays.asList(
                new TimeWindow(LocalTime.of(3, 20, 0), LocalTime.of(7, 59, 59)),
                new TimeWindow(LocalTime.of(8, 0, 0), LocalTime.of(11, 59, 59)),
                new TimeWindow(LocalTime.of(12, 0, 0), LocalTime.of(17, 30, 0))
        );
    }

    /**
     * 将自定义时间窗口展开为“逐小时的小区间”。
     * 例如，3:20~7:59:59 -> [3:20~3:59:59, 4:00~4:59:59, 5:00~5:59:59, 6:00~6:59:59, 7:00~7:59:59]
     */
    private List<TimeWindow> expandToHourly(List<TimeWindow> windows) {
        if (CollectionUtils.isEmpty(windows)) {
            return Collections.emptyList();
        }
        List<TimeWindow> res = new ArrayList<>();
        for (TimeWindow window : windows) {
            LocalTime cursor = window.start;
            // Walks from the window start in hour steps, ending each slice at xx:59:59 or at the
            // window end. For example, 12:00:00-17:30:00 gives six slices, the last being
            // 17:00:00-17:30:00. A window whose end is before its start yields no slice.
            while (!cursor.isAfter(window.end)) {
                LocalTime hourEnd = LocalTime.of(cursor.getHour(), 59, 59);
                LocalTime sliceEnd = hourEnd.isBefore(window.end) ? hourEnd : window.end;
                res.add(new TimeWindow(cursor, sliceEnd));
                // Stopping once a slice reaches the window end also keeps a window ending at
                // 23:59:59 from stepping past midnight, where plusSeconds would wrap to 00:00:00
                // and the loop would start again.
                if (sliceEnd.equals(window.end)) {
                    break;
                }
                cursor = sliceEnd.plusSeconds(1);
            }
        }
        return res;
    }

    /**
     * 对给定的“详情明细（online/offline 分片）”按时间窗口进行裁剪。
     * 入参：
     * - detail：包含区间段，如 "00:00:00~00:00:05online, 04:59:06~04:59:15online, 12:00:20~12:00:21online, 12:00:29~12:00:38online" 当天 0:00~23:59
     * - timeWindow：用于裁剪的时间窗，如 03:20:00~07:59:59
     * 返回：在 timeWindow 内的状态拼接串，如 "03:20:00~04:59:06offline, 04:59:06~04:59:15online, 04:59:15~07:59:59offline"
     */
    static String sliceStatus(String detail, TimeWindow timeWindow) {
        // Like hourlyStatus it clips the gap-filled day, so gaps inside the window appear as
        // offline pieces. A null or blank detail returns an empty string, whereas a non-blank
        // detail with no recognised intervals gives the whole window as offline.
        List<Interval> normalized = normalizeDetail(detail);
        if (CollectionUtils.isEmpty(normalized)) {
            return "";

        }
        List<String> parts = new ArrayList<>();
        for (Interval interval : normalized) {
            // Intervals that only touch the window at an endpoint are kept as one-instant pieces,
            // since the overlap test is inclusive.
            if (interval.end.isBefore(timeWindow.start) || interval.start.isAfter(timeWindow.end)) {
                continue;
            }
            LocalTime segStart = interval.start.isBefore(timeWindow.start) ? timeWindow.start : interval.start;
            LocalTime segEnd = interval.end.isAfter(timeWindow.end) ? timeWindow.end : interval.end;
            if (segStart.isAfter(segEnd)) {
                continue;
            }
            parts.add(formatHms(segStart) + "~" + formatHms(segEnd) + interval.status);
        }
        return String.join(", ", parts);
    }

    /**
     * 将原始明细按 0:00~23:59:59 补齐，缺口补 offline。
     */
    private static List<Interval> normalizeDetail(String detail) {
        if (StringUtils.isBlank(detail)) {
            return Collections.emptyList();
        }
        List<Interval> intervals = new ArrayList<>();
        // Only HH:mm:ss~HH:mm:ss followed by online or offline is recognised. Other text, such as
        // the dotted 23.59.59 form, is skipped and its span is filled as offline. Digits forming
        // an invalid time, such as 25:00:00, match the pattern and make LocalTime.parse throw.
        Matcher m = Pattern.compile("(\\d{2}:\\d{2}:\\d{2})~(\\d{2}:\\d{2}:\\d{2})(online|offline)").matcher(detail);
        while (m.find()) {
            intervals.add(new Interval(LocalTime.parse(m.group(1)), LocalTime.parse(m.group(2)), m.group(3)));
        }
        // Sorting by start lets a single forward pass fill gaps with one cursor.
        intervals.sort(Comparator.comparing((Interval o) -> o.start));
        List<Interval> normalized = new ArrayList<>();
        LocalTime cursor = LocalTime.MIN;
        LocalTime dayEnd = LocalTime.of(23, 59, 59);
        for (Interval interval : intervals) {
            LocalTime start = interval.start.isBefore(LocalTime.MIN) ? LocalTime.MIN : interval.start;
            LocalTime end = interval.end.isAfter(dayEnd) ? dayEnd : interval.end;
            // Intervals whose end precedes their start are dropped.
            if (end.isBefore(LocalTime.MIN) || start.isAfter(dayEnd) || end.isBefore(start)) {
                continue;
            }
            // A gap between the cursor and the next start becomes an offline interval sharing both
            // endpoints, e.g. cursor 00:00:00 and start 09:55:30 give offline 00:00:00~09:55:30.
            if (start.isAfter(cursor)) {
                normalized.add(new Interval(cursor, start, "offline"));
            }
            // Overlaps are trimmed: an interval starting before the cursor is moved to start at
            // the cursor, and one ending before the cursor is skipped, so output intervals stay in
            // order and overlap only at shared endpoints.
            LocalTime effectiveStart = start.isBefore(cursor) ? cursor : start;
            if (end.isBefore(effectiveStart)) {
                continue;
            }
            normalized.add(new Interval(effectiveStart, end, interval.status));
            cursor = end.isAfter(cursor) ? end : cursor;
        }
        // The span from the last interval to 23:59:59 is offline; a day whose last interval ends
        // at 23:59:59 gets no tail.
        if (cursor.isBefore(dayEnd)) {
            // 尾部补 offline
            normalized.add(new Interval(cursor, dayEnd, "offline"));
        }
        return normalized;
    }

    private static String formatHms(LocalTime time) {
        return time.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
    }

    /**
     * Drops the hour, e.g. 09:59:11 gives 59:11.
     */
    private static String formatMmSs(LocalTime time) {
        // 仅保留分:秒
        return String.format("%02d:%02d", time.getMinute(), time.getSecond());
    }

    /**
     * 3551 seconds gives 59:11; values of 3600 or more give minutes above 59, e.g. 3600 gives
     * 60:00.
     */
    private static String formatMmSs(int secondOfHour) {
        // 输入为该小时内秒数，输出 mm:ss
        int minute = secondOfHour / 60;
        int second = secondOfHour % 60;
        return String.format("%02d:%02d", minute, second);
    }

    private static int parseMmSsToSeconds(String mmss) {
        // 解析 mm:ss 为该小时内秒数，非法返回 -1
        try {
            String[] parts = mmss.split(":");
            int minute = Integer.parseInt(parts[0]);
            int second = Integer.parseInt(parts[1]);
            if (minute < 0 || minute > 59 || second < 0 || second > 59) {
                return -1;
            }
            return minute * 60 + second;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Builds HH:mm:ss from an hour plus seconds within it, e.g. hour 9 and 3551 give 09:59:11;
     * neither value is range-checked.
     */
    private static String formatHms(int hour, int secondOfHour) {
        int minute = secondOfHour / 60;
        int second = secondOfHour % 60;
        return String.format("%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Drops the hour, so 10:05:03 gives 303; text that LocalTime.parse rejects gives -1, which
     * trimHourlyStatus uses to skip the segment.
     */
    private static int parseHmsToSecondsOfHour(String hms) {
        try {
            LocalTime time = LocalTime.parse(hms);
            return time.getMinute() * 60 + time.getSecond();
        } catch (Exception e) {
            return -1;
        }
    }
    /**
     * 将秒数转换为 "X小时Y分钟Z秒"
     */
    static String formatSecondsToHms(long totalSeconds) {
        // Negative totals are shown as zero. After that, 1 second is also shown as zero and 86399
        // as a full day, so 86399 prints 24小时0分钟0秒.
        if (totalSeconds < 0L) {
            totalSeconds = 0L;
        }
        // 1秒按0秒计
        if (totalSeconds == 1L) {
            totalSeconds = 0L;
        }
        if (totalSeconds == 86399L) {
            // 86399秒按24小时计
            totalSeconds = 86400L;
        }
        // Hours are not capped at 24: 90061 seconds gives 25小时1分钟1秒.
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return String.format("%d小时%d分钟%d秒", hours, minutes, seconds);
    }

    /**
     * 时间区间（闭区间）。
     */
    private static class Interval {
        /**
         * Closed interval with status online or offline; normalizeDetail makes neighbours share an
         * endpoint, so one instant can end one interval and start the next.
         */
        LocalTime start;
        LocalTime end;
        String status;

        Interval(LocalTime start, LocalTime end, String status) {
            this.start = start;
            this.end = end;
            this.status = status;
        }
    }

    /**
     * 自定义时间窗口。
     */
    private static class TimeWindow {
        /**
         * Both bounds are inclusive in expandToHourly and sliceStatus; label is the
         * 'HH:mm:ss-HH:mm:ss' text, the same shape trimHourlyStatus accepts as its window.
         */
        LocalTime start;
        LocalTime end;
        String label;

        TimeWindow(LocalTime start, LocalTime end) {
            this.start = start;
            this.end = end;
            this.label = start.format(DateTimeFormatter.ofPattern("HH:mm:ss")) + "-" + end.format(DateTimeFormatter.ofPattern("HH:mm:ss"));
        }
    }




    /**
     * With no organizeIds the result comes from the user's departments, optionally filtered by
     * status; with organizeIds it comes from the organisation query. If organizeIds is empty and
     * userGroupId is null, it returns an empty list without calling any service.
     */
    @Override
    public List<Integer> getDepIdsByOrganizeIdsByDepStatus(String organizeIds,Integer userGroupId, Integer userId,String depStatus) {
        if (Util.isEmpty(organizeIds) && userGroupId == null) {
            return Lists.newArrayList();
        }
        List<Integer>  depStatusList = new ArrayList<>();
        // depStatus is split on commas and each part parsed with Integer.parseInt; a null value
        // leaves no status filter.
        if(Objects.nonNull(depStatus)){
            depStatusList = Util.convert2List(depStatus, Integer::parseInt, ",");
        }
        if (Util.isEmpty(organizeIds)) {
            try {
                BaseResult<List<Integer>> apiResult = userDepartmentApi.getDepIdsByUser(userId, userGroupId);
                // In this branch a service-reported error or a thrown exception ends in an empty
                // list.
                if (!apiResult.getIsError()) {
                    if (CollectionUtils.isEmpty(depStatusList)){
                        return apiResult.getData();
                    } else{
                        // 根据状态和类型获取部门id
                        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
                        depAndTagsPojo.setOpenStatue(depStatusList);
                        depAndTagsPojo.setDepartmentIds(apiResult.getData());
                        // With statuses given, the user's departments are narrowed through
                        // departmentApi; if that call reports an error, the unfiltered user
                        // department list is returned instead.
                        BaseResult<List<Integer>> deptByIdAndStatusAndType = departmentApi.getDeptByIdAndStatusAndType(depAndTagsPojo);
                        if (!deptByIdAndStatusAndType.getIsError()) {
                            return deptByIdAndStatusAndType.getData();
                        }
                        return apiResult.getData();
                    }

                }
            } catch (Exception e) {
                log.error("调用departmentApi.queryDeptIdsByUserId 失败,参数{},异常内容{}", userGroupId + "|" + userId,
                        LogUtil.getStackTraceInfo(e));
            }
            return Lists.newArrayList();
        }

        try {
            DepIdsAndUserMo mo = new DepIdsAndUserMo();
            // Statuses are sent only when non-empty, so a null or empty depStatus means no status
            // filter in the organisation query.
            if (Util.isNotEmpty(organizeIds)) {
                mo.setOrganizeId(organizeIds);
            }
            mo.setUserGroupId(userGroupId);
            mo.setUserId(userId);
            if (CollectionUtils.isNotEmpty(depStatusList)){
                mo.setStatus(depStatusList);
            }
            BaseResult<List<Integer>> depIdsByOrganizeIds = userDepartmentApi.getDepIdsByOrganizeIds(mo);
            // A reported error and a thrown exception both end in an empty list; exceptions are
            // logged with their stack trace.
            if (!depIdsByOrganizeIds.getIsError()) {
                return depIdsByOrganizeIds.getData();
            }
        } catch (Exception e) {
            log.error("调用userDepartmentApi.getDepIdsByOrganizeIds 失败,参数{},异常内容{}",
                    organizeIds + "|" + userGroupId + "|" + userId, LogUtil.getStackTraceInfo(e));
        }
        return Lists.newArrayList();
    }

    @Override
    public List<DeviceStatus> getDeviceStatusListByGroupId(Integer groupId, Integer delFlag) {
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DeviceStatus::getGroupId, groupId);
        // A null delFlag returns both deleted and non-deleted devices of the group.
        if (delFlag != null) {
            queryWrapper.eq(DeviceStatus::getIsDelete, delFlag);
        }
        return deviceStatusMapper.selectList(queryWrapper);
    }

    @Override
    public List<DeviceStatus> getDeviceStatusByDepIds(List<Integer> depIds) {
        if (CollectionUtils.isEmpty(depIds)) {
            return Lists.newArrayList();
        }
        // Delegates with an empty type list, which adds no type condition.
        return getDeviceStatusByDepIds(depIds, new ArrayList<>());
    }

    @Override
    public List<DeviceStatus> getDeviceStatusByDepIds(List<Integer> depIds, List<Integer> dTypeList) {
        List<DeviceStatus> result = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(depIds)) {
            List<List<Integer>> split = Lists.partition(depIds, 1000);
            for (List<Integer> item : split) {
                LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
                // Only non-deleted devices (isDelete 0) are returned, queried in batches of 1000
                // department ids and concatenated in batch order; a null or empty dTypeList adds
                // no type filter.
                queryWrapper.in(DeviceStatus::getDepId, item).eq(DeviceStatus::getIsDelete,0);
                if (CollectionUtils.isNotEmpty(dTypeList)){
                    queryWrapper.in(DeviceStatus::getDType, dTypeList);
                }
                List<DeviceStatus> deviceStatuses = deviceStatusMapper.selectList(queryWrapper);
                if (CollectionUtils.isNotEmpty(deviceStatuses)) {
                    result.addAll(deviceStatuses);
                }
            }
        }
        return result;
    }

    @Override
    public Boolean isRootNode(String nodeCode, Integer groupId) {
        try {
            BaseResult<Boolean> organizeIsRootByCode = organizeApi.getOrganizeIsRootByCode(nodeCode, groupId);
            if (!organizeIsRootByCode.getIsError()) {
                return organizeIsRootByCode.getData();
            }
            // A service-reported error is logged and treated as not a root node.
            log.error("organizeApi.getOrganizeIsRootByCode 调用失败:{}", organizeIsRootByCode.toString());
            return false;
        }catch (Exception e){
            // Any exception, including a NullPointerException from a null API result, is logged
            // and rethrown as CommonException with CLOUD_EXCEPTION, so callers see a failure
            // instead of false.
            log.error(LogUtil.getStackTraceInfo(e));
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION);
        }
    }

    @Override
    public Map<String, Object> replaceOnlineOffline(Map<String, Object> source) {
        if (source == null || source.isEmpty()) {
            return source;
        }
        // Mutates the given map in place and returns the same map, so the map must be modifiable.
        // Every occurrence inside a string is replaced, e.g. '09:00:00-09:59:59online' becomes
        // '09:00:00-09:59:59在线'.
        source.replaceAll((k, v) -> {
            if (v instanceof String) {
                return ((String) v)
                        .replace("online", "在线")
                        .replace("offline", "离线");
            }
            // List values are replaced by a new ArrayList with string elements converted and other
            // elements copied as they are; values of other types are returned unchanged.
            if (v instanceof List<?>) {
                List<?> list = (List<?>) v;
                List<Object> replaced = new ArrayList<>(list.size());
                for (Object o : list) {
                    if (o instanceof String) {
                        replaced.add(((String) o)
                                .replace("online", "在线")
                                .replace("offline", "离线"));
                    } else {
                        replaced.add(o);
                    }
                }
                return replaced;
            }
            return v;
        });
        return source;
    }

    @Override
    public String setDeviceType(Integer dType) {
        if (dType == null) {
            return "";
        }
        // The locale starts as the JVM default and switches to the session client's locale when
        // one is available; any exception while reading the session is swallowed, keeping the
        // default.
        Locale locale = Locale.getDefault();
        try {
            Session session = Session.getOrCreate().get();
            if (session != null && session.clientInfo() != null && session.clientInfo().getLocale() != null) {
                locale = session.clientInfo().getLocale();
            }
        } catch (Exception ignore) {
        }
        // Sets are checked in this order and the first match wins, so a type present in more than
        // one VersionConstant set gets the earlier label; 160 and 150 are matched literally, and
        // any other value yields an empty string.
        if (VersionConstant.box.contains(dType)) {
            return messageSource.getMessage("device.type.box", null, locale);
        } else if (VersionConstant.ipc.contains(dType)) {
            return messageSource.getMessage("device.type.ipc", null, locale);
        } else if (VersionConstant.alg.contains(dType)) {
            return messageSource.getMessage("device.type.alg", null, locale);
        } else if (VersionConstant.cpd.contains(dType)) {
            return messageSource.getMessage("device.type.cpd", null, locale);
        } else if (VersionConstant.wgIpc.contains(dType)) {
            return messageSource.getMessage("device.type.wgipc", null, locale);
        } else if (160 == dType) {
            return messageSource.getMessage("device.type.wsdcgq", null, locale);
        } else if (150 == dType) {
            return messageSource.getMessage("device.type.wgsb", null, locale);
        }
        return "";
    }
}
