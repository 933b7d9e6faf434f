package com.teldatro.device.modules.platform;

import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.modules.platform.mysql.dto.DeviceForGbDto;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Count maps leave out departments without devices, so a missing key means zero and not an error.
 * Device id and device info id are separate keys with their own methods, so a method must be given
 * the kind of id its name asks for. The updateDeviceName overload that takes groupId also scopes
 * the change by that group. The maximum id, count and all-id methods are described as covering
 * only valid devices, and sampleDeviceIdsByPivot draws ids relative to a pivot id, with gte
 * choosing the side of the pivot. Department and group lists may be large, so callers should
 * expect result sizes to follow the input.
 */
public interface DeviceNewService {

    /**
     * 获取部门下的设备数量map，没有数据的部门不存在
     *
     * @param depIds 部门id列表
     * @return 部门id->设备数量map
     */
    Map<Integer, Integer> getDepDeviceNum(List<Integer> depIds);

    /**
     * 获取部门下的设备数量map，没有数据的部门不存在
     *
     * @param groupId 集团id
     * @return 部门id->设备数量map
     */
    Map<Integer, Integer> getDepDeviceNumByGroupId(Integer groupId);

    /**
     * 获取部门设备id
     *
     * @param depId 部门id
     * @return 设备id列表
     */
    List<Integer> getDepDeviceIdList(Integer depId);

    /**
     * 获取设备列表
     *
     * @param deviceInfoIds
     * @return
     */
    List<Devices> getDeviceListByDeviceInfoIdList(List<Integer> deviceInfoIds);


    /**
     * 获取设备列表
     *
     * @param groupId 集团id
     * @return 设备列表
     */
    List<Devices> getDeviceList(Integer groupId);

    /**
     * 根据部门id列表与groupId获取设备列表
     *
     * @param depIds  部门id
     * @param groupId 集团id
     * @return 设备列表
     */
    List<Devices> getDeviceListByDepIdListAndGroupId(@NotNull List<Integer> depIds, @NotNull Integer groupId);

    /**
     * 根据设备名称获取设备部门id列表
     *
     * @param groupId    集团id
     * @param deviceName 设备名称
     * @return 部门id列表
     */
    List<Integer> getDepIdListByDeviceName(String deviceName, Integer groupId);

    /**
     * 根据设备id获取设备信息
     *
     * @param id 设备id
     * @return 设备信息
     */
    Devices getDeviceById(Integer id);

    /**
     * 插入设备
     *
     * @param devices 设备信息
     */
    void insert(Devices devices);

    /**
     * 根据设备信息id更新删除标志
     *
     * @param deviceInfoId 设备信息id
     */
    void updateDelFlagByDeviceInfoId(Integer deviceInfoId, Integer delFlag);

    /**
     * 获取当前group所有设备数量
     *
     * @param groupId 集团id
     * @return 设备数量
     */
    Long getGroupDeviceNum(Integer groupId);

    /**
     * 迁移设备
     *
     * @param origin 迁出集团
     * @param target 迁入集团
     * @param userId 操作人
     */
    void deviceEnterpriseMigration(Integer origin, Integer target, Integer userId);

    /**
     * 根据部门返回设备信息和macs
     *
     * @param groupId 集团id
     * @param depIds  部门
     * @return 设备信息和macs
     */
    Map<Integer, String> getDepDeviceAndMacMap(@NotNull Integer groupId, @NotNull List<Integer> depIds);

    /**
     * 获取回放设备id
     *
     * @param deviceInfoId 设备id
     * @return 回放设备id
     */
    Integer getPlayBackDeviceId(Integer deviceInfoId);

    /**
     * 根据设备信息id修改设备名称
     *
     * @param deviceName   设备名称
     * @param deviceInfoId 设备信息id
     */
    void updateDeviceName(String deviceName, Integer deviceInfoId);

    /**
     * 根据设备信息id及集团id修改设备名称
     *
     * @param deviceName   设备名称
     * @param deviceInfoId 设备信息id
     * @param groupId      集团id
     */
    void updateDeviceName(String deviceName, Integer deviceInfoId, Integer groupId);

    /**
     * 根据设备信息id修改设备面部区域展示标志
     *
     * @param deviceInfoId    设备信息id
     * @param showPfAreaFlag  设备面部区域展示标志
     */
    void updateShowPfAreaFlag(Integer deviceInfoId, Integer showPfAreaFlag);


    /**
     *  指定多个设备id ，返回设备信息
     * @param ids
     * @return
     */
    List<Devices> getDevices(List<Integer> ids);

    /**
     * 根据部门id列表获取设备列表
     *
     * @param depIds 部门id列表
     * @return 设备列表
     */
    List<Devices> getDeviceListByDepIds(List<Integer> depIds);


    /**
     * 根据设备信息id获取设备信息
     *
     * @param deviceInfoId
     * @return 设备信息
     */
    Devices getDeviceByDeviceInfoId(Integer deviceInfoId);

    /**
     *  获取随机指定数量设备id
     * @param pivotId
     * @param limit
     * @param gte
     * @return
     */
    List<Integer> sampleDeviceIdsByPivot(Long pivotId, Integer limit, Boolean gte);

    /**
     *  获取最大的设备Id 从有效设备中
     * @return
     */
    Long getMaxDeviceId();


    /**
     *  获取有效设备数量
     * @return
     */
    Long getValidDeviceCount();

    /**
     *  获取所有有效的设备Id
     * @return
     */
    List<Integer> getAllValidDeviceIds();


    /**
     *  根据集团id 与 mac
     *  模糊查询设备列表
     * @param groupId
     * @param mac
     */
    List<DeviceForGbDto> getDeviceForGbDtoList(Integer groupId,String mac,String deviceName,List<Integer> depId);

    List<Devices> getDevicesListByGroupId(Integer groupId);
}
