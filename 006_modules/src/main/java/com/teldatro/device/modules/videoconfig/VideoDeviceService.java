/*
 * Declares video configuration operations scoped by user: a paged listing filtered by group,
 * organizations, name, online flag and device type, and an export of the same filters streamed to
 * a SegmentWriter with a LimitLogger. Both take a caller-supplied ExecutorService and Locale.
 * Configurations can be set singly or in batch, and each call returns a set result.
 */
package com.teldatro.device.modules.videoconfig;

import com.teldatro.device.modules.videoconfig.mo.DeviceStatusVideoConfigMo;
import com.teldatro.device.modules.videoconfig.mo.DeviceStatusVideoConfigSetResult;
import com.teldatro.device.modules.videoconfig.vo.DeviceStatusVideoConfigVo;
import com.teldatro.iohub.sdk.model.proto.LimitLogger;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.module.shared.PageModel;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

public interface VideoDeviceService {
    PageModel<DeviceStatusVideoConfigVo> getDeviceStatusVideoConfigList(Integer groupId, Integer userId, String organizeIds, Integer
            pageNum, Integer pageSize, String deviceName, Integer onlineFlag, String deviceType, ExecutorService executorService, Locale locale);//查询视频流畅度配置

    void exportDeviceStatusVideoConfigList(Integer groupId, Integer userId, String organizeIds, String deviceName, Integer onlineFlag, String deviceType, OutStore.SegmentWriter segmentWriter, LimitLogger limitLogger, ExecutorService executorService, Locale locale, Boolean needExportFlag);//导出视频流畅度配置

    /**
     * Returns one result per submitted configuration, so the caller can see the outcome for each
     * device separately.
     */
    List<DeviceStatusVideoConfigSetResult> batchSetDeviceStatusVideoConfig(Integer userId, List<DeviceStatusVideoConfigMo> configList);//批量设置视频配置

    DeviceStatusVideoConfigSetResult setDeviceStatusVideoConfig(Integer userId, DeviceStatusVideoConfigMo config);//设置视频配置
}
