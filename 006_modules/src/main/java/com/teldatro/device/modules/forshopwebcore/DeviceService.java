/*
 * Declares the device queries and updates used by the shop web core: lookups by MAC, device id,
 * department or enterprise that return status pojos or value objects, plus hotspot binding and
 * unbinding, alert saving and an initRandomCheck call returning an int. Only signatures are given
 * here, so null handling, result ordering and the meaning of the returned int come from the
 * implementing class.
 */
package com.teldatro.device.modules.forshopwebcore;

import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceAlertPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DevicesPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DevicesVo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.FaceDevicesVo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.IdAndNameVo;
import com.teldatro.device.modules.forshopwebcore.mysql.DeviceStatusForShopWebCore;
import com.teldatro.device.modules.forshopwebcore.mysql.DevicesForShopWebCore;

import java.util.List;

public interface DeviceService  {

    List<DeviceStatusPojo> getDeviceStatusListByMacList(List<String> macList);

    void bindHotspotDevice(DeviceStatusPojo update);

    void unbindEnterpriseHotspotMapByMapId(Integer mapId, Integer enterpriseId);

    List<DeviceStatusPojo> listHotspotDeviceByCondition(Integer enterpriseId, Integer deviceType);

    DeviceStatusPojo getDeviceStatusByDeviceId(Integer deviceId);

    /**
     * Unlike getDeviceStatusByDeviceId, this returns the entity type from the mysql package rather
     * than the SDK pojo.
     */
    DeviceStatusForShopWebCore getDeviceStatusById(Integer deviceId);

    List<DeviceStatusPojo> getValidDeviceByMac(String mac);

    DeviceStatusPojo getValidDeviceByMacOrMac1(String mac);

    List<DeviceStatusPojo> getEnterpriseCountDevices(Integer enterpriseId);

    List<FaceDevicesVo> getCountFaceDevices(Integer enterpriseId);

    DeviceAlertPojo getDeviceAlertById(Integer id);

    DeviceAlertPojo saveOrUpdateAlert(DeviceAlertPojo alert);

    DevicesPojo getDeviceById(Integer devicesId);

    List<DeviceStatusPojo> getCountDevicesByDepId(Integer departmentId);

    /**
     * Returns the mysql-package entity, while getDeviceById returns the SDK pojo for the same id
     * parameter.
     */
    DevicesForShopWebCore getDevicesById(Integer devicesId);

    List<DeviceStatusPojo> getHotspotDevicesByDepIds(List<Integer> collect);

    List<DeviceStatusPojo> getDeviceStatusListByDeviceIds(List<Integer> devicesIds);

    List<DeviceStatusPojo> getDeviceStatusByDepId(Integer departmentId, Integer deviceType);

    List<IdAndNameVo> selectIdAndName(List<Integer> deviceIds);

    List<DevicesVo> selectDevicesListBydepId(Integer id);

    int initRandomCheck(Integer cameraCheckDeviceId);
}
