/*
 * Turns daily disk status history rows into per-day timelines. diskNumStatus expands the range
 * into whole days, loads the matching rows, regroups them by disk index, and emits one entry per
 * day even where no row exists. Types 1 and 2 filter by device status id and type 3 by department
 * and serial number. Type 1 keeps a list per disk, while types 2 and 3 merge everything into one
 * list under key 0.
 */
package com.teldatro.device.modules.reportdisk;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.modules.reportdisk.mysql.DiskStatusHistory;
import com.teldatro.device.modules.reportdisk.mysql.DiskStatusHistoryMapper;
import com.teldatro.kernel.shared.Util;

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

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceDiskServiceImpl implements DeviceDiskService {

    @Autowired
    private DiskStatusHistoryMapper diskStatusHistoryMapper;

    @Override
    public Map<Integer, List<DiskTimeStatus>> diskNumStatus(LocalDateTime startTime, LocalDateTime endTime,
                                                            Integer type, Integer deviceStatusId, String serialNumber,Integer diskNum,Integer deptId) {
        // Only the calendar date of each bound counts and times of day are dropped, so the range
        // covers whole days inclusive at both ends.
        LocalDate startTimeLocalDate = startTime.toLocalDate();
        LocalDate endTimeLocalDate = endTime.toLocalDate();

        // 计算日期差并加一天
        long days = ChronoUnit.DAYS.between(startTimeLocalDate, endTimeLocalDate) + 1;

        // 生成查询区间内的日期列表
        List<LocalDate> dateList = new ArrayList<>();
        // Example: an end two days after the start gives days = 2 + 1 = 3 and dates D, D+1, D+2.
        // An end before the start gives no dates, so every list built below is empty.
        for (int i = 0; i < days; i++) {
            dateList.add(startTimeLocalDate.plusDays(i));
        }

        // 初始化数据结构
        Map<Integer, List<DiskTimeStatus>> statusListMap = new HashMap<>();

        // 查询数据库
        LambdaQueryWrapper<DiskStatusHistory> queryWrapper = new LambdaQueryWrapper<DiskStatusHistory>()
                .ge(DiskStatusHistory::getCreateAt, startTimeLocalDate)
                .le(DiskStatusHistory::getCreateAt, endTimeLocalDate);
        // type is unboxed here, so a null type throws NullPointerException. Any type other than 1,
        // 2 or 3 still queries by department and serial, but no branch fills the result, so the
        // map comes back empty.
        if (type == 1 || type == 2) {
            queryWrapper.eq(DiskStatusHistory::getDeviceStatusId, deviceStatusId);
        } else {
            queryWrapper.eq(DiskStatusHistory::getDepId, deptId);
            queryWrapper.eq(DiskStatusHistory::getSerialNumber, serialNumber);
        }
        queryWrapper.orderByAsc(DiskStatusHistory::getCreateAt);
        List<DiskStatusHistory> diskStatusHistories = diskStatusHistoryMapper.selectList(queryWrapper);
        // List.sort is stable, so after this reorder by disk index each disk's rows keep the
        // ascending day order from the query.
        diskStatusHistories.sort(Comparator.comparing(DiskStatusHistory::getDiskIndex));
        if (type == 1) {
            // 处理 diskStatusHistories 数据
            Map<Integer, Map<LocalDate, Integer>> map = new LinkedHashMap<>();
            for (DiskStatusHistory item : diskStatusHistories) {
                Integer diskIndex = item.getDiskIndex();
                // Rows arrive sorted by disk index, so the LinkedHashMap keeps disks in ascending
                // index order. A second row for the same disk and day overwrites the first.
                map.computeIfAbsent(diskIndex, k -> new HashMap<>()).put(item.getCreateAt(), item.getStatus());
            }
            List<Integer> keyList = new ArrayList<>(map.keySet());
            // 获取前 diskNum 的 diskIndex 列表
            List<Integer> diskIndexList = keyList.subList(0, Math.min(diskNum, keyList.size()));

            // 遍历 diskIndexList，处理状态数据
            for (Integer i : diskIndexList) {
                LinkedList<DiskTimeStatus> list = new LinkedList<>();
                Map<LocalDate, Integer> localDateIntegerMap = map.get(i);
                for (LocalDate date : dateList) {
                    Integer status = localDateIntegerMap == null ? null : localDateIntegerMap.get(date);
                    DiskTimeStatus diskTimeStatus = new DiskTimeStatus();
                    diskTimeStatus.setDiskNum(i);
                    diskTimeStatus.setTime(date);
                    diskTimeStatus.setStatus(Util.convert2Self(status, -1));
                    diskTimeStatus.setMiss(localDateIntegerMap == null);
                    list.add(diskTimeStatus);
                }
                statusListMap.put(i, list);
            }
        } else if (type == 2 || type == 3) {
            // 处理 diskStatusHistories 数据
            Map<LocalDate, Integer> map = new HashMap<>();
            for (DiskStatusHistory item : diskStatusHistories) {
                // Disk index is ignored here. When several rows share a day, the row with the
                // highest disk index wins because it comes last after the sort.
                map.put(item.getCreateAt(), item.getStatus());
            }
            LinkedList<DiskTimeStatus> list = new LinkedList<>();
            for (LocalDate date : dateList) {
                Integer status = map.get(date);
                DiskTimeStatus diskTimeStatus = new DiskTimeStatus();
                diskTimeStatus.setDiskNum(1);
                diskTimeStatus.setTime(date);
                diskTimeStatus.setStatus(Util.convert2Self(status, -1));
                list.add(diskTimeStatus);
            }
            statusListMap.put(0, list);
        }
        return statusListMap;
    }


}
