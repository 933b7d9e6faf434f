/*
 * Declares device queries scoped by group, department or id, including per-department device
 * counts.
 */
package com.teldatro.device.kernel.shared.service;

import com.teldatro.device.kernel.shared.model.mysql.Devices;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DeviceNewService {

  // 获取各个组织的设备数量
  Map<Integer, Integer> getDepDeviceNum(List<Integer> groupIds);

  // 根据组织id获取各个部门的设备数量
  Map<Integer, Integer> getDepDeviceNumByGroupId(Integer groupId);

  List<Integer> getDepDeviceIdList(Integer depId);


  /**
   * 获取设备列表
   *
   * @param groupId 集团id
   * @return List<Devices>
   */
  List<Devices> getDeviceList(Integer groupId);

  List<Devices> getDeviceListByDepIdListAndGroupId(
      @NotNull List<Integer> depIdList, @NotNull Integer groupId);

  /**
   * Answers with department ids rather than devices.
   */
  List<Integer> getDepIdListByDeviceName(String deviceName, Integer groupId);

  /**
   * 根据设备id获取设备
   *
   * @param id 设备id
   * @return Devices
   */
  Devices getDeviceById(Integer id);
}
