/*
 * Builds a localized spreadsheet of video-recording records as an output-stream job.
 * requestParamBody parses the JSON body and adds the session's group, user and locale to it.
 * execute then finds the caller's departments and loads device MACs from MySQL, builds a header
 * tree, and pages through the Elasticsearch video-record index with search_after, appending one
 * row per converted record. Each day in the range gets a column read from a per-year character
 * string. In export type "2", each day also splits into status and merged time-range sub-cells,
 * with the times read from a second index. exportTaskInfoProvider names the task with the same
 * localized title and suffix that execute sets as the file name.
 */
package com.teldatro.device.modules.reportvideo.report;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.google.common.collect.Maps;
import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.reportvideo.VideoRecordServiceImpl;
import com.teldatro.device.modules.reportvideo.dto.VideoRecordDto;
import com.teldatro.device.modules.reportvideo.dto.VideoRecordReqDto;
import com.teldatro.device.modules.reportvideo.dto.VideoRecordSubDto;
import com.teldatro.device.modules.reportvideo.es.VideoRecord;
import com.teldatro.device.modules.reportvideo.es.VideoTime;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.CellValue;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.iohub.sdk.model.proto.Segment;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.module.shared.es7x.ElasticsearchOperations;

import jakarta.annotation.Resource;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.index.query.BoolQueryBuilder;
import org.elasticsearch.search.builder.SearchSourceBuilder;
import org.elasticsearch.search.sort.SortOrder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean under a path-like name instead of the default name derived from the
 * class.
 */
@Component("/device-report/downloadVideoRecordExcel")
public class DownloadVideoRecordExcel implements JobOutTaskFlow<VideoRecordReqDto> {

    private static final Logger log = LoggerFactory.getLogger(DownloadVideoRecordExcel.class);


    /**
     * Used both for paged searches of the record index and for single-document gets from the time
     * index.
     */
    @Resource
    private ElasticsearchOperations elasticsearchOperations;

    /**
     * Supplies the department ids, the Elasticsearch bool query and the conversion of hits into
     * row DTOs.
     */
    @Autowired
    private VideoRecordServiceImpl videoRecordService;


    /**
     * Resolves the sheet title, every header label and every status label for the request locale.
     */
    @Resource
    private MessageSource messageSource;

    /**
     * MyBatis-Plus mapper used only to select device MACs by department, parent id and delete
     * flag.
     */
    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    /**
     * Group, user and locale are set after parsing, so session values replace any that the JSON
     * body carries. The dates are checked last: if either is empty, an IllegalArgumentException is
     * thrown and no object is returned.
     */
    @Override
    public VideoRecordReqDto requestParamBody(String requestBody, Session session) throws com.teldatro.iohub.sdk.model.proto.NoPrivilegeException {
        VideoRecordReqDto videoRecordReqDto = JSONAccessor.impl().read(requestBody, VideoRecordReqDto.class);
        videoRecordReqDto.setGroupId(session.getGroupId());
        videoRecordReqDto.setUserId(session.getUserId());
        // 设置locale
        videoRecordReqDto.setLocale(session.clientInfo().getLocale());
        // Both dates are needed later, to list the day columns and to convert the hits.
        if (Util.isEmpty(videoRecordReqDto.getStartDate()) || Util.isEmpty(videoRecordReqDto.getEndDate())) {
            throw new IllegalArgumentException("argument error");
        }
        return videoRecordReqDto;
    }

    /**
     * Returns early without creating a segment, rows or file name when no department or device is
     * found. Otherwise all rows go into one segment, which is committed before the file name and
     * merge features are set.
     */
    @Override
    public void execute(VideoRecordReqDto requestParamBody, com.teldatro.iohub.sdk.model.proto.OutStore outStore) {

        log.info("execute > " + JSONAccessor.impl().format(requestParamBody));

        // Departments visible to this user within the group; every later query is limited to them.
        List<Integer> depIdList = videoRecordService.getDeptIds(requestParamBody, requestParamBody.getGroupId(), requestParamBody.getUserId());

        if (Util.isEmpty(depIdList)) {
            log.info("cannot find any department");
            return;
        }
        // Compared as the string "2" in three places: the day sub-columns in the header, the
        // per-day detail cells, and the range-merge features at the end.
        String exportType = requestParamBody.getExportType(); // 2:明细

        // region query device
        List<String> nvrList = new ArrayList<>();
        // Only one of the two lists gets filled, depending on the device type. The other stays
        // empty, and both are passed to assembleQuery.
        List<String> ipcList = new ArrayList<>();

        // Device type 1 selects rows that have a parent id. Their MACs go into ipcList, not
        // nvrList.
        if (Util.compare2(requestParamBody.getDeviceType(), 1) == 0) {
            // NVR

           List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<>(DeviceStatus.class)
                    .in(DeviceStatus::getDepId, depIdList)
                    .isNotNull(DeviceStatus::getPId)
                    .eq(DeviceStatus::getIsDelete, 0)
                    .select(DeviceStatus::getMac));

            if (Util.isEmpty(deviceStatusList)) {
                log.info("cannot find any device");
                return;
            }

            // Null rows and empty MACs are dropped; toList() returns an unmodifiable list.
            ipcList = deviceStatusList.stream().filter(Objects::nonNull).map(DeviceStatus::getMac).filter(Util::isNotEmpty).toList();
        } else {


            // For any other device type, only rows without a parent id are taken, and their MACs
            // fill nvrList.
            List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(new LambdaQueryWrapper<>(DeviceStatus.class)
                    .in(DeviceStatus::getDepId, depIdList)
                    .isNull(DeviceStatus::getPId)
                    .eq(DeviceStatus::getIsDelete, 0)
                    .select(DeviceStatus::getMac));

            if (Util.isEmpty(deviceStatusList)) {
                log.info("cannot find any device");
                return;
            }

            nvrList = deviceStatusList.stream().filter(Objects::nonNull).map(DeviceStatus::getMac).filter(Util::isNotEmpty).toList();
        }

        // endregion

        Locale locale = requestParamBody.getLocale();

        // Labels are resolved once here, not per row, because every row reuses them.
        String sheetName = messageSource.getMessage("DeviceVideoRecordReport.excel", null, locale);
        String online = messageSource.getMessage("DeviceVideoRecordReport.online", null, locale);
        String offline = messageSource.getMessage("DeviceVideoRecordReport.offline", null, locale);
        String hasRecord = messageSource.getMessage("DeviceVideoRecordReport.hasRecord", null, locale);
        String noRecord = messageSource.getMessage("DeviceVideoRecordReport.noRecord", null, locale);

        String normal = messageSource.getMessage("DeviceVideoRecordReport.normal", null, locale);
        String sleep = messageSource.getMessage("DeviceVideoRecordReport.sleep", null, locale);
        String abnormal = messageSource.getMessage("DeviceVideoRecordReport.abnormal", null, locale);
        String uninitialized = messageSource.getMessage("DeviceVideoRecordReport.uninitialized", null, locale);
        // Dish-status labels for rows whose own device type is 1, with codes 0 to 4. A code
        // missing from the map gives a null cell.
        Map<Integer, String> dishStatusNvrMap = Maps.newHashMap();
        dishStatusNvrMap.put(0, normal);
        dishStatusNvrMap.put(1, sleep);
        dishStatusNvrMap.put(2, abnormal);
        dishStatusNvrMap.put(3, uninitialized);
        dishStatusNvrMap.put(4, offline);

        String absent = messageSource.getMessage("DeviceVideoRecordReport.absent", null, locale);
        String fault = messageSource.getMessage("DeviceVideoRecordReport.fault", null, locale);
        // Labels for other device types. The same code means something else here: 0 is absent here
        // but normal in the NVR map, and 3 is normal here.
        Map<Integer, String> dishStatusWgMap = Maps.newHashMap();
        dishStatusWgMap.put(0, absent);
        dishStatusWgMap.put(1, fault);
        dishStatusWgMap.put(2, uninitialized);
        dishStatusWgMap.put(3, normal);

        // A single sheet named with the localized report title.
        OutStore.SegmentWriter segment = outStore.createSegment(sheetName);

        Segment.Header header = segment.header();

        // Every column hangs under the "root" node. Each label lambda is given a path argument,
        // which these lambdas ignore.
        header.upset(null, "root", null, path -> messageSource.getMessage("DeviceVideoRecordReport.reportTitle", null, locale));

        // These child keys match the keys written into each row's value map further down.
        header.children("root", "deptName", null, path -> messageSource.getMessage("DeviceVideoRecordReport.deptName", null, locale));
        header.children("root", "orgName", null, path -> messageSource.getMessage("DeviceVideoRecordReport.orgName", null, locale));
        header.children("root", "deptCode", null, path -> messageSource.getMessage("DeviceVideoRecordReport.deptCode", null, locale));
        header.children("root", "deptType", null, path -> messageSource.getMessage("DeviceVideoRecordReport.deptType", null, locale));
        header.children("root", "deviceName", null, path -> messageSource.getMessage("DeviceVideoRecordReport.deviceName", null, locale));

        header.children("root", "nvrMac", null, path -> messageSource.getMessage("DeviceVideoRecordReport.nvrMac", null, locale));
        header.children("root", "nvrDeviceType", null, path -> messageSource.getMessage("DeviceVideoRecordReport.nvrDeviceType", null, locale));
        header.children("root", "nvrInTimeStr", null, path -> messageSource.getMessage("DeviceVideoRecordReport.nvrInTimeStr", null, locale));
        header.children("root", "dishStatus", null, path -> messageSource.getMessage("DeviceVideoRecordReport.dishStatus", null, locale));
        header.children("root", "dishCapacity", null, path -> messageSource.getMessage("DeviceVideoRecordReport.dishCapacity", null, locale));

        log.info("device type: " + requestParamBody.getDeviceType());
        // For type 1 the header adds a main online column and the camera columns. Otherwise it
        // adds one onlineStatus column.
        if (Util.compare2(requestParamBody.getDeviceType(), 1) == 0) {

            log.info("NVR");

            header.children("root", "mainOnlineStatus", null, path -> messageSource.getMessage("DeviceVideoRecordReport.mainOnlineStatus", null, locale));

            header.children("root", "ipcName", null, path -> messageSource.getMessage("DeviceVideoRecordReport.ipcName", null, locale));
            header.children("root", "ipcOnlineStatus", null, path -> messageSource.getMessage("DeviceVideoRecordReport.ipcOnlineStatus", null, locale));
            header.children("root", "ipcMac", null, path -> messageSource.getMessage("DeviceVideoRecordReport.ipcMac", null, locale));
            header.children("root", "ipcInTimeStr", null, path -> messageSource.getMessage("DeviceVideoRecordReport.ipcInTimeStr", null, locale));
        } else {
            log.info("网管设备");
            header.children("root", "onlineStatus", null, path -> messageSource.getMessage("DeviceVideoRecordReport.onlineStatus", null, locale));

        }
        // Columns shared by both device types; the day columns follow them.
        header.children("root", "totalNum", null, path -> messageSource.getMessage("DeviceVideoRecordReport.totalNum", null, locale));
        header.children("root", "totalNumInDays", null, path -> messageSource.getMessage("DeviceVideoRecordReport.totalNumInDays", null, locale));
        header.children("root", "recTime", null, path -> messageSource.getMessage("DeviceVideoRecordReport.recTime", null, locale));
        header.children("root", "checkErr", null, path -> messageSource.getMessage("exportVideoDetails.status", null, locale));

        // One column per day, keyed "day-" plus the date string. Its label swaps dashes for
        // slashes, so yyyy-MM-dd shows as yyyy/MM/dd.
        List<String> dateStrList = DateUtils.getDays(requestParamBody.getStartDate(), requestParamBody.getEndDate());
        for (String string : dateStrList) {
            header.children("root", "day-" + string, null, path -> string.replaceAll("-", "/"));
        }


        log.info(" set header ,OK , we get data, from ES ??? ");
        // Counts appended rows; the total is only logged.
        long count = 0L;
        // Each pass fetches up to 10000 hits sorted by _id and resumes after the last id stored on
        // the request. The loop ends on an empty page or a short page.
        while (true) {

            //region query data

            SearchRequest searchRequest = new SearchRequest(VideoRecord.INDEX);
            SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();

            BoolQueryBuilder boolQueryBuilder = videoRecordService.assembleQuery(requestParamBody, depIdList, nvrList, ipcList);
            searchSourceBuilder.query(boolQueryBuilder);
            // from stays 0 because paging goes through search_after; from plus size cannot go past
            // Elasticsearch's default 10000-hit window.
            searchSourceBuilder.from(0);
            searchSourceBuilder.size(10000);

            // The cursor is read from the request object, so a value parsed from the body also
            // offsets the first page.
            if (Util.isNotEmpty(requestParamBody.getLastIdForSearchAfter())) {
                searchSourceBuilder.searchAfter(new Object[]{requestParamBody.getLastIdForSearchAfter()});
            }

            // The single-value cursor passed to searchAfter only lines up with a sort on exactly
            // this one field.
            searchSourceBuilder.sort("_id", SortOrder.ASC);
            searchRequest.source(searchSourceBuilder);

            List<VideoRecord> list = elasticsearchOperations.list(searchRequest, VideoRecord.class);

            if (Util.isEmpty(list)) {
                break;
            }

            List<VideoRecordDto> recordDtoList = videoRecordService.transferDto(list, requestParamBody.getGroupId(), requestParamBody.getStartDate(), requestParamBody.getEndDate(), locale);

            for (VideoRecordDto dto : recordDtoList) {

                // The nested map mirrors the header tree. In detail mode, a day cell becomes a
                // further nested map for its sub-columns.
                Map<String, Object> rootMap = new HashMap<>();  // one row
                Map<String, Object> valMap = new HashMap<>();

                rootMap.put("root", valMap);

                valMap.put("deptName", dto.getDeptName());
                valMap.put("orgName", dto.getOrgName());
                valMap.put("deptCode", dto.getDeptCode());
                valMap.put("deptType", dto.getDeptType());
                valMap.put("deviceName", dto.getDeviceName());

                valMap.put("nvrMac", dto.getNvrMac());
                valMap.put("nvrDeviceType", dto.getNvrDeviceType());
                // A null time is left as a null cell instead of being formatted.
                valMap.put("nvrInTimeStr", dto.getNvrInTime() == null ? null : Util.formatTime(dto.getNvrInTime()));
                valMap.put("ipcInTimeStr", dto.getIpcInTime() == null ? null : Util.formatTime(dto.getIpcInTime()));

                // The dish map is chosen by the record's own device type, not the requested one.
                if (dto.getDeviceType() == 1) {
                    valMap.put("dishStatus", dishStatusNvrMap.get(dto.getDishStatus()));
                } else {
                    valMap.put("dishStatus", dishStatusWgMap.get(dto.getDishStatus()));
                }


                valMap.put("dishCapacity", dto.getDishCapacity());
                // onlineStatus and mainOnlineStatus get the same value, but only one of them has a
                // header column, depending on the request type. A null status, or any value other
                // than 1, shows as offline.
                valMap.put("onlineStatus", Objects.nonNull(dto.getOnlineStatus()) && (dto.getOnlineStatus() == 1) ? online : offline);

                valMap.put("mainOnlineStatus", Objects.nonNull(dto.getOnlineStatus()) && (dto.getOnlineStatus() == 1) ? online : offline);

                valMap.put("ipcMac", dto.getIpcMac());
                valMap.put("ipcName", dto.getIpcName());
                valMap.put("ipcOnlineStatus", Objects.nonNull(dto.getIpcOnlineStatus()) && (dto.getIpcOnlineStatus() == 1)  ? online : offline);

                valMap.put("totalNum", dto.getTotalNum());
                valMap.put("totalNumInDays", dto.getTotalNumInDays());
                valMap.put("recTime", dto.getRecTime() == null ? null : Util.formatTime(dto.getRecTime()));
                // Three outcomes: null gives an empty string, true gives the warn label, false
                // gives the normal label.
                valMap.put("checkErr", dto.getCheckErr() == null ? "" : dto.getCheckErr() ?
                        messageSource.getMessage("exportVideoDetails.status.warm", null, locale) :
                        messageSource.getMessage("exportVideoDetails.status.normal", null, locale));

                // When data is empty, no day keys are put at all, so those cells stay unset rather
                // than showing "/".
                List<VideoRecordSubDto> data = dto.getData();

                if (Util.isNotEmpty(data)) {
                    // Maps each year to a string of '1' and '0' characters, one per day of that
                    // year. If a year appears twice, the first entry is kept.
                    Map<Integer, String> yearDataMap = data.stream().collect(Collectors.toMap(a -> a.getYear(), a -> a.getData(), (x, y) -> x));
                    for (String string : dateStrList) {

                        String propertyKey = "day-" + string;

                        // This runs for every row and day that reaches it, each time with the same
                        // parent and child keys. So the sub-columns are declared only once some
                        // row has data.
                        if (Util.compare2(exportType, "2") == 0) {
                            header.upset("root." + propertyKey, propertyKey + "-status", null, path -> messageSource.getMessage("DeviceVideoRecordReport.videoStatus", null, locale));
                            header.upset("root." + propertyKey, propertyKey + "-time", null, path -> messageSource.getMessage("DeviceVideoRecordReport.videoTime", null, locale));
                        }

                        // The year is the first dash-separated part of the date string.
                        Integer year = Integer.valueOf(string.split("-")[0]);
                        String yearData = yearDataMap.get(year);

                        // With no string for that year, the cell shows "/".
                        if (Util.isNotEmpty(yearData)) {
                            // The index is used 1-based: for example, index 32 reads charAt(31).
                            // An index past the end of the string gives "/".
                            int dayIndexOfYear = VideoRecordServiceImpl.getDayIndexOfYear(string);
                            if (dayIndexOfYear > yearData.length()) {
                                valMap.put(propertyKey, "/");
                                continue;
                            }
                            // A character other than '1' or '0' leaves the day cell unset.
                            char c = yearData.charAt(dayIndexOfYear - 1);
                            if (c == '1') {
                                // Pairs the localized label with the raw character in one cell.
                                valMap.put(propertyKey, CellValue.from(hasRecord, c));

                                // In detail mode, this cell is replaced below by a nested map
                                // holding the status and time sub-cells.
                                if (Util.compare2(exportType, "2") == 0) {

                                    Map<String, Object> dayMap = new HashMap<>();

                                    dayMap.put(propertyKey + "-status", CellValue.from(hasRecord, c));
                                    // The document id is the NVR MAC, channel id and compact date
                                    // (yyyyMMdd) joined by colons. A null result leaves only the
                                    // status sub-cell.
                                    VideoTime videoTime = elasticsearchOperations.get(VideoTime.INDEX, dto.getNvrMac() + ":" + dto.getChannelId() + ":" + string.replaceAll("-", ""), VideoTime.class);

                                    if (videoTime != null) {
                                        List<List<Long>> videoTimeDay = videoTime.getVideoTimeDay();
                                        if (Util.isNotEmpty(videoTimeDay)) {
                                            StringBuilder stringBuilder = new StringBuilder();

                                            // Ranges that touch end to end are joined, then
                                            // clipped to this day's bounds.
                                            List<List<Long>> timeMerge = videoTimeMerge(videoTimeDay, Util.date(string, "yyyy-MM-dd"));
                                            for (List<Long> longList : timeMerge) {
                                                // Entries with fewer than two values are skipped.
                                                if (Util.isNotEmpty(longList) && longList.size() >= 2) {
                                                    // Stored values are 10-digit second timestamps, so
                                                    // they are multiplied by 1000 to get the
                                                    // milliseconds that Util.dateTime receives.
                                                    LocalDateTime start = Util.dateTime(longList.get(0) * 1000);
                                                    LocalDateTime end = Util.dateTime(longList.get(1) * 1000);

                                                    // 时, 分 and 秒 mark hour, minute and second. Fields
                                                    // are not zero-padded, so a start at eight, five
                                                    // minutes and nine seconds prints as 8时5分9秒.
                                                    String startStr = start.getHour() + "时" + start.getMinute() + "分" + start.getSecond() + "秒";
                                                    String endStr = end.getHour() + "时" + end.getMinute() + "分" + end.getSecond() + "秒";

                                                    // Each range ends with CRLF, so the cell text ends
                                                    // with a line break.
                                                    stringBuilder.append(startStr + " - " + endStr + "\r\n");
                                                }
                                            }

                                            dayMap.put(propertyKey + "-time", stringBuilder.toString());

                                        }
                                    }

                                    // Overwrites the plain cell stored under the same key above.
                                    valMap.put(propertyKey, dayMap);
                                }


                            } else if (c == '0') {
                                valMap.put(propertyKey, CellValue.from(noRecord, c));
                            }
                        } else {
                            valMap.put(propertyKey, "/");
                        }

                    }
                }

                // Appended only after all day cells are filled, because the map is handed to the
                // segment here.
                segment.append(rootMap);

                count++;
            }

            // A short page is the last one. A total that is an exact multiple of 10000 costs one
            // more query, which ends on the empty page.
            if (list.size() < 10000) {
                break;
            }

            // Stores the cursor on the request object itself. The record id must equal its _id
            // sort value for the next page to start right after it.
            requestParamBody.setLastIdForSearchAfter(list.getLast().getId());
        }

        // Records when the export ran as segment metadata.
        segment.meta(Map.of("time", Util.formatTime(LocalDateTime.now())));

        // Committed after every page, before the file name and features are set.
        segment.commit();
        log.info("all data length: " + count);

        // Same title and suffix as exportTaskInfoProvider. 网管设备 means network-management device.
        // The locale here came from the session in requestParamBody.
        String fileName = messageSource.getMessage("DeviceVideoRecordReport.excel", null, locale);
        if (Util.compare2(requestParamBody.getDeviceType(), 1) == 0) {
            fileName = fileName + "(NVR)";
        } else {
            fileName = fileName + "(网管设备)";
        }

        outStore.fileName(fileName);

        // Merging of ranges is turned on for both the segment and the store only in detail mode,
        // where the day columns have sub-columns.
        if (Util.compare2(exportType, "2") == 0) {
            segment.feature().supportRangeMerge(true);
            outStore.feature().supportRangeMerge(true);
        }
    }





    /**
     * The task name uses the session locale directly and the same type-based suffix as the file
     * name set in execute.
     */
    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(VideoRecordReqDto requestParamBody, Session session) {

        String fileName = messageSource.getMessage("DeviceVideoRecordReport.excel", null, session.clientInfo().getLocale());

        if (Util.compare2(requestParamBody.getDeviceType(), 1) == 0) {
            fileName = fileName + "(NVR)";
        } else {
            fileName = fileName + "(网管设备)";
        }

        // An effectively final copy, so the anonymous class can capture it.
        String finalFileName = fileName;
        return new ExportTaskInfoProvider() {
            @Override
            public String name() {

                return finalFileName;
            }
        };
    }


    /**
     * 将一天的视频时间合并
     *
     * @param timeList 10位数时间戳!!!
     */
    private List<List<Long>> videoTimeMerge(final List<List<Long>> timeList, LocalDate day) {

        // The day's first and last second as epoch seconds at the Util.GMT_08 offset.
        // toEpochSecond drops nanos, so the end is the start plus 86399.
        long startAtDay = day.toEpochSecond(LocalTime.MIN, Util.GMT_08);

        long endAtDay = day.toEpochSecond(LocalTime.MAX, Util.GMT_08);

        // Callers pass a non-empty list in which each entry holds at least a start and an end. The
        // first entry seeds got.
        List<List<Long>> result = new ArrayList<>(timeList.size());

        List<Long> got = new ArrayList<>();

        // The input is expected to be in time order. Ranges join only when the previous end equals
        // the next start exactly, so [100,200],[200,300],[350,400] becomes [100,300],[350,400]. A
        // one-second gap, or an overlap, keeps the ranges apart.
        for (int i = 0; i < timeList.size(); i++) {
            List<Long> a = timeList.get(i);

            if (i == 0) {
                got.add(a.get(0));
                got.add(a.get(1));
                continue;
            } else if (Util.compare2(got.get(1), a.get(0)) == 0) {
                // combine ..
                got.set(1, a.get(1));
                continue;
            }

            // A gap closes the current range and opens a new one from this entry.
            result.add(got);
            got = new ArrayList<>();
            got.add(a.get(0));
            got.add(a.get(1));
        }

        // The last open range is added after the loop ends.
        result.add(got);

        // 去除不在当天的范围内的时间

        Iterator<List<Long>> iterator = result.iterator();

        // A range wholly outside the day is dropped. A range that crosses a bound is clipped, so
        // with day start S, [S-60, S+120] becomes [S, S+120].
        while (iterator.hasNext()) {
            List<Long> next = iterator.next();

            // b holds the range start and a holds its end.
            Long b = next.get(0);
            Long a = next.get(1);

            if (a < startAtDay || b > endAtDay) {
                iterator.remove();
            }

            // 修正
            if (b < startAtDay) {
                next.set(0, startAtDay);
            }

            if (a > endAtDay) {
                next.set(1, endAtDay);
            }
        }

        return result;
    }
}
