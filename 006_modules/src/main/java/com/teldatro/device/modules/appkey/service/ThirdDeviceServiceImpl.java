/*
 * Keeps third-party device channel rows in tb_third_device through one MyBatis-Plus mapper.
 * Updates use lambda update wrappers that set only the named columns, keyed by row id. Queries
 * build their conditions from whichever inputs are present. Binding stores a department id in
 * depId. Unbinding clears it, and the list query's bindFlag filters on that column.
 */
package com.teldatro.device.modules.appkey.service;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mo.DeviceBackMo;
import com.teldatro.device.modules.appkey.mo.GetThirdDeviceListMo;
import com.teldatro.device.modules.appkey.mysql.ThirdDevice;
import com.teldatro.device.modules.appkey.mysql.ThirdDeviceMapper;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ThirdDeviceServiceImpl implements ThirdDeviceService {

    @Autowired
    private ThirdDeviceMapper thirdDeviceMapper;

    @Override
    public void add(ThirdDevice thirdDevice) {
        thirdDeviceMapper.insert(thirdDevice);
    }

    /**
     * Restores a device: delFlag is set to 0 in every case. The channel name, IPC serial and store
     * id are changed only when the new value is non-empty, so an empty or null value keeps the
     * stored one.
     */
    @Override
    public void deviceToBack(DeviceBackMo mo) {
        LambdaUpdateWrapper<ThirdDevice> updateWrapper = new LambdaUpdateWrapper<>();
        updateWrapper.eq(ThirdDevice::getId, mo.getId())
                .set(ThirdDevice::getDelFlag, 0);
        if (StringUtils.isNotEmpty(mo.getChannelName())) {
            updateWrapper.set(ThirdDevice::getChannelName, mo.getChannelName());
        }
        if (StringUtils.isNotEmpty(mo.getIpcSerial())) {
            updateWrapper.set(ThirdDevice::getIpcSerial, mo.getIpcSerial());
        }

        if (StringUtils.isNotEmpty(mo.getThirdStoreId())) {
            updateWrapper.set(ThirdDevice::getThirdStoreId, mo.getThirdStoreId());
        }

        // Passing a null entity makes MyBatis-Plus update only the columns named in the wrapper.
        thirdDeviceMapper.update(null, updateWrapper);

    }

    @Override
    public ThirdDevice getByMainDeviceSerialAndChannelNo(@NotNull String mainDeviceSerial, @NotNull Integer channelNo, @NotNull AppkeyEnum thirdType, Integer delFlag) {

        Integer type = thirdType.getType();

        LambdaQueryWrapper<ThirdDevice> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(ThirdDevice::getMainDeviceSerial, mainDeviceSerial)
                .eq(ThirdDevice::getChannelNo, channelNo)
                .eq(ThirdDevice::getThirdType, type);

        // With a null delFlag both deleted and active rows can match, and selectOne fails if more
        // than one does.
        if (delFlag != null) {
            queryWrapper.eq(ThirdDevice::getDelFlag, delFlag);
        }
        return thirdDeviceMapper.selectOne(queryWrapper);
    }

    /**
     * Each filter applies only when its input is present. Results are paged only when both the
     * page number and the page size are given.
     */
    @Override
    public List<ThirdDevice> getThirdDeviceList(GetThirdDeviceListMo mo) {

        List<Integer> depIds = mo.getDepIds();
        Integer groupId = mo.getGroupId();
        String appKey = mo.getAppKey();
        String channelName = mo.getChannelName();
        Integer thirdType = mo.getThirdType();
        Integer bindFlag = mo.getBindFlag();
        Integer delFlag = mo.getDelFlag();
        String mainDeviceSerial = mo.getMainDeviceSerial();

        LambdaQueryWrapper<ThirdDevice> queryWrapper = new LambdaQueryWrapper<>();
        // The "%"+value+"%" strings are built even when a value is null. The boolean first
        // argument keeps such a condition out of the SQL.
        queryWrapper.eq(groupId != null, ThirdDevice::getGroupId, groupId)
                .eq(thirdType != null, ThirdDevice::getThirdType, thirdType)
                .eq(StringUtils.isNotEmpty(appKey), ThirdDevice::getAppKey, appKey)
                .eq(delFlag != null, ThirdDevice::getDelFlag, delFlag)
                .like(StringUtils.isNotEmpty(channelName), ThirdDevice::getChannelName, "%" + channelName + "%")
                .like(StringUtils.isNotEmpty(mainDeviceSerial), ThirdDevice::getMainDeviceSerial, "%" + mainDeviceSerial + "%");

        // bindFlag 1 selects bound rows and narrows them to depIds when that list is non-empty.
        // Any other non-null value selects unbound rows and ignores depIds. A null bindFlag does
        // not filter on binding.
        if (bindFlag != null) {
            if (bindFlag == 1) {
                queryWrapper.isNotNull(ThirdDevice::getDepId)
                        .in(CollectionUtils.isNotEmpty(depIds), ThirdDevice::getDepId, depIds);
            } else {
                queryWrapper.isNull(ThirdDevice::getDepId);
            }
        }

        Integer pageNum = mo.getPageNum();
        Integer pageSize = mo.getPageSize();

        // Page numbers start at 1. For example, pageNum 2 with pageSize 10 returns matches 11 to
        // 20. Zero or negative values are rejected before any query runs.
        if (pageNum != null && pageSize != null) {
            if (pageNum <= 0) {
                throw new IllegalArgumentException("PAGE_NUM_MUST_BE_GREATER_THAN_ZERO");
            }
            if (pageSize <= 0) {
                throw new IllegalArgumentException("PAGE_SIZE_MUST_BE_GREATER_THAN_ZERO");
            }

            Page<ThirdDevice> page = new Page<>(pageNum, pageSize);
            return thirdDeviceMapper.selectPage(page, queryWrapper).getRecords();
        }

        // With either paging value missing, every matching row is returned.
        return thirdDeviceMapper.selectList(queryWrapper);
    }

    /**
     * Overwrites any existing department without checking it, and a null depId has the same effect
     * as unbind.
     */
    @Override
    public void bind(Integer id, Integer depId) {
        thirdDeviceMapper.update(null,
                new LambdaUpdateWrapper<ThirdDevice>()
                        .eq(ThirdDevice::getId, id)
                        .set(ThirdDevice::getDepId, depId));
    }

    /**
     * Clearing depId makes the row match the unbound filter (a bindFlag other than 1) in
     * getThirdDeviceList.
     */
    @Override
    public void unbind(Integer id) {
        thirdDeviceMapper.update(null,
                new LambdaUpdateWrapper<ThirdDevice>()
                        .eq(ThirdDevice::getId, id)
                        .set(ThirdDevice::getDepId, null));
    }


    @Override
    public void updateChannelName(Integer id, String channelName) {
        // A null id or an empty name makes this a silent no-op, so an existing name is never
        // blanked.
        if (id != null && !StringUtils.isEmpty(channelName)) {
            thirdDeviceMapper.update(null,
                    new LambdaUpdateWrapper<ThirdDevice>()
                            .eq(ThirdDevice::getId, id)
                            .set(ThirdDevice::getChannelName, channelName));
        }
    }
}
