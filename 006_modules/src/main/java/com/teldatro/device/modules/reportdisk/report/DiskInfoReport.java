/*
 * Exports disk status reports as multi-sheet spreadsheets through the job-out flow.
 * requestParamBody turns the JSON request into DiskInfoReportParam and stamps it with the
 * session's locale and user, plus the group when the session has one. execute then loads matching
 * devices from DiskInfoService.diskInfo in one large page and writes sheets to the OutStore. Type
 * 1 gets a summary sheet followed by one sheet per day with a column per disk; types 2 and 3 get
 * only per-day sheets with a single status column. diskStatusName turns numeric codes into
 * localized labels, and exportTaskInfoProvider supplies the localized task name.
 */
package com.teldatro.device.modules.reportdisk.report;

import com.teldatro.device.modules.reportdisk.DiskInfoService;
import com.teldatro.device.modules.reportdisk.DiskTimeStatus;
import com.teldatro.device.modules.reportdisk.vo.DiskStatusNewV2Vo;
import com.teldatro.device.modules.reportdisk.vo.DisksListBeanVo;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component("/teldatro-device-report-form/deviceReport/exportDistRecordNew")
public class DiskInfoReport implements JobOutTaskFlow<DiskInfoReportParam> {

    private static final Logger log = LoggerFactory.getLogger(DiskInfoReport.class);

    @Autowired
    private DiskInfoService diskInfoService;

    @Autowired
    private MessageSource messageSource;

    @Override
    public DiskInfoReportParam requestParamBody(final String requestBody, final Session session) throws NoPrivilegeException {
        log.info("requestParamBody : " + requestBody);
        log.info("session: " + JSONAccessor.impl().format(session));

        // The session's locale and user id always replace any values sent in the body. A groupId
        // from the body survives only when the session carries none.
        DiskInfoReportParam paramMo = JSONAccessor.impl().read(requestBody, DiskInfoReportParam.class);
        paramMo.setLocale(session.clientInfo().getLocale());
        paramMo.setUserId(session.getUserId());
        Integer sessionGroupId = session.getGroupId();
        if (sessionGroupId != null) {
            paramMo.setGroupId(sessionGroupId);
        }

        return paramMo;
    }

    @Override
    public void execute(final DiskInfoReportParam requestParamBody, OutStore outStore) {
        String organizationId = requestParamBody.getOrganizationId();
        Integer groupId = requestParamBody.getGroupId();
        Integer type = requestParamBody.getType();
        Integer userId = requestParamBody.getUserId();
        String startTime = requestParamBody.getStartTime();
        String endTime = requestParamBody.getEndTime();
        Integer diskNum = requestParamBody.getDiskNum();
        Integer status = requestParamBody.getStatus();
        // A param without a locale falls back to Locale.CHINA for every message lookup in this
        // export.
        Locale locale = requestParamBody.getLocale() == null ? Locale.CHINA : requestParamBody.getLocale();

        // Page 1 with size 1000000 fetches up to that many devices in a single call; no further
        // pages are read.
        PageModel<DiskStatusNewV2Vo> pageModel = diskInfoService.diskInfo(groupId, organizationId, type, startTime, endTime, diskNum, 1, 1000000, userId, status);

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Both times must match yyyy-MM-dd HH:mm:ss, otherwise parse throws DateTimeParseException
        // before any segment is created.
        LocalDateTime startDateTime = LocalDateTime.parse(startTime, formatter);
        LocalDateTime endDateTime = LocalDateTime.parse(endTime, formatter);
        // A range ending today leaves today out: two days ago through today yields two day sheets.
        // If the start is also today, days becomes 0 and no day sheets are written.
        if (endDateTime.toLocalDate().isEqual(LocalDate.now())) {
            endDateTime = endDateTime.minusDays(1);
        }

        LocalDate startTimeLocalDate = startDateTime.toLocalDate();
        LocalDate endTimeLocalDate = endDateTime.toLocalDate();
        // If the start falls after the adjusted end, days is zero or negative and dateList stays
        // empty.
        long days = ChronoUnit.DAYS.between(startTimeLocalDate, endTimeLocalDate) + 1;

        List<LocalDate> dateList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            dateList.add(startTimeLocalDate.plusDays(i));
        }
        //第一个excel里 第一次sheet 添加当前数据  其余sheet用识时间区间内的日期 拼接 实现每天一个sheet
        List<DiskStatusNewV2Vo> data = pageModel.getData();

        // type is an Integer compared with ==, so it is unboxed and must be non-null. Values 1, 2
        // and 3 each pick their own layout; any other value writes nothing.
        if (type == 1) {
            // 第一次添加当前sheet
            OutStore.SegmentWriter firstSegment = outStore.createSegment("sheet1");
            // Header captions come from MessageSource, using each column's path as the message
            // key.
            firstSegment.header().all(NVRDiskInfoExcel.class, path -> messageSource.getMessage(path, null, locale));

            // The largest disk number across all devices. It fixes how many disk1..diskN
            // columns every day sheet gets.
            int maxDiskNum = 0;

            for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {
                if (diskStatusNewV2Vo.getDiskTimeStatusList() != null) {
                    for (List<DiskTimeStatus> statuses : diskStatusNewV2Vo.getDiskTimeStatusList().values()) {
                        for (DiskTimeStatus diskTimeStatus : statuses) {
                            // Disk numbers are read from the status timelines. With disks 1, 2 and
                            // 4 present, the day sheets get columns disk1 to disk4, and disk3
                            // holds '-' in every row.
                            maxDiskNum = Math.max(maxDiskNum, diskTimeStatus.getDiskNum());
                        }
                    }
                }

                NVRDiskInfoExcel nvrDiskInfoExcel = new NVRDiskInfoExcel();
                nvrDiskInfoExcel.setDeptName(diskStatusNewV2Vo.getDepName());
                nvrDiskInfoExcel.setDeviceName(diskStatusNewV2Vo.getDeviceStatusName());
                nvrDiskInfoExcel.setMac(diskStatusNewV2Vo.getMac());
                nvrDiskInfoExcel.setTotalDisksNum(diskStatusNewV2Vo.getTotalDisksNum());
                nvrDiskInfoExcel.setUseDisksNum(diskStatusNewV2Vo.getUseDisksNum());
                nvrDiskInfoExcel.setFreeDisksNum(diskStatusNewV2Vo.getFreeDisksNum());
                // Only the numeric part of the formatted size is written, with '-' passed to
                // convert2Self as the fallback.
                nvrDiskInfoExcel.setTotalSpace(Util.convert2Self(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getTotalSpaceFormat()), "-"));
                nvrDiskInfoExcel.setUseSpace(Util.convert2Self(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getUseSpaceFormat()),"-"));
                // Per-disk size rows are built only when the device reports a non-empty disk list.
                if (Util.isNotEmpty(diskStatusNewV2Vo.getDisksList())){
                    List<NVRDiskInfoExcel.DiskNumPart> diskNumPartList = new ArrayList<>();
                    for (DisksListBeanVo disksListBeanVo : diskStatusNewV2Vo.getDisksList()) {
                        NVRDiskInfoExcel.DiskNumPart diskNumPart = new NVRDiskInfoExcel.DiskNumPart();
                        diskNumPart.setIndexNum(Util.convert2String(disksListBeanVo.getIndexNum()));
                        diskNumPart.setTotalSpace(Util.ByteSizeUnit.numPartOf(disksListBeanVo.getTotalSpaceFormat()));
                        diskNumPart.setUseSpace(Util.ByteSizeUnit.numPartOf(disksListBeanVo.getUseSpaceFormat()));
                        diskNumPart.setFreeSpace(Util.ByteSizeUnit.numPartOf(disksListBeanVo.getFreeSpaceFormat()));
                        diskNumPartList.add(diskNumPart);
                    }
                    nvrDiskInfoExcel.setDiskNumPartList(diskNumPartList);
                }
                firstSegment.feature().supportRangeMerge(true);
                firstSegment.append(nvrDiskInfoExcel);
            }
            firstSegment.commit();


            for (final LocalDate localDate : dateList) {
                // Each sheet is named after its day in yyyy-MM-dd, so every entry in dateList
                // becomes exactly one segment.
                OutStore.SegmentWriter daySegment = outStore.createSegment(localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));

                // Columns are declared by key through upset. The row maps below must use the same
                // keys (depName, deviceName, mac, diskN) for their values to land in these
                // columns.
                daySegment.header().upset(null, "depName", null, path -> {
                    return messageSource.getMessage("NVRDiskInfoExcel.deptName", null, locale);
                });
                daySegment.header().upset(null, "deviceName", null, path -> {
                    return messageSource.getMessage("NVRDiskInfoExcel.deviceName", null, locale);
                });
                daySegment.header().upset(null, "mac", null, path -> {
                    return messageSource.getMessage("NVRDiskInfoExcel.mac", null, locale);
                });

                // maxDiskNum is reassigned in the loop above, so it is copied into a final local
                // that the header lambdas can capture.
                final int fianlMaxSize = maxDiskNum;
                for (int i = 1; i <= fianlMaxSize; i++) {
                    int finalI = i;
                    // finalI is captured per iteration, so each caption is the localized disk
                    // label followed by its own number, e.g. the label plus 3 for disk3.
                    daySegment.header().upset(null, "disk"+i, null, path -> {
                        return messageSource.getMessage("NVRDiskInfoExcel.disk", null, locale) + finalI;
                    });
                }
                for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {

                    Map<String, Object> map = new HashMap<>();
                    map.put("depName", diskStatusNewV2Vo.getDepName());
                    map.put("deviceName", diskStatusNewV2Vo.getDeviceStatusName());
                    map.put("mac", diskStatusNewV2Vo.getMac());
                    Map<Integer, List<DiskTimeStatus>> diskTimeStatusList = diskStatusNewV2Vo.getDiskTimeStatusList();
                    if(Util.isNotEmpty(diskTimeStatusList)){
                        // For each disk only the first status dated on this day is used. The plain
                        // break leaves the inner loop and moves on to the next disk.
                        for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskTimeStatusList.entrySet()) {
                            List<DiskTimeStatus> value = entry.getValue();
                            for (DiskTimeStatus diskTimeStatus : value) {
                                if (localDate.isEqual(diskTimeStatus.getTime())) {
                                    // diskStatusName returns null for a null or unlisted code. The
                                    // key is then present with a null value, so the '-' fill below
                                    // does not replace it.
                                    map.put("disk" + diskTimeStatus.getDiskNum(), diskStatusName(diskTimeStatus.getStatus(), type, locale));
                                    break;
                                }
                            }
                        }
                    }
                    // Disks this device lacks get '-', so every row carries all keys from disk1 to
                    // diskN.
                    for (int i = 1; i <= fianlMaxSize; i++) {
                        if (!map.containsKey("disk"+i)) {
                            map.put("disk"+i, "-");
                        }
                    }
                    daySegment.append(map);

                }
                daySegment.commit();
            }
            // Range merging is enabled on the whole store only in the type 1 layout.
            outStore.feature().supportRangeMerge(true);
        }

        // Type 2 writes no summary sheet; each day sheet holds one row per device, in the order
        // the data arrived.
        if (type == 2) {
            for (final LocalDate localDate : dateList) {
                //第一次当前天当sheet
                OutStore.SegmentWriter daySegment = outStore.createSegment(localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                daySegment.header().all(SimpleDiskInfoExcel.class, path -> {
                    return messageSource.getMessage(path, null, locale);
                });
                for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {
                    SimpleDiskInfoExcel simpleDiskInfoExcel = new SimpleDiskInfoExcel();
                    simpleDiskInfoExcel.setDeptName(diskStatusNewV2Vo.getDepName());
                    simpleDiskInfoExcel.setDeviceName(diskStatusNewV2Vo.getDeviceStatusName());
                    simpleDiskInfoExcel.setMac(diskStatusNewV2Vo.getMac());
                    simpleDiskInfoExcel.setTotalSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getTotalSpaceFormat()));
                    simpleDiskInfoExcel.setUseSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getUseSpaceFormat()));
                    Map<Integer, List<DiskTimeStatus>> diskTimeStatusList = diskStatusNewV2Vo.getDiskTimeStatusList();
                    if(Util.isNotEmpty(diskTimeStatusList)) {
                        // the first status found for this day is used
                        entryLoop:
                        for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskTimeStatusList.entrySet()) {
                            List<DiskTimeStatus> value = entry.getValue();
                            for (DiskTimeStatus diskTimeStatus : value) {
                                if (localDate.isEqual(diskTimeStatus.getTime())) {
                                    simpleDiskInfoExcel.setSdStatus(diskStatusName(diskTimeStatus.getStatus(), type, locale));
                                    // The labeled break ends the search over all disks, so a later
                                    // map entry cannot overwrite sdStatus for this day.
                                    break entryLoop;
                                }
                            }
                        }
                    }
                    daySegment.append(simpleDiskInfoExcel);
                }
                daySegment.commit();
            }
            // Only types 2 and 3 set a fixed file name and cell borders; type 1 sets neither.
            outStore.fileName("网关设备存储报表");
            outStore.feature().supportBorder(true);
        }
        if (type == 3) {
            for (final LocalDate localDate : dateList) {
                //第一次当前天当sheet
                OutStore.SegmentWriter daySegment = outStore.createSegment(localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                daySegment.header().all(ThirdDiskInfoExcel.class, path -> {
                    return messageSource.getMessage(path, null, locale);
                });
                for (DiskStatusNewV2Vo diskStatusNewV2Vo : data) {
                    ThirdDiskInfoExcel thirdDiskInfoExcel = new ThirdDiskInfoExcel();
                    thirdDiskInfoExcel.setDeptName(diskStatusNewV2Vo.getDepName());
                    thirdDiskInfoExcel.setDeviceName(diskStatusNewV2Vo.getDeviceStatusName());
                    thirdDiskInfoExcel.setMac(diskStatusNewV2Vo.getMac());
                    thirdDiskInfoExcel.setTotalSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getTotalSpaceFormat()));
                    thirdDiskInfoExcel.setUseSpace(Util.ByteSizeUnit.numPartOf(diskStatusNewV2Vo.getUseSpaceFormat()));

                    // Device type 4 gets one fixed source label; every other device type,
                    // including null, gets the other label.
                    if(Objects.equals(diskStatusNewV2Vo.getDeviceType(), 4)){
                        thirdDiskInfoExcel.setDeviceSource("萤石");
                    }else{
                        thirdDiskInfoExcel.setDeviceSource("乐橙");
                    }

                    Map<Integer, List<DiskTimeStatus>> diskTimeStatusList = diskStatusNewV2Vo.getDiskTimeStatusList();
                    if(Util.isNotEmpty(diskTimeStatusList)) {
                        // the first status found for this day is used
                        entryLoop:
                        for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskTimeStatusList.entrySet()) {
                            List<DiskTimeStatus> value = entry.getValue();
                            for (DiskTimeStatus diskTimeStatus : value) {
                                if (localDate.isEqual(diskTimeStatus.getTime())) {
                                    thirdDiskInfoExcel.setSdStatus(diskStatusName(diskTimeStatus.getStatus(), type, locale));
                                    break entryLoop;
                                }
                            }
                        }
                    }
                    daySegment.append(thirdDiskInfoExcel);
                }
                daySegment.commit();
            }
            outStore.fileName("三方设备存储报表");
            outStore.feature().supportBorder(true);
        }
    }

    /**
     * Maps a numeric disk status to a localized label, and the codes mean different things per
     * type. -1 is nexit in both tables, but 0 is Normal for type 1 and nInstall for types 2 and 3.
     * Likewise 3 is Uninitialized for type 1 yet Normal for types 2 and 3. A null status, an
     * unlisted code or any other type returns null.
     */
    private String diskStatusName(Integer status, int type, Locale locale) {
        if (status == null) {
            return null;
        }
        if (type == 1) {
            // A compare2 result of 0 is treated as equality with the listed code.
            if (Util.compare2(status, -1) == 0) {
                return messageSource.getMessage("disk.status.nexit", null, locale);
            } else if (Util.compare2(status, 0) == 0) {
                return messageSource.getMessage("disk.status.Normal", null, locale);
            } else if (Util.compare2(status, 1) == 0 || Util.compare2(status, 2) == 0) {
                return messageSource.getMessage("disk.status.Anomaly", null, locale);
            } else if (Util.compare2(status, 3) == 0) {
                return messageSource.getMessage("disk.status.Uninitialized", null, locale);
            } else if (Util.compare2(status, 4) == 0) {
                return messageSource.getMessage("disk.status.nInstall", null, locale);
            }
        } else if (type == 2 || type == 3) {
            if (Util.compare2(status, -1) == 0) {
                return messageSource.getMessage("disk.status.nexit", null, locale);
            } else if (Util.compare2(status, 0) == 0) {
                return messageSource.getMessage("disk.status.nInstall", null, locale);
            } else if (Util.compare2(status, 1) == 0) {
                return messageSource.getMessage("disk.status.Anomaly", null, locale);
            } else if (Util.compare2(status, 2) == 0 || Util.compare2(status, 3) == 0) {
                return messageSource.getMessage("disk.status.Normal", null, locale);
            } else if (Util.compare2(status, 4) == 0) {
                return messageSource.getMessage("disk.status.Uninitialized", null, locale);
            }
        }
        return null;
    }

    @Override
    public ExportTaskInfoProvider exportTaskInfoProvider(final DiskInfoReportParam requestParamBody, final Session session) {
        // The task name uses the param's locale as it is, without the Locale.CHINA fallback that
        // execute applies.
        return new ExportTaskInfoProvider() {
            @Override
            public String name() {
                return messageSource.getMessage("NVRDiskInfoExcel.exportName", null, requestParamBody.getLocale());
            }
        };
    }
}
