/*
 * Reads device status rows through DeviceStatusMapper in three ways: the live rows of one
 * department, one row by primary key, and the rows for a batch of ids. Only the department lookup
 * filters out logically deleted rows. The lookups by id return rows whatever their isDelete value.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.google.common.collect.Lists;
import com.teldatro.device.kernel.shared.mapper.DeviceStatusMapper;
import com.teldatro.device.kernel.shared.model.mysql.DeviceStatus;
import com.teldatro.device.kernel.shared.service.DeviceStatusService;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceStatusServiceImpl implements DeviceStatusService {

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;
    @Override
    public List<DeviceStatus> listDevice(@NotNull Integer deptId) {
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(
                new LambdaQueryWrapper<>(DeviceStatus.class)
                        .eq(DeviceStatus::getDepId, deptId)
                        .eq(DeviceStatus::getIsDelete, 0));
        return deviceStatusList;
    }

    @Override
    public DeviceStatus getById(@NotNull Integer id) {
        // selectById returns null when no row has this id.
        return deviceStatusMapper.selectById(id);
    }

    @Override
    public List<DeviceStatus> getDeviceStatusListByIds(List<Integer> ids) {
        // A null or empty id list returns a new empty list without querying, so no IN clause with
        // no values is built.
        if(CollectionUtils.isNotEmpty(ids)){
            return deviceStatusMapper.selectList(new LambdaQueryWrapper<DeviceStatus>()
                    .in(DeviceStatus::getId,ids));
        }
        return Lists.newArrayList();
    }
}
