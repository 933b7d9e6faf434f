/*
 * Allocates and removes per-device preset numbers stored as DevicePreset rows. createNewPresetNum
 * holds a Redis lock keyed by device id while it validates the device and its status record. Under
 * that lock it reads the numbers already in use and inserts a row with the next free one, so
 * concurrent calls for one device do not pick the same number. delDevicePreset deletes by device
 * and number without taking the lock. findSmallestMissing supplies the gap-filling rule used
 * during allocation.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.modules.platform.mysql.DevicePreset;
import com.teldatro.device.modules.platform.mysql.DevicePresetMapper;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;

import jakarta.annotation.Resource;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DevicePresetServiceImpl implements DevicePresetService {

    private static final Logger log = LoggerFactory.getLogger(DevicePresetServiceImpl.class);

    @Autowired
    private DevicePresetMapper devicePresetMapper;

    @Autowired
    private DeviceNewService deviceNewService;

    @Autowired
    private DeviceStatusService deviceStatusService;

    @Resource
    private RedisLock redisLock;

    @Override
    public Integer createNewPresetNum(Integer userId, Integer deviceId) {
        // The lock is per device, so different devices allocate in parallel. The random requestId
        // identifies this caller's hold when the lock is released.
        String lockKey = "d:createNewPresetNum:" + deviceId;
        String requestId = UUID.randomUUID().toString();
        Integer presetNum;
        try {
            boolean locked = redisLock.tryLock(lockKey, requestId, 30, TimeUnit.SECONDS);
            if (!locked) {
                throw new com.teldatro.device.common.util.CommonException(ExceptionEnum.PLEASE_TRY_AGAIN_LATER);
            }
            Devices devices = deviceNewService.getDeviceById(deviceId);
            // The device must exist and not have isDelete set to 1. It must also carry a
            // deviceinfoId that leads to an undeleted DeviceStatus with a non-null dType; each
            // failed check throws.
            if (devices == null || devices.getIsDelete() == 1) {
                throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_EXIST);
            }
            Integer deviceinfoId = devices.getDeviceinfoId();
            if (deviceinfoId == null) {
                throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_SUPPORTED);
            }
            DeviceStatus deviceStatus = deviceStatusService.getById(deviceinfoId);
            if (deviceStatus == null || deviceStatus.getIsDelete() == 1) {
                throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_EXIST);
            }
            Integer dType = deviceStatus.getDType();
            if (dType == null) {
                throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.DEVICE_NOT_SUPPORTED);
            }
            presetNum = null;
            // For dType 62, no row is written and -1 is returned.
            if (dType == 62) {
                presetNum = -1;
            } else {
                List<Integer> presetNumList = new ArrayList<>();
                // Only presetNum is selected. The descending order does not change the result,
                // because findSmallestMissing works from a set and the maximum.
                List<DevicePreset> devicePresets = devicePresetMapper.selectList(new LambdaQueryWrapper<DevicePreset>()
                        .eq(DevicePreset::getDeviceId, deviceId)
                        .orderByDesc(DevicePreset::getPresetNum)
                        .select(DevicePreset::getPresetNum));
                for (DevicePreset devicePreset : devicePresets) {
                    presetNumList.add(devicePreset.getPresetNum());
                }
                DevicePreset devicePreset = new DevicePreset();
                devicePreset.setDeviceId(deviceId);
                devicePreset.setCreateBy(userId);
                devicePreset.setCreateAt(LocalDateTime.now());
                // A device with no presets gets 0; otherwise the search starts at 1, so 0 is
                // handed out only when the device has none at all. For example, used numbers
                // [0,1,3] give 2, and [0,1,2] give 3.
                if (CollectionUtils.isNotEmpty(devicePresets)) {
                    devicePreset.setPresetNum(findSmallestMissing(presetNumList));
                } else {
                    devicePreset.setPresetNum(0);
                }
                devicePresetMapper.insert(devicePreset);
                presetNum = devicePreset.getPresetNum();
            }
        } catch (Exception e) {
            log.error(IotJsonUtils.beanToJsonStringForLog(e));
            throw new com.teldatro.device.common.util.CommonException(com.teldatro.device.common.response.ExceptionEnum.ERROR);
        } finally {
            // The release runs on every path, including when tryLock returned false.
            redisLock.releaseLock(lockKey, requestId);
        }
        return presetNum;
    }

    @Override
    public void delDevicePreset(Integer userId, Integer deviceId, Integer presetNo) {
        // A null device id or preset number makes this a no-op. Otherwise every row matching both
        // values is deleted.
        if (deviceId == null || presetNo == null) {
            return;
        }
        devicePresetMapper.delete(new LambdaQueryWrapper<DevicePreset>()
                .eq(DevicePreset::getDeviceId,deviceId)
                .eq(DevicePreset::getPresetNum,presetNo));
    }

    /**
     * Scans 1..max for the first integer not in the list, so 0 and negative numbers are never
     * returned. For example, [0] gives max 0, the loop does not run, and 1 is returned.
     */
    public static int findSmallestMissing(List<Integer> list) {
        if (CollectionUtils.isEmpty(list)) {
            return 1; // Return 1 if the list is empty
        }
        int max = Collections.max(list);
        Set<Integer> set = new HashSet<>(list);

        for (int i = 1; i <= max; i++) {
            if (!set.contains(i)) {
                return i;
            }
        }

        return max + 1; // If no smallest missing number is found, return the maximum plus 1
    }

}
