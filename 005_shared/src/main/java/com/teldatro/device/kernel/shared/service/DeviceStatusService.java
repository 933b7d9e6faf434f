/*
 * Declares DeviceStatus reads by group, by single id and by a list of ids.
 */
package com.teldatro.device.kernel.shared.service;

import com.teldatro.device.kernel.shared.model.mysql.DeviceStatus;

import java.util.List;

public interface DeviceStatusService {

  /**
   * 根据 groupId 获取设备列表
   *
   * @param groupId
   * @return
   */
  List<DeviceStatus> listDevice(Integer groupId);

  DeviceStatus getById(Integer id);

  List<DeviceStatus> getDeviceStatusListByIds(List<Integer> ids);
}
