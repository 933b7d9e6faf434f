/*
 * Spring service that reads and writes device status, device, face device and device alert rows
 * through four MyBatis-Plus mappers. It returns SDK pojo and VO copies to callers instead of the
 * persistence entities. Most read methods query a mapper, then copy each entity onto a fresh pojo
 * with BeanUtils.copyProperties, which matches properties by name, so properties not present on
 * both sides stay unset. Several methods simply forward to custom mapper queries, and the class
 * keeps no state besides the injected mappers.
 */
package com.teldatro.device.modules.forshopwebcore;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceAlertPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DevicesPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.DevicesVo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.FaceDevicesVo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.IdAndNameVo;
import com.teldatro.device.modules.forshopwebcore.mysql.DeviceAlertForShopWebCore;
import com.teldatro.device.modules.forshopwebcore.mysql.DeviceAlertForShopwebCoreMapper;
import com.teldatro.device.modules.forshopwebcore.mysql.DeviceStatusForShopWebCore;
import com.teldatro.device.modules.forshopwebcore.mysql.DeviceStatusForShopwebCoreMapper;
import com.teldatro.device.modules.forshopwebcore.mysql.DevicesForShopWebCore;
import com.teldatro.device.modules.forshopwebcore.mysql.DevicesForShopwebCoreMapper;
import com.teldatro.device.modules.forshopwebcore.mysql.FaceDevices;
import com.teldatro.device.modules.forshopwebcore.mysql.FaceDevicesMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class DeviceServiceImpl implements DeviceService {


    /**
     * Mappers are injected by field. deviceStatusMapper serves most methods; the other three back
     * the face device, devices and alert queries.
     */
    @Autowired
    private FaceDevicesMapper faceDevicesMapper;

    @Autowired
    private DeviceStatusForShopwebCoreMapper deviceStatusMapper;

    @Autowired
    private DevicesForShopwebCoreMapper devicesMapper;

    @Autowired
    private DeviceAlertForShopwebCoreMapper deviceAlertMapper;

    /**
     * Filters on mac IN macList AND isDelete = 0, so soft-deleted status rows are left out. When
     * no rows match it returns null rather than an empty list, unlike getValidDeviceByMac, so
     * callers must null-check the result.
     */
    @Override
    public List<DeviceStatusPojo> getDeviceStatusListByMacList(List<String> macList) {

        List<DeviceStatusForShopWebCore> list = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatusForShopWebCore>()
                .in(DeviceStatusForShopWebCore::getMac, macList)
                .eq(DeviceStatusForShopWebCore::getIsDelete, 0));
        if (!CollectionUtils.isEmpty(list)) {
            List<DeviceStatusPojo> result = new ArrayList<>();
            for (DeviceStatusForShopWebCore deviceStatusForShopWebCore : list) {
                DeviceStatusPojo pojo = new DeviceStatusPojo();
                BeanUtils.copyProperties(deviceStatusForShopWebCore, pojo);
                result.add(pojo);
            }
            return result;
        }
        return null;
    }

    @Override
    public void unbindEnterpriseHotspotMapByMapId(Integer enterpriseId, Integer mapId) {
        deviceStatusMapper.unbindEnterpriseHotspotMapByMapId(enterpriseId, mapId);
    }

    @Override
    public List<DeviceStatusPojo> listHotspotDeviceByCondition(Integer depId, Integer mapId) {
        // With both filters null the method returns an empty list and skips the mapper query
        // entirely.
        if (depId == null && mapId == null) {
            return new ArrayList<>();
        }
        return deviceStatusMapper.listHotspotDeviceByCondition(depId, mapId);
    }

    /**
     * Copies the pojo onto a new status entity and updates by its id, so the pojo must carry the
     * id of the row to change.
     */
    @Override
    public void bindHotspotDevice(DeviceStatusPojo pojo) {
        DeviceStatusForShopWebCore ds = new DeviceStatusForShopWebCore();
        BeanUtils.copyProperties(pojo, ds);
        deviceStatusMapper.updateById(ds);
    }

    @Override
    public DeviceStatusPojo getDeviceStatusByDeviceId(Integer deviceId) {
        // A null id returns null before any query is made.
        if (deviceId == null) {
            return null;
        }
        DeviceStatusForShopWebCore ds = this.getDeviceStatusById(deviceId);
        if (ds != null) {
            DeviceStatusPojo pojo = new DeviceStatusPojo();
            BeanUtils.copyProperties(ds, pojo);
            return pojo;
        }
        return null;
    }

    @Override
    public List<DeviceStatusPojo> getDeviceStatusListByDeviceIds(List<Integer> deviceIds) {
        // Status rows are fetched by primary key with no isDelete filter, unlike the mac lookups.
        List<DeviceStatusForShopWebCore> deviceStatusForShopWebCores = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatusForShopWebCore>()
                .in(DeviceStatusForShopWebCore::getId, deviceIds)
        );

        List<DeviceStatusPojo> result = new ArrayList<>();
        // Only deviceinfoId and id are selected from the devices table, since nothing else is
        // needed to build the lookup map.
        List<DevicesForShopWebCore> devicesForShopWebCores = devicesMapper.selectList(new LambdaQueryWrapper<DevicesForShopWebCore>()
                .in(DevicesForShopWebCore::getDeviceinfoId, deviceIds)
                .select(DevicesForShopWebCore::getDeviceinfoId, DevicesForShopWebCore::getId));
        // Maps a status id (the devices row's deviceinfoId) to that devices row's id. If two
        // devices rows share a deviceinfoId, the row read last wins.
        Map<Integer, Integer> dsIdAndVideoIdMap = new HashMap<>();

        if (!CollectionUtils.isEmpty(devicesForShopWebCores)) {
            for (DevicesForShopWebCore item : devicesForShopWebCores) {
                dsIdAndVideoIdMap.put(item.getDeviceinfoId(), item.getId());
            }
        }
        if (!CollectionUtils.isEmpty(deviceStatusForShopWebCores)) {

            for (DeviceStatusForShopWebCore deviceStatusForShopWebCore : deviceStatusForShopWebCores) {
                DeviceStatusPojo pojo = new DeviceStatusPojo();
                BeanUtils.copyProperties(deviceStatusForShopWebCore, pojo);
                Integer id = pojo.getId();
                // Example: ids [5, 7] with one devices row (deviceinfoId 5, id 12) gives videoId
                // 12 for status 5 and videoId null for status 7.
                pojo.setVideoId(dsIdAndVideoIdMap.get(id));
                result.add(pojo);
            }
        }
        return result;
    }

    @Override
    public List<DeviceStatusPojo> getDeviceStatusByDepId(Integer depId, Integer warningOpen) {
        // warningOpen is passed straight to the mapper unchecked, so any filtering on it happens
        // in the mapper query.
        return deviceStatusMapper.getDeviceStatusByDepId(depId,warningOpen);
    }

    @Override
    public DeviceStatusForShopWebCore getDeviceStatusById(Integer id) {
        return deviceStatusMapper.selectById(id);
    }

    @Override
    public List<DeviceStatusPojo> getValidDeviceByMac(String mac) {
        // Uses the same mac and isDelete = 0 filter as the mac-list lookup, but for one mac, and
        // returns an empty list when nothing matches.
        List<DeviceStatusForShopWebCore> list = deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatusForShopWebCore>().eq(DeviceStatusForShopWebCore::getMac, mac)
                .eq(DeviceStatusForShopWebCore::getIsDelete, 0));
        List<DeviceStatusPojo> result = new ArrayList<>();
        if (!CollectionUtils.isEmpty(list)) {
            for (DeviceStatusForShopWebCore deviceStatusForShopWebCore : list) {
                DeviceStatusPojo pojo = new DeviceStatusPojo();
                BeanUtils.copyProperties(deviceStatusForShopWebCore, pojo);
                result.add(pojo);
            }
        }

        return result;
    }

    @Override
    public DeviceStatusPojo getValidDeviceByMacOrMac1(String mac) {
        List<DeviceStatusForShopWebCore> deviceStatusForShopWebCoreList = deviceStatusMapper.getValidDeviceByMacOrMac1(mac);
        if (!CollectionUtils.isEmpty(deviceStatusForShopWebCoreList)) {
            DeviceStatusPojo pojo = new DeviceStatusPojo();
            // Only the first row of the mapper result is copied, so further matches are dropped;
            // no match yields null.
            BeanUtils.copyProperties(deviceStatusForShopWebCoreList.get(0), pojo);
            return pojo;
        }
        return null;
    }

    @Override
    public List<DeviceStatusPojo> getEnterpriseCountDevices(Integer groupId) {
        List<DeviceStatusForShopWebCore> deviceStatusForShopWebCoreList = deviceStatusMapper.getEnterpriseCountDevices(groupId);
        List<DeviceStatusPojo> pojoList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(deviceStatusForShopWebCoreList)) {

            for (DeviceStatusForShopWebCore deviceStatusForShopWebCore : deviceStatusForShopWebCoreList) {
                // PC8-B devices, compared ignoring case, are kept only when isPassengerFlow is
                // exactly 1. The null check comes first because comparing a null Integer with 1
                // would throw on unboxing. For example, PC8-B rows with flags 1, 0 and null keep
                // only the first, while rows of any other type pass through unchanged.
                if("PC8-B".equalsIgnoreCase(deviceStatusForShopWebCore.getDeviceType())){
                    if(deviceStatusForShopWebCore.getIsPassengerFlow() == null || deviceStatusForShopWebCore.getIsPassengerFlow() != 1){
                        continue;
                    }
                }
                DeviceStatusPojo pojo = new DeviceStatusPojo();
                BeanUtils.copyProperties(deviceStatusForShopWebCore, pojo);
                pojoList.add(pojo);
            }
        }
        return pojoList;
    }

    @Override
    public List<FaceDevicesVo> getCountFaceDevices(Integer groupId) {
        List<FaceDevices> faceDevicesList = faceDevicesMapper.getCountFaceDevices(groupId);
        List<FaceDevicesVo> voList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(faceDevicesList)) {

            for (FaceDevices faceDevices : faceDevicesList) {
                FaceDevicesVo vo = new FaceDevicesVo();
                BeanUtils.copyProperties(faceDevices, vo);
                voList.add(vo);
            }
        }

        return voList;
    }

    @Override
    public DeviceAlertPojo getDeviceAlertById(Integer alertId) {
        // A missing alert row gives null.
        DeviceAlertForShopWebCore deviceAlertForShopWebCore = deviceAlertMapper.selectById(alertId);
        if (deviceAlertForShopWebCore != null) {
            DeviceAlertPojo deviceAlertPojo = new DeviceAlertPojo();
            BeanUtils.copyProperties(deviceAlertForShopWebCore, deviceAlertPojo);
            return deviceAlertPojo;
        }
        return null;
    }

    @Override
    public DeviceAlertPojo saveOrUpdateAlert(DeviceAlertPojo alert) {
        DeviceAlertForShopWebCore deviceAlertForShopWebCore = new DeviceAlertForShopWebCore();
        BeanUtils.copyProperties(alert, deviceAlertForShopWebCore);
        // A non-null id means the alert is updated in place; a null id means it is inserted.
        if(alert.getId() !=null ){
            deviceAlertMapper.updateById(deviceAlertForShopWebCore);
        }else{
            deviceAlertMapper.insert(deviceAlertForShopWebCore);
            // The id on the entity after insert is written back onto the caller's pojo. That same
            // object is returned, so the caller sees the new key on what it passed in.
            alert.setId(deviceAlertForShopWebCore.getId());
        }
        return alert;
    }

    @Override
    public DevicesPojo getDeviceById(Integer deviceId) {
        // Delegates to getDevicesById and converts the entity; a missing row yields null.
        DevicesForShopWebCore devicesForShopWebCore = this.getDevicesById(deviceId);
        if (devicesForShopWebCore != null) {
            DevicesPojo devicesPojo = new DevicesPojo();
            BeanUtils.copyProperties(devicesForShopWebCore, devicesPojo);
            return devicesPojo;
        }
        return null;
    }

    @Override
    public List<DeviceStatusPojo> getCountDevicesByDepId(Integer depId) {
        List<DeviceStatusForShopWebCore> deviceStatusForShopWebCoreList = deviceStatusMapper.getCountDevicesByDepId(depId);
        List<DeviceStatusPojo> pojoList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(deviceStatusForShopWebCoreList)) {

            for (DeviceStatusForShopWebCore deviceStatusForShopWebCore : deviceStatusForShopWebCoreList) {
                // Applies the same PC8-B passenger-flow filter as getEnterpriseCountDevices, here
                // to the rows of one department.
                if("PC8-B".equalsIgnoreCase(deviceStatusForShopWebCore.getDeviceType())){
                    if(deviceStatusForShopWebCore.getIsPassengerFlow() == null || deviceStatusForShopWebCore.getIsPassengerFlow() != 1){
                        continue;
                    }
                }
                DeviceStatusPojo pojo = new DeviceStatusPojo();
                BeanUtils.copyProperties(deviceStatusForShopWebCore, pojo);
                pojoList.add(pojo);
            }
        }

        return pojoList;
    }

    @Override
    public DevicesForShopWebCore getDevicesById(Integer deviceId) {
        // Returns the raw persistence entity rather than a pojo; getDeviceById wraps it for
        // callers that need the SDK type.
        return devicesMapper.selectById(deviceId);
    }

    @Override
    public List<DeviceStatusPojo> getHotspotDevicesByDepIds(List<Integer> depIds) {
        return deviceStatusMapper.getHotspotDevicesByDepIds(depIds);
    }

    @Override
    public List<IdAndNameVo> selectIdAndName(List<Integer> idList) {
        return devicesMapper.selectIdAndName(idList);
    }
    @Override
    public List<DevicesVo> selectDevicesListBydepId(Integer depId) {
        return devicesMapper.selectDevicesListBydepId(depId);
    }

    @Override
    public int initRandomCheck(Integer userId) {
        // Forwards to the mapper's clearRandomCheckDevices and returns its int result unchanged.
        return devicesMapper.clearRandomCheckDevices(userId);
    }

}
