/*
 * Turns DiskStatusHistory rows into per-day disk status timelines, one entry for each calendar day
 * from start to end even where no row exists. Rows are loaded once through the MyBatis-Plus
 * mapper; type 1 yields one timeline per disk index, types 2 and 3 a single merged timeline.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.kernel.shared.mapper.DiskStatusHistoryMapper;
import com.teldatro.device.kernel.shared.model.DiskTimeStatus;
import com.teldatro.device.kernel.shared.model.mysql.DiskStatusHistory;
import com.teldatro.device.kernel.shared.service.DeviceDiskService;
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

  @Autowired private DiskStatusHistoryMapper diskStatusHistoryMapper;

  @Override
  public Map<Integer, List<DiskTimeStatus>> diskNumStatus(
      LocalDateTime startTime,
      LocalDateTime endTime,
      Integer type,
      Integer deviceStatusId,
      String serialNumber,
      Integer diskNum,
      Integer deptId) {
    LocalDate startTimeLocalDate = startTime.toLocalDate();
    LocalDate endTimeLocalDate = endTime.toLocalDate();
    // Both ends count: start day D and end day D+2 give 3 days; an end before the start gives
    // none, so every timeline is empty.
    long days = ChronoUnit.DAYS.between(startTimeLocalDate, endTimeLocalDate) + 1;
    List<LocalDate> dateList = new ArrayList<>();
    for (int i = 0; i < days; i++) {
      dateList.add(startTimeLocalDate.plusDays(i));
    }
    Map<Integer, List<DiskTimeStatus>> statusListMap = new HashMap<>();
    LambdaQueryWrapper<DiskStatusHistory> queryWrapper = new LambdaQueryWrapper<>();
    // Only the dates of startTime and endTime reach the query, so their time-of-day parts have no
    // effect.
    queryWrapper.ge(DiskStatusHistory::getCreateAt, startTimeLocalDate);
    queryWrapper.le(DiskStatusHistory::getCreateAt, endTimeLocalDate);
    if (type == 1 || type == 2) {
      queryWrapper.eq(DiskStatusHistory::getDeviceStatusId, deviceStatusId);
    } else {
      queryWrapper.eq(DiskStatusHistory::getDepId, deptId);
      queryWrapper.eq(DiskStatusHistory::getType, type);
      queryWrapper.eq(DiskStatusHistory::getSerialNumber, serialNumber);
    }
    queryWrapper.orderByAsc(DiskStatusHistory::getCreateAt);
    List<DiskStatusHistory> diskStatusHistories = diskStatusHistoryMapper.selectList(queryWrapper);
    // List.sort is stable, so after sorting by disk index each disk's rows stay in ascending
    // createAt order and a later row for the same day overwrites an earlier one.
    diskStatusHistories.sort(Comparator.comparing(DiskStatusHistory::getDiskIndex));

    if (type == 1) {
      // 按照 diskIndex 分组
      Map<Integer, Map<LocalDate, Integer>> map = new LinkedHashMap<>();
      for (DiskStatusHistory item : diskStatusHistories) {
        Integer diskIndex = item.getDiskIndex();
        map.computeIfAbsent(diskIndex, k -> new HashMap<>())
            .put(item.getCreateAt(), item.getStatus());
      }
      List<Integer> keyList = new ArrayList<>(map.keySet());
      // The sorted insertion order makes these the lowest indexes: disks 0, 1, 2 and 3 with
      // diskNum 2 give timelines for 0 and 1 only.
      List<Integer> diskIndexList = keyList.subList(0, Math.min(diskNum, keyList.size()));
      for (Integer i : diskIndexList) {
        LinkedList<DiskTimeStatus> list = new LinkedList<>();
        Map<LocalDate, Integer> localDateIntegerMap = map.get(i);
        for (LocalDate date : dateList) {
          Integer status = localDateIntegerMap == null ? null : localDateIntegerMap.get(date);
          DiskTimeStatus diskTimeStatus = new DiskTimeStatus();
          diskTimeStatus.setDiskNum(i);
          diskTimeStatus.setTime(date);
          diskTimeStatus.setStatus(Util.convert2Self(status, -1));
          // diskIndex 没有数据时标记为缺失
          diskTimeStatus.setMiss(localDateIntegerMap == null);
          list.add(diskTimeStatus);
        }
        statusListMap.put(i, list);
      }
    } else if (type == 2 || type == 3) {
      Map<LocalDate, Integer> map = new HashMap<>();
      for (DiskStatusHistory item : diskStatusHistories) {
        // Rows from all disks share one date key and the last in sorted order wins: disk 0 status
        // 1 and disk 1 status 0 on one day leave 0.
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
      // The single timeline sits under key 0 while each entry reports disk 1; any type other than
      // 1, 2 or 3 still runs the query but returns an empty map.
      statusListMap.put(0, list);
    }
    return statusListMap;
  }
}
