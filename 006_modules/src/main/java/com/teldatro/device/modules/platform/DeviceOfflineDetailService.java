package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.mysql.DeviceOfflineDetail;

import java.time.LocalDateTime;
import java.util.List;

public interface DeviceOfflineDetailService {

    //添加设备上下线日志
    void addLog(String  type,Long deviceId,Long groupId,String message,Long v);
    /**
     * Returns one page of offline records, filtered by departments, devices, offline type, time
     * window and reasons. current and size choose the page.
     */
    Page<DeviceOfflineDetail> getDeviceOfflineDetailList(List<Integer> depIdList, List<Integer> deviceIdList, Integer offlineType, LocalDateTime startTime, LocalDateTime endTime, List<String> reasonList, Long current, Long size, Long minId,Long maxId);
}
