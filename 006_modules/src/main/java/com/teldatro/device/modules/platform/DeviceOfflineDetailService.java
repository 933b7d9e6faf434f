package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.mysql.DeviceOfflineDetail;

import java.time.LocalDateTime;
import java.util.List;

public interface DeviceOfflineDetailService {

    //添加设备上下线日志
    void addLog(String mac, Long onlineTimestamp, Long offlineTimestamp, String offlineType, Long offlineSecond);
    /**
     * Returns one page of offline records, filtered by devices, departments, group, time window,
     * offline types and offline seconds. pageNum and pageSize choose the page.
     */
    Page<DeviceOfflineDetail> getDeviceOfflineDetailList(List<Integer> deviceStatusIds, List<Integer> depIds, Integer groupId, LocalDateTime offlineStartTime, LocalDateTime offlineEndTime, List<String> offlineTypeList, Long minOfflineSecond, Long maxOfflineSecond, Long pageNum, Long pageSize);
}
