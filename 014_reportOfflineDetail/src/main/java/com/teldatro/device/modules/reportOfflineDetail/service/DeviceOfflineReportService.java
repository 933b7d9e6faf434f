/*
 * Declares the offline-report operations: log an offline event, return one page of offline records
 * for display, or stream all of them into an export segment.
 */
package com.teldatro.device.modules.reportOfflineDetail.service;

import com.teldatro.device.modules.reportOfflineDetail.model.mo.DeviceOfflineDetailMo;
import com.teldatro.device.modules.reportOfflineDetail.model.vo.DeviceOfflineDetailVo;
import com.teldatro.iohub.sdk.model.proto.OutStore;

import java.util.List;

public interface DeviceOfflineReportService {
    void addLog(String mac, Long onlineTimestamp, Long offlineTimestamp, String offlineType, Long offlineSecond);

    List<DeviceOfflineDetailVo> getDeviceOfflineDetailList(DeviceOfflineDetailMo mo);

    void getDeviceOfflineDetailList4Report(DeviceOfflineDetailMo mo, OutStore.SegmentWriter segmentWriter);
}
