/*
 * Spring service that implements DeviceStatusModelService by forwarding each call, with arguments
 * unchanged, to one injected DeviceStatusModelMapper and returning the mapper's result as is. It
 * adds no checks, conversions or state of its own. Null, empty or missing inputs are therefore
 * handled, or not, entirely by the mapper queries.
 */
package com.teldatro.device.modules.forshopwebcore;

import com.teldatro.device.forshopwebcore.sdk.model.pojo.DeviceStatusModel;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.OcrDeviceAreaConfigPojo;
import com.teldatro.device.forshopwebcore.sdk.model.pojo.PlateDeviceDto;
import com.teldatro.device.modules.forshopwebcore.mysql.DeviceStatusModelMapper;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceStatusModelServiceImpl implements DeviceStatusModelService {

    @Autowired
    private DeviceStatusModelMapper deviceStatusModelMapper;

    @Override
    public Integer getDeviceIdByDeviceInfoId(Integer id) {
        return deviceStatusModelMapper.getDeviceIdByDeviceInfoId(id);
    }

    @Override
    public List<Integer> getHasR2DepsByGroupId(Integer groupId) {
        return deviceStatusModelMapper.getHasR2DepsByGroupId(groupId);
    }

    @Override
    public List<Integer> getHasCwNoR2DepList(List<Integer> depIdList, Integer groupId) {
        return deviceStatusModelMapper.getHasCwNoR2DepList(depIdList,groupId);
    }

    @Override
    public DeviceStatusModel getCWDeviceByMac(String mac) {
        return deviceStatusModelMapper.getCWDeviceByMac(mac);
    }

    /**
     * The interface names this parameter depIds while here it is groupIdList; the same list is
     * forwarded either way.
     */
    @Override
    public List<Integer> getHasR2DepsByGroupIds(List<Integer> groupIdList) {
        return deviceStatusModelMapper.getHasR2DepsByGroupIds(groupIdList);
    }

    @Override
    public void updateDeviceStatusById(PlateDeviceDto dto) {
        deviceStatusModelMapper.updateDeviceStatusById(dto);
    }

    /**
     * lastSyncTime, deviceTypes and removeList all go to one mapper query, which decides how each
     * narrows the offline result.
     */
    @Override
    public List<PlateDeviceDto> getOfflineDevcies(Date lastSyncTime, List<String> deviceTypes,List<Integer> removeList) {
        return deviceStatusModelMapper.getOfflineDevcies(lastSyncTime, deviceTypes,removeList);
    }

    @Override
    public List<OcrDeviceAreaConfigPojo> getGroupByMac(String mac) {
        // Forwards to the mapper's selectGroupByMac, whose name differs from this method's.
        return deviceStatusModelMapper.selectGroupByMac(mac);
    }

    @Override
    public DeviceStatusModel getDeviceByMacAndDeviceType(String mac, Integer deviceType) {
        return deviceStatusModelMapper.getDeviceByMacAndDeviceType(mac,deviceType);
    }

    @Override
    public List<Integer> getDeviceIdListByMacList(List<String> macList, Integer deviceType) {
        return deviceStatusModelMapper.getDeviceIdListByMacList(macList,deviceType);
    }

    @Override
    public List<PlateDeviceDto> getDeviceInfoById(Integer id) {
        return deviceStatusModelMapper.getDeviceInfoById(id);
    }

    @Override
    public List<PlateDeviceDto> getOfflineDevcieListByTypeList(Date lastTime, List<String> types) {
        return  deviceStatusModelMapper.getOfflineDevcieListByTypeList(lastTime,types);
    }

    @Override
    public List<PlateDeviceDto> getPlateDeviceByMacAndDType(String mac, Integer bitMaskType) {
        return deviceStatusModelMapper.getPlateDeviceByMacAndDType(mac,bitMaskType);
    }
}
