/*
 * Lombok data holder bundling the values the job passes to getRecDaily, plus department and group
 * ids.
 */
package com.teldatro.device.modules.reportvideo.job;

import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
public class VideoTimeGet implements Model {
    private String nvrMac;
    String nvrExtendCapacity;
    String ipcMac;
    Integer channelId;
    Long startTimeSec;
    Long endTimeSec;
    Integer platformId;
    private int deptId;
    private int groupId;
}
