package com.teldatro.device.kernel.shared.service;

import com.teldatro.device.kernel.shared.model.DiskTimeStatus;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

/**
 * Result keys: each disk index for type 1, and the single key 0 for types 2 and 3. Any other type
 * gives an empty map.
 */
public interface DeviceDiskService {
  /**
   * 硬盘的运行状态
   *
   * @param startTime
   * @param endTime
   * @param type
   * @param deviceStatusId
   * @param serialNumber
   * @param diskNum 硬盘的数量
   * @param deptId
   * @return
   */
  Map<Integer, List<DiskTimeStatus>> diskNumStatus(
      LocalDateTime startTime,
      LocalDateTime endTime,
      Integer type,
      Integer deviceStatusId,
      String serialNumber,
      Integer diskNum,
      Integer deptId);
}
