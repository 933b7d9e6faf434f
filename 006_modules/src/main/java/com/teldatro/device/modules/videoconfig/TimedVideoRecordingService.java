/*
 * Declares two operations that are each scoped by a user id: one lists timed-recording view
 * objects for a query object, and one applies one recording schedule to a batch of devices.
 */
package com.teldatro.device.modules.videoconfig;

import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingBatchConfigMo;
import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingMo;
import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingVo;

import java.util.List;

public interface TimedVideoRecordingService {
    List<TimedVideoRecordingVo> getList(TimedVideoRecordingMo mo, Integer userId);

    void batchConfig(TimedVideoRecordingBatchConfigMo mo, Integer userId);
}
