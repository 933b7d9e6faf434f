package com.teldatro.device.modules.forshopwebcore;

import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusModel;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.OcrDeviceAreaConfigPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.PlateDeviceDto;

import java.util.Date;
import java.util.List;

/**
 * Device lookups keyed by mac, department or group. R2 and CW are used as the mapper defines them.
 */
public interface DeviceStatusModelService {

     /**
     * 获取摄像机设备Id
     * @param id
     * @return
     */
    Integer getDeviceIdByDeviceInfoId(Integer id);


    /**
     * 获取企业有r2的部门列表
     * @param groupId
     * @return
     */
    List<Integer> getHasR2DepsByGroupId(Integer groupId);

    /**
     * 从传入列表中,筛选出z企业有摄像机无r2设备的部门设备
     * @param depIdList
     * @param groupId
     * @return
     */
    List<Integer> getHasCwNoR2DepList(List<Integer> depIdList, Integer groupId);

    /**
     * Resolves a single CW device record for the given mac.
     */
    DeviceStatusModel getCWDeviceByMac(String mac);


    /**
     * 获取企业有r2的部门列表
     * @param depIds
     * @return
     */
    List<Integer> getHasR2DepsByGroupIds(List<Integer> depIds);

    /**
     * Writes the dto's status fields to the device row identified by its id.
     */
    void updateDeviceStatusById(PlateDeviceDto dto);

    /**
     * 汇总离线设备
     * @param lastSyncTime
     * @param deviceTypes
     * @param removeList
     * @return
     */
    List<PlateDeviceDto> getOfflineDevcies(Date lastSyncTime, List<String> deviceTypes,List<Integer> removeList);

    /**
     * 通过mac,组装分组列表
     * @param mac
     * @return
     */
    List<OcrDeviceAreaConfigPojo> getGroupByMac(String mac);

    /**
     * 获取指定mac,设备列表详情
     * @param mac
     * @param deviceType
     * @return
     */
    DeviceStatusModel getDeviceByMacAndDeviceType(String mac,Integer  deviceType);

    /**
     * 从数据中，批量取出所有指定mac,指定type类型的设备
     * @param macList
     * @param deviceType
     * @return
     */
    List<Integer> getDeviceIdListByMacList(List<String> macList,Integer  deviceType);

    /**
     * 根据设备id,获取车牌设备详情
     * @param id
     * @return
     */
    List<PlateDeviceDto> getDeviceInfoById(Integer id);

    /**
     * 批量获取各类离线车牌设备列表
     * (即根据设备类型,筛选出相应的车牌,而不是离线设备列表{不管类型})
     * @param lastTime
     * @param types
     * @return
     */
    List<PlateDeviceDto>  getOfflineDevcieListByTypeList(Date lastTime,List<String> types);

    /**
     * 根据mac地址获取车牌设备列表
     * (通过mac,与设备类型,在所有设备中查找出符合条件的所有设备)
     * @param mac
     * @param bitMaskType
     * @return
     */
    List<PlateDeviceDto> getPlateDeviceByMacAndDType(String mac,Integer bitMaskType);

}
