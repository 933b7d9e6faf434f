/*
 * Builds per-day disk status timelines from stored disk status history, either for one device or
 * for one department and serial number. diskNumStatus first expands the inclusive date range into
 * a list of days. It then loads the history rows for that range through DiskStatusHistoryMapper.
 * Finally it fills one DiskTimeStatus per day, either per disk (type 1) or as one merged series
 * (types 2 to 4).
 */
package com.teldatro.device.modules.reportdisk;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.reportdisk.mysql.DiskStatusHistory;
import com.teldatro.device.modules.reportdisk.mysql.DiskStatusHistoryMapper;
import com.teldatro.kernel.shared.Util;

import jakarta.annotation.Resource;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.stereotype.Service;

@Service
public class DeviceDiskServiceImpl implements DeviceDiskService {

    @Resource
    private DiskStatusHistoryMapper diskStatusHistoryMapper;

    @Override
    public Map<Integer, List<DiskTimeStatus>> diskNumStatus(LocalDateTime startTime, LocalDateTime endTime, Integer type, Integer deviceStatusId, String serialNumber, Integer diskNum, Integer deptId) {
        LocalDate startTimeLocalDate = startTime.toLocalDate();
        LocalDate endTimeLocalDate = endTime.toLocalDate();
        // The range is inclusive and times of day are dropped, so day 1 to day 3 gives 2 + 1 = 3
        // dates.
        long days = ChronoUnit.DAYS.between(startTimeLocalDate, endTimeLocalDate) + 1;

        List<LocalDate> dateList = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            dateList.add(startTimeLocalDate.plusDays(i));
        }
        Map<Integer, List<DiskTimeStatus>> statusListMap = new HashMap<>();
        LambdaQueryWrapper<DiskStatusHistory> queryWrapper = new LambdaQueryWrapper<>();
        // Both bounds are compared as dates, so records dated on the start day and on the end day
        // are both included.
        queryWrapper.ge(DiskStatusHistory::getCreateAt, startTimeLocalDate).le(DiskStatusHistory::getCreateAt, endTimeLocalDate);
        // Types 1 and 2 select by device status id; any other type, including null, filters by
        // department and serial number.
        if (Objects.equals(type, 1) || Objects.equals(type, 2)) {
            queryWrapper.eq(DiskStatusHistory::getDeviceStatusId, deviceStatusId);
        } else {
            queryWrapper.eq(DiskStatusHistory::getDepId, deptId);
            queryWrapper.eq(DiskStatusHistory::getSerialNumber, serialNumber);
        }
        queryWrapper.orderByAsc(DiskStatusHistory::getCreateAt);
        List<DiskStatusHistory> diskStatusHistories = diskStatusHistoryMapper.selectList(queryWrapper);
        // List.sort is stable, so each disk's rows keep the ascending createAt order from the
        // query. When one disk has two rows for the same day, the later row overwrites the earlier
        // one in the maps below.
        diskStatusHistories.sort(Comparator.comparing(DiskStatusHistory::getDiskIndex));

        if (Objects.equals(type, 1)) {
            // Insertion order follows the ascending disk index from the sort, and that order
            // decides which disks survive the diskNum cut.
            Map<Integer, Map<LocalDate, Integer>> map = new LinkedHashMap<>();
            for (DiskStatusHistory item : diskStatusHistories) {
                Integer diskIndex = item.getDiskIndex();
                map.computeIfAbsent(diskIndex, k -> new HashMap<>())
                        .put(item.getCreateAt(), item.getStatus());
            }

            List<Integer> keyList = new ArrayList<>(map.keySet());
            // Only the first diskNum indexes are kept: with indexes 1, 2 and 5 and diskNum 2,
            // disks 1 and 2 are returned. diskNum is unboxed here, so it must be non-null.
            List<Integer> diskIndexList = keyList.subList(0, Math.min(diskNum, keyList.size()));
            for (Integer i : diskIndexList) {
                LinkedList<DiskTimeStatus> list = new LinkedList<>();
                Map<LocalDate, Integer> localDateIntegerMap = map.get(i);
                for (LocalDate date : dateList) {
                    Integer status = localDateIntegerMap == null ? null : localDateIntegerMap.get(date);
                    DiskTimeStatus diskTimeStatus = new DiskTimeStatus();
                    diskTimeStatus.setDiskNum(i);
                    diskTimeStatus.setTime(date);
                    // A day with no record for this disk has a null status and is passed to
                    // convert2Self with -1 as the fallback.
                    diskTimeStatus.setStatus(Util.convert2Self(status, -1));
                    diskTimeStatus.setMiss(localDateIntegerMap == null);
                    list.add(diskTimeStatus);
                }
                statusListMap.put(i, list);
            }
        } else if (Objects.equals(type, 2) || Objects.equals(type, 3) || Objects.equals(type, 4)) {
            Map<LocalDate, Integer> map = new HashMap<>();
            for (DiskStatusHistory item : diskStatusHistories) {
                // All disks share one date map. Because rows arrive sorted by disk index, the row
                // from the highest disk index wins for each day.
                map.put(item.getCreateAt(), item.getStatus());
            }
            LinkedList<DiskTimeStatus> list = new LinkedList<>();
            for (final LocalDate date : dateList) {
                Integer status = map.get(date);
                DiskTimeStatus diskTimeStatus = new DiskTimeStatus();
                diskTimeStatus.setDiskNum(1);
                diskTimeStatus.setTime(date);
                diskTimeStatus.setStatus(Util.convert2Self(status, -1));
                list.add(diskTimeStatus);
            }
            // The merged series is stored under key 0 while each entry carries disk number 1; any
            // other type leaves the result map empty.
            statusListMap.put(0, list);
        }

        return statusListMap;
    }
}
