/*
 * Records device offline periods and pages through them. addLog finds the device's status row by
 * MAC through DeviceStatusService. It copies that row's id, department and group onto each new
 * offline record, so stored records can later be filtered by those fields directly.
 * getDeviceOfflineDetailList builds a MyBatis-Plus query in which each filter applies only when
 * its argument is non-null or non-empty. It then returns one page, newest id first.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.mysql.DeviceOfflineDetail;
import com.teldatro.device.modules.platform.mysql.DeviceOfflineDetailMapper;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;

@Service
public class DeviceOfflineDetailServiceImpl  implements DeviceOfflineDetailService {

    @Resource
    private DeviceOfflineDetailMapper deviceOfflineDetailMapper;

    @Resource
    private DeviceStatusService deviceStatusService;

    @Override
    public void addLog(String mac, Long onlineTimestamp, Long offlineTimestamp, String offlineType, Long offlineSecond) {
        // When no status row matches the MAC, nothing is written and no error is raised, so the
        // caller gets no sign that the log was dropped.
        DeviceStatus deviceStatus = deviceStatusService.getMainDevice(mac,0);
        if (deviceStatus == null) {
            return;
        }
        DeviceOfflineDetail deviceOfflineDetail = new DeviceOfflineDetail();
        deviceOfflineDetail.setOnlineTimestamp(onlineTimestamp);
        deviceOfflineDetail.setOfflineTimestamp(offlineTimestamp);
        deviceOfflineDetail.setOfflineSecond(offlineSecond);
        deviceOfflineDetail.setOfflineType(offlineType);
        deviceOfflineDetail.setMac(mac);
        deviceOfflineDetail.setDeviceStatusId(deviceStatus.getId());
        deviceOfflineDetail.setDepId(deviceStatus.getDepId());
        deviceOfflineDetail.setGroupId(deviceStatus.getGroupId());
        // createTime is the server clock at insert time, independent of the online and offline
        // timestamps passed in.
        deviceOfflineDetail.setCreateTime(LocalDateTime.now());
        deviceOfflineDetailMapper.insert(deviceOfflineDetail);
    }

    @Override
    public Page<DeviceOfflineDetail> getDeviceOfflineDetailList(List<Integer> deviceStatusIds, List<Integer> depIds, Integer groupId, LocalDateTime offlineStartTime,
                                                                LocalDateTime offlineEndTime, List<String> offlineTypeList, Long minOfflineSecond, Long maxOfflineSecond,
                                                                Long pageNum, Long pageSize) {
        if (CollectionUtils.isNotEmpty(offlineTypeList)) {
            // Nulls and empty strings are dropped into a new list, so the later clear() works on
            // this copy and not on the caller's list. A non-empty list holding only blanks ends up
            // empty, and then no type filter applies.
            offlineTypeList = offlineTypeList.stream().filter(Objects::nonNull).filter(s -> !s.isEmpty()).collect(Collectors.toList());
        }
        String offlineType = null;
        // A single remaining type becomes an equality condition, and clearing the list switches
        // off the IN conditions. For example, ["A", null] filters to ["A"], giving offlineType "A"
        // with no IN clause.
        if (CollectionUtils.isNotEmpty(offlineTypeList) && offlineTypeList.size() == 1) {
            offlineType = offlineTypeList.getFirst();
            offlineTypeList.clear();
        }
        LambdaQueryWrapper<DeviceOfflineDetail> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.in(CollectionUtils.isNotEmpty(deviceStatusIds), DeviceOfflineDetail::getDeviceStatusId, deviceStatusIds)
                .in(CollectionUtils.isNotEmpty(depIds), DeviceOfflineDetail::getDepId, depIds)
                .eq(groupId != null, DeviceOfflineDetail::getGroupId, groupId)
                .ge(offlineStartTime != null, DeviceOfflineDetail::getOfflineTimestamp, offlineStartTime == null ? null : offlineStartTime.toEpochSecond(ZoneOffset.UTC))
                .le(offlineEndTime!= null, DeviceOfflineDetail::getOfflineTimestamp, offlineEndTime == null ? null : offlineEndTime.toEpochSecond(ZoneOffset.UTC))
                .in(CollectionUtils.isNotEmpty(offlineTypeList), DeviceOfflineDetail::getOfflineType, offlineTypeList)
                .ge(minOfflineSecond != null, DeviceOfflineDetail::getOfflineSecond, minOfflineSecond)
                .le(maxOfflineSecond != null, DeviceOfflineDetail::getOfflineSecond, maxOfflineSecond)
                .eq(StringUtils.isNotEmpty(offlineType), DeviceOfflineDetail::getOfflineType, offlineType)
                .in(CollectionUtils.isNotEmpty(offlineTypeList), DeviceOfflineDetail::getOfflineType, offlineTypeList)
                .orderByDesc(DeviceOfflineDetail::getId)
        ;
        // A missing page number defaults to 1 and a missing size to Integer.MAX_VALUE, which
        // returns every matching row on a single page.
        Page<DeviceOfflineDetail> page = new Page<>(pageNum == null ? 1 : pageNum,pageSize == null ? Integer.MAX_VALUE : pageSize);
        return deviceOfflineDetailMapper.selectPage(page,queryWrapper);
    }
}
