/*
 * Reads the devices table through DevicesMapper to answer department-level questions: device
 * counts per department, device ids and rows for one department, rows for a group limited to some
 * departments, department ids whose devices match a name fragment, and one device by id. Every
 * query adds the isDelete = 0 condition, so logically deleted devices are never returned or
 * counted. Each method builds its own LambdaQueryWrapper, and the injected mapper is the only
 * state, so calls can come in any order.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.kernel.shared.mapper.DevicesMapper;
import com.teldatro.device.kernel.shared.model.mysql.Devices;
import com.teldatro.device.kernel.shared.service.DeviceNewService;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 设备相关service
 */
@Service
public class DeviceNewServiceImpl implements DeviceNewService {

    private static final Logger log = LoggerFactory.getLogger(DeviceNewServiceImpl.class);

    @Resource
    private DevicesMapper devicesMapper;

    /**
     * 获取各部门下有几个设备
     *
     * @param depIds 部门id   为null或空集合时直接返回空map
     * @return map key:部门id,value:设备数量
     */
    @Override
    public Map<Integer, Integer> getDepDeviceNum(List<Integer> depIds) {

        // 返回个空的 map
        if (depIds == null || depIds.isEmpty()) {
            return new HashMap<>();
        }

        // 初始化要返回的结果map，每个部门初始设备数量为 0
        Map<Integer, Integer> depDeviceNum = new HashMap<>(depIds.size());
        // Every requested id starts at 0, so departments without devices still appear in the
        // result. This also lets the loop below call get without a default, because the in clause
        // only returns depIds from this list. Duplicate ids in the input collapse to one key.
        for (Integer depId : depIds) {
            depDeviceNum.put(depId, 0);
        }

        // 查询这些部门下未删除设备的部门id，逐条累加
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .in(Devices::getDepId, depIds)
                        .select(Devices::getDepId)
        );
        // Only the depId column is selected, so each row stands for one device. For example,
        // depIds [3, 5] with three live devices in 3 and none in 5 yields {3=3, 5=0}.
        for (Devices item : devices) {
            depDeviceNum.put(item.getDepId(), depDeviceNum.get(item.getDepId()) + 1);
        }
        return depDeviceNum;
    }


    /**
     * 根据组织节点id获取部门设备数量
     */
    @Override
    public Map<Integer, Integer> getDepDeviceNumByGroupId(Integer groupId) {
        // Unlike getDepDeviceNum, no keys are seeded here, so only departments with at least one
        // live device in the group appear in the result.
        Map<Integer, Integer> depDeviceNum = new HashMap<>();

        // 获取其下面所有设备
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .in(Devices::getGroupId, groupId)
                        .select(Devices::getDepId)
        );
        for (Devices item : devices) {
            // getOrDefault starts a new department at 0. The query does not exclude null depIds,
            // so devices without a department are counted under the null key, which HashMap
            // allows.
            depDeviceNum.put(item.getDepId(), depDeviceNum.getOrDefault(item.getDepId(), 0) + 1);
        }
        return depDeviceNum;
    }

    /**
     * 根据部门id获取部门下设备id列表
     */
    @Override
    public List<Integer> getDepDeviceIdList(Integer depId) {
        // Only the id column is fetched, so the other fields of each returned row stay unset.
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getDepId, depId)
                        .select(Devices::getId)
        );
        // toList() returns an unmodifiable list, which is empty when the department has no live
        // devices.
        return devices.stream().map(Devices::getId).toList();
    }

    /**
     * 根据部门id获取部门下设备列表
     */
    @Override
    public List<Devices> getDeviceList(Integer depId) {
        // Unlike getDepDeviceIdList, this returns every column of each live device in the
        // department.
        return devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getDepId, depId)
        );
    }

    @Override
    public List<Devices> getDeviceListByDepIdListAndGroupId(@NotNull List<Integer> depIdList, @NotNull Integer groupId) {
        // The three conditions are joined with AND: the device is live, it belongs to the given
        // group, and its depId is one of the listed departments.
        return devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getGroupId, groupId)
                        .in(Devices::getDepId, depIdList)
        );
    }


    /**
     * 根据设备名字获取所在部门id
     */
    @Override
    public List<Integer> getDepIdListByDeviceName(String deviceName, Integer groupId) {
        List<Integer> result = new ArrayList<>();
        // groupBy returns each department once, however many of its device names match, and
        // isNotNull keeps null department ids out of the result. The match is a substring search
        // on the device name.
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getGroupId, groupId)
                        .isNotNull(Devices::getDepId)
                        .like(Devices::getName, "%" + deviceName + "%")
                        .groupBy(Devices::getDepId)
                        .select(Devices::getDepId)
        );
        for (Devices item : devices) {
            result.add(item.getDepId());
        }
        return result;
    }

    /**
     * 根据设备id获取设备详情
     */
    @Override
    public Devices getDeviceById(Integer deviceId) {
        // Returns null when no live device has this id.
        return devicesMapper.selectOne(new LambdaQueryWrapper<Devices>()
                .eq(Devices::getIsDelete,0)
                .eq(Devices::getId,deviceId));
    }


}
