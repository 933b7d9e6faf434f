/*
 * Contract for recording device offline events and reading them back, either as one page for
 * display or streamed row by row into an export segment.
 */
package com.teldatro.device.modules.reportOfflineDetail.service;

import com.teldatro.device.modules.reportOfflineDetail.model.mo.DeviceOfflineDetailMo;
import com.teldatro.device.modules.reportOfflineDetail.model.vo.DeviceOfflineDetailVo;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.service.dto.CommonPage;

public interface DeviceOfflineReportService {

    void addLog(String mac, Long onlineTimestamp, Long offlineTimestamp, String offlineType, Long offlineSecond);

    CommonPage<DeviceOfflineDetailVo> getDeviceOfflineDetailList(DeviceOfflineDetailMo mo);

    /**
     * Returns nothing; all results go to the given segment writer.
     */
    void getDeviceOfflineDetailList4Report(DeviceOfflineDetailMo mo, OutStore.SegmentWriter segmentWriter);
}
