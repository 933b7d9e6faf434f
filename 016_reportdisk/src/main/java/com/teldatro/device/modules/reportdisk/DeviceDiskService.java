/*
 * Contract for per-day disk status timelines over a date range, returned as lists keyed by disk,
 * with filtering and grouping chosen by type.
 */
package com.teldatro.device.modules.reportdisk;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public interface DeviceDiskService {
    Map<Integer, List<DiskTimeStatus>> diskNumStatus(LocalDateTime startTime, LocalDateTime endTime,
                                                     Integer type, Integer deviceStatusId, String serialNumber,
                                                     Integer diskNum, Integer deptId);
}
