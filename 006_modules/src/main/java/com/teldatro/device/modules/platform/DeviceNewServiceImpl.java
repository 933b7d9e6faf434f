/*
 * Reads and updates the Devices table through DevicesMapper with MyBatis-Plus lambda wrappers, and
 * most reads add isDelete = 0 so soft-deleted rows are skipped. Several methods join Devices rows
 * to DeviceStatus records from DeviceStatusService, matching Devices.deviceinfoId to
 * DeviceStatus.id, to pick up MAC addresses or to resolve a playback device. getPlayBackDeviceId
 * caches its answer per device in Redis for 30 minutes. Methods that take long id lists pass a
 * per-partition query callback to SmartDataQueryUtil.executeSmartQuery instead of building one IN
 * clause themselves.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.modules.platform.mysql.DevicesMapper;
import com.teldatro.device.modules.platform.mysql.dto.DeviceForGbDto;
import com.teldatro.device.platform.utils.SmartDataQueryUtil;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.util.VersionConstant;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class DeviceNewServiceImpl implements DeviceNewService {

    private static final Logger log = LoggerFactory.getLogger(DeviceNewServiceImpl.class);

    /**
     * Redis template chosen by bean name; in this class only getPlayBackDeviceId reads and writes
     * it.
     */
    @Resource(name = "deviceStringRedisTemplate")
    public StringRedisTemplate deviceStringRedisTemplate;

    @Resource
    private DevicesMapper devicesMapper;

    @Autowired
    private DeviceStatusService deviceStatusService;

    /**
     * 获取多组织设备数量
     *
     * @param depIds
     * @return
     */
    @Override
    public Map<Integer, Integer> getDepDeviceNum(List<Integer> depIds) {
        // A null or empty list returns a new empty map without querying the database.
        if (depIds == null || depIds.isEmpty()) {
            return new HashMap<>();
        }
        Map<Integer, Integer> depDeviceNum = new HashMap<>(depIds.size());
        // Seeding every requested department with 0 makes departments that have no devices appear
        // in the result. It also ensures the get below never returns null, because the IN filter
        // only returns rows whose depId was requested. For example, depIds [3, 5] with two devices
        // in department 3 gives {3: 2, 5: 0}. Duplicate ids collapse into one key.
        for (Integer depId : depIds) {
            depDeviceNum.put(depId, 0);
        }
        // Only the depId column is fetched, because each returned row stands for one device to be
        // counted.
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .in(Devices::getDepId, depIds)
                        .select(Devices::getDepId));
        for (Devices item : devices) {
            depDeviceNum.put(item.getDepId(), depDeviceNum.get(item.getDepId()) + 1);
        }

        return depDeviceNum;
    }

    @Override
    public Map<Integer, Integer> getDepDeviceNumByGroupId(Integer groupId) {
        // Unlike getDepDeviceNum, no department is seeded, so only departments with at least one
        // device appear, and getOrDefault starts each count at 0.
        Map<Integer, Integer> depDeviceNum = new HashMap<>();
        // An IN over a single groupId matches the same rows as an equality test.
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .in(Devices::getGroupId, groupId)
                        .select(Devices::getDepId));
        for (Devices item : devices) {
            depDeviceNum.put(item.getDepId(), depDeviceNum.getOrDefault(item.getDepId(), 0) + 1);
        }
        return depDeviceNum;
    }

    @Override
    public List<Integer> getDepDeviceIdList(Integer depId) {
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getDepId, depId)
                        .select(Devices::getId));
        // Stream.toList returns an unmodifiable list of the non-deleted device ids in the
        // department.
        return devices.stream().map(Devices::getId).toList();
    }

    @Override
    public List<Devices> getDeviceList(Integer depId) {
        return devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getDepId, depId));
    }

    /**
     * 按企业id和部门id列表查询未删除的设备
     *
     * @return 设备列表
     */
    @Override
    public List<Devices> getDeviceListByDepIdListAndGroupId(@NotNull List<Integer> depIdList, @NotNull Integer groupId) {
        return devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getGroupId, groupId)
                        .in(Devices::getDepId, depIdList));
    }

    /**
     * 根据设备名查找组织id
     *
     * @param deviceName 设备名字
     * @param groupId    企业id
     * @return
     */
    @Override
    public List<Integer> getDepIdListByDeviceName(String deviceName, Integer groupId) {

        List<Integer> result = new ArrayList<>();
        // groupBy on depId returns each matching department once, and isNotNull drops devices that
        // have no department. For example, "cam-a" in department 4 and "cam-ab" in departments 4
        // and 7, searched with "cam-a", yield 4 and 7 once each.
        List<Devices> devices = devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getGroupId, groupId)
                        .isNotNull(Devices::getDepId)
                        .like(Devices::getName, "%" + deviceName + "%")
                        .groupBy(Devices::getDepId)
                        .select(Devices::getDepId));
        for (Devices item : devices) {
            result.add(item.getDepId());
        }
        return result;
    }

    @Override
    public Devices getDeviceById(Integer deviceId) {
        // Returns null when no non-deleted device has this id.
        return devicesMapper.selectOne(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getId, deviceId));
    }

    @Override
    public void insert(Devices devices) {
        devicesMapper.insert(devices);
    }

    @Override
    public void updateDelFlagByDeviceInfoId(Integer deviceStatusId, Integer delFlag) {
        // The deviceStatusId argument is matched against deviceinfoId. Every linked row is changed
        // whatever its current flag or group.
        devicesMapper.update(null,
                new LambdaUpdateWrapper<Devices>()
                        .eq(Devices::getDeviceinfoId, deviceStatusId)
                        .set(Devices::getIsDelete, delFlag));
    }

    @Override
    public Long getGroupDeviceNum(Integer groupId) {
        // Counts only non-deleted devices in the group that are assigned to a department; devices
        // with a null depId are not counted.
        Long num = devicesMapper.selectCount(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getIsDelete, 0)
                        .eq(Devices::getGroupId, groupId)
                        .isNotNull(Devices::getDepId)
                        .select(Devices::getId));
        return num;
    }

    @Override
    public void deviceEnterpriseMigration(Integer sourceEnterpriseId, Integer targetEnterpriseId, Integer userId) {
        // No isDelete filter is applied, so soft-deleted rows move to the target group as well.
        // The logged number is the count of rows updated.
        int update = devicesMapper.update(null
                , new LambdaUpdateWrapper<Devices>()
                        .set(Devices::getGroupId, targetEnterpriseId)
                        .eq(Devices::getGroupId, sourceEnterpriseId)
        );
        log.info("devicesMapper deviceEnterpriseMigration sourceEnterpriseId:{} targetEnterpriseId:{} numm:{}", sourceEnterpriseId, targetEnterpriseId, update);
    }

    /**
     * 查询设备id和mac的映射关系
     * key:设备表自增id
     * value:设备mac
     * @param depId 部门id
     * @param deviceIdList 设备id数组
     * @return
     */
    @Override
    public Map<Integer, String> getDepDeviceAndMacMap(@NotNull Integer depId, @NotNull List<Integer> deviceIdList) {
        // The result is built from two lookups joined in memory: Devices rows of the department
        // restricted to deviceIdList, then DeviceStatus records of the same department indexed by
        // id.
        Map<Integer, String> result = new HashMap<>(deviceIdList.size());
        //1.根据部门分组id查询设备列表
        List<Devices> devices = devicesMapper.selectList(new LambdaQueryWrapper<Devices>()
                .eq(Devices::getIsDelete, 0)
                .eq(Devices::getDepId, depId)
                .in(Devices::getId, deviceIdList));
        // If no requested device is found, the method stops here and does not query
        // DeviceStatusService.
        if (CollectionUtils.isEmpty(devices)) {
            return result;
        }
        //2.查询部门下的设备信息
        List<DeviceStatus> deviceStatusList = deviceStatusService.listDevice(depId);
        if (CollectionUtils.isEmpty(deviceStatusList)) {
            return result;
        }
        // Indexing statuses by id turns each device's MAC lookup below into one hash get instead
        // of a scan of the list.
        Map<Integer, String> deviceInfoIdAndMacMap = new HashMap<>(deviceStatusList.size());
        for (DeviceStatus deviceStatus : deviceStatusList) {
            deviceInfoIdAndMacMap.put(deviceStatus.getId(), deviceStatus.getMac());
        }
        for (Devices item : devices) {
            Integer id = item.getId();
            Integer deviceinfoId = item.getDeviceinfoId();
            String mac = deviceInfoIdAndMacMap.get(deviceinfoId);
            // A device is left out if its deviceinfoId has no status in this department or its MAC
            // is null or empty. For example, device 10 with deviceinfoId 55 maps to the MAC of
            // status 55.
            if (StringUtils.isNotEmpty(mac)) {
                result.put(id, mac);
            }
        }
        return result;
    }

    @Override
    public Integer getPlayBackDeviceId(Integer deviceId) {
        // The cache key holds one entry per device id. Its value is the resolved playback device
        // id, where "0" means there is none.
        String key = "o:d:m:s:vidToNvrIpcId:" + deviceId.toString();
        String s = deviceStringRedisTemplate.opsForValue().get(key);
        // 0 is the "no playback device" marker. It stays 0 when a device of an alg type has no
        // matching child channel, and it becomes null at the end.
        Integer playBackDeviceId = 0;
        if (StringUtils.isNotEmpty(s)) {
            playBackDeviceId = Integer.parseInt(s);
        } else {
            Devices devices = devicesMapper.selectById(deviceId);
            // The lookup fails with DEVICE_NOT_EXIST when the device row is missing or deleted,
            // has no deviceinfoId, or its DeviceStatus is missing or deleted. These exceptions are
            // thrown before the cache write, so failures are never cached.
            if (devices == null || devices.getIsDelete() == 1) {
                throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
            }
            Integer deviceinfoId = devices.getDeviceinfoId();
            if (deviceinfoId == null) {
                log.info("device has no deviceinfoId");
                throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
            }
            DeviceStatus ipc = deviceStatusService.getById(deviceinfoId);
            if (ipc == null || ipc.getIsDelete() == 1) {
                log.info("device has no DeviceStatus");
                throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
            }
            // Device types listed in VersionConstant.alg are redirected to another channel; every
            // other type plays back from the device itself.
            if (VersionConstant.alg.contains(ipc.getDType())) {
                //查找同mac且有父设备的通道
                Integer newIpcId = null;
                //获取部门下的设备信息
                List<DeviceStatus> deviceStatusList = deviceStatusService.listDevice(devices.getDepId());
                // The first status in list order that has the same MAC and a non-null parent id
                // wins. StringUtils.equals handles null MACs without throwing.
                for (DeviceStatus item : deviceStatusList) {
                    String mac = item.getMac();
                    Integer pId = item.getPId();
                    if (StringUtils.equals(mac, ipc.getMac()) && pId != null) {
                        newIpcId = item.getId();
                        break;
                    }
                }
                if (newIpcId != null) {
                    // The channel's DeviceStatus id is mapped back to a Devices row, and the first
                    // non-deleted row's id is used.
                    List<Devices> devices1 = devicesMapper.selectList(
                            new LambdaQueryWrapper<Devices>()
                                    .eq(Devices::getDeviceinfoId, newIpcId)
                                    .eq(Devices::getIsDelete, 0));
                    if (CollectionUtils.isNotEmpty(devices1)) {
                        Devices first = devices1.getFirst();
                        playBackDeviceId = first.getId();
                    }
                }
            } else {
                playBackDeviceId = deviceId;
            }
            // The 0 marker is cached too, so a device with no matching channel returns null for 30
            // minutes without querying the database. Changes to devices show up only after the
            // entry expires.
            deviceStringRedisTemplate.opsForValue().set(key, playBackDeviceId.toString(), 30L, TimeUnit.MINUTES);
        }
        if (playBackDeviceId == 0) {
            return null;
        } else {
            return playBackDeviceId;
        }
    }

    /**
     * @param deviceName
     * @param deviceStatusId 设备表id
     */
    @Override
    public void updateDeviceName(String deviceName, Integer deviceStatusId) {
        // Delegates with a null groupId, so the rename is not limited to one group.
        updateDeviceName(deviceName, deviceStatusId, null);
    }

    @Override
    public void updateDeviceName(String deviceName, Integer deviceStatusId, Integer groupId) {
        // A null or empty name, or a null id, makes the call do nothing and raise no error.
        if (StringUtils.isNotEmpty(deviceName) && deviceStatusId != null) {
            LambdaUpdateWrapper<Devices> updateWrapper = new LambdaUpdateWrapper<Devices>()
                    .eq(Devices::getDeviceinfoId, deviceStatusId)
                    .eq(Devices::getIsDelete, 0)
                    .set(Devices::getName, deviceName);
            // The optional groupId narrows the update to rows that belong to that group.
            if (groupId != null) {
                updateWrapper.eq(Devices::getGroupId, groupId);
            }
            devicesMapper.update(null, updateWrapper);
        }
    }

    /**
     * 更新园区开关
     *
     * @param deviceId 设备id
     * @param showPfAreaFlag showPfAreaFlag 0：不展示,1：展示
     */
    @Override
    public void updateShowPfAreaFlag(Integer deviceId, Integer showPfAreaFlag) {
        // Any value other than 0 or 1 is ignored without error. No isDelete filter is applied, so
        // a deleted row can be updated too.
        if (showPfAreaFlag != null && (showPfAreaFlag == 0 || showPfAreaFlag == 1) && deviceId != null) {
            devicesMapper.update(null, new LambdaUpdateWrapper<Devices>()
                    .eq(Devices::getId, deviceId)
                    .set(Devices::getShowPfAreaFlag, showPfAreaFlag));
        }
    }

    /**
     * 批量查询设备
     *
     * @param deviceIdList
     * @return
     */
    @Override
    public List<Devices> getDevices(List<Integer> deviceIdList) {
        if (CollectionUtils.isEmpty(deviceIdList)) {
            return new ArrayList<>();
        }
        // This query has no isDelete filter, so soft-deleted devices are returned together with
        // live ones.
        return devicesMapper.selectList(new LambdaQueryWrapper<Devices>()
                .in(Devices::getId, deviceIdList));
    }

    /**
     * 批量查询设备信息根据部门ID
     *
     * @param depIds 部门ID列表
     * @return 设备列表
     */
    @Override
    public List<Devices> getDeviceListByDepIds(List<Integer> depIds) {
        if (CollectionUtils.isEmpty(depIds)) {
            return new ArrayList<>();
        }
        // The full depIds list and a query callback are passed to executeSmartQuery. The callback
        // builds an IN clause over whatever sublist it receives and keeps only non-deleted rows.
        // The last argument is a text label.
        return SmartDataQueryUtil.executeSmartQuery(depIds,
                deptIdPartition -> devicesMapper.selectList(new LambdaQueryWrapper<Devices>()
                        .in(Devices::getDepId, deptIdPartition).eq(Devices::getIsDelete, 0)), "Query depIds Devices");
    }

    /**
     * 批量查询设备信息根据设备ID
     *
     * @param deviceInfoIdList 设备ID列表
     * @return 设备列表
     */
    @Override
    public List<Devices> getDeviceListByDeviceInfoIdList(List<Integer> deviceInfoIdList) {
        if (CollectionUtils.isEmpty(deviceInfoIdList)) {
            return new ArrayList<>();
        }
        // deptIdPartition here holds a slice of deviceInfoIdList, which is matched against
        // deviceinfoId.
        return SmartDataQueryUtil.executeSmartQuery(deviceInfoIdList, deptIdPartition ->
                devicesMapper.selectList(new LambdaQueryWrapper<Devices>()
                        .in(Devices::getDeviceinfoId, deptIdPartition).eq(Devices::getIsDelete, 0)), "Query deviceInfoIdList Devices");
    }

    /**
     * 根据设备ID查询设备信息
     *
     * @param deviceInfoId 设备ID
     * @return 设备信息
     */
    @Override
    public Devices getDeviceByDeviceInfoId(Integer deviceInfoId) {
        // Returns null when no non-deleted row links to this deviceInfoId.
        return devicesMapper.selectOne(new LambdaQueryWrapper<Devices>()
                .eq(Devices::getDeviceinfoId, deviceInfoId).eq(Devices::getIsDelete, 0));
    }

    /**
     * 以参考ID为起点采样设备ID
     *
     * @param pivot   参考ID
     * @param limit   采样数量限制
     * @param forward true=向前(id>=pivot)，false=向后(id<pivot)
     * @return 设备ID列表
     */
    @Override
    public List<Integer> sampleDeviceIdsByPivot(Long pivot, Integer limit, Boolean forward) {
        // A null pivot, a null limit, or a limit of zero or less returns an empty list without
        // querying.
        if (pivot == null || limit == null || limit <= 0) {
            return new ArrayList<>();
        }

        LambdaQueryWrapper<Devices> wrapper = new LambdaQueryWrapper<>();
        // These filters are the same as those in getValidDeviceCount and getAllValidDeviceIds, so
        // the three methods work on the same set of devices.
        wrapper.eq(Devices::getIsDelete, 0)
                .isNotNull(Devices::getDeviceinfoId)  // 只选择有device_id的记录
                .isNull(Devices::getThirdpartDevId)   // 排除第三方设备（thirdpart_dev_id为空）
                .select(Devices::getId);

        // The forward range includes pivot and the backward range excludes it, so two calls with
        // the same pivot never return the same id. With pivot 100 and limit 3, forward gives the
        // next existing ids from 100 upward, such as 100, 101 and 102, and backward gives 99, 98
        // and 97.
        if (forward) {
            // 查询大于等于pivot的记录，按ID升序
            wrapper.ge(Devices::getId, pivot)
                    .orderByAsc(Devices::getId);
        } else {
            // 查询小于pivot的记录，按ID降序
            wrapper.lt(Devices::getId, pivot)
                    .orderByDesc(Devices::getId);
        }

        // last appends raw SQL text. limit is an Integer already checked to be positive, so only
        // digits are appended.
        wrapper.last("LIMIT " + limit);

        List<Devices> devices = devicesMapper.selectList(wrapper);
        return devices.stream().map(Devices::getId).collect(Collectors.toList());
    }

    /**
     * 获取数据库中最大的设备ID
     *
     * @return 最大设备ID，如果无数据返回1
     */
    @Override
    public Long getMaxDeviceId() {
        LambdaQueryWrapper<Devices> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(Devices::getIsDelete, 0)
                .select(Devices::getId)
                .orderByDesc(Devices::getId)
                .last("LIMIT 1");
        Devices device = devicesMapper.selectOne(wrapper);
        // An empty table, or one with only deleted rows, returns 1 instead of null. Only isDelete
        // is filtered here, without the deviceinfoId and third-party conditions used for sampling.
        return device != null ? device.getId().longValue() : 1L;
    }

    /**
     * 获取有效设备总数（排除第三方设备）
     *
     * @return 有效设备总数
     */
    @Override
    public Long getValidDeviceCount() {
        LambdaQueryWrapper<Devices> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(Devices::getIsDelete, 0)
                .isNotNull(Devices::getDeviceinfoId)  // 只选择有有效的device_id的记录
                .isNull(Devices::getThirdpartDevId);  // 排除第三方设备（thirdpart_dev_id为空）

        Long count = devicesMapper.selectCount(wrapper);
        // A null count is returned as 0.
        return count != null ? count : 0L;
    }

    /**
     * 获取所有有效设备ID（排除第三方设备）
     *
     * @return 有效设备ID列表
     */
    @Override
    public List<Integer> getAllValidDeviceIds() {
        LambdaQueryWrapper<Devices> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(Devices::getIsDelete, 0)
                .isNotNull(Devices::getDeviceinfoId)  // 只选择有有效的device_id的记录
                .isNull(Devices::getThirdpartDevId)   // 排除第三方设备（thirdpart_dev_id为空）
                .select(Devices::getId)
                .orderByAsc(Devices::getId);

        // Loads every matching id into memory in ascending order.
        List<Devices> devices = devicesMapper.selectList(wrapper);
        return devices.stream().map(Devices::getId).collect(Collectors.toList());
    }

    @Override
    public List<DeviceForGbDto> getDeviceForGbDtoList(Integer groupId, String channelMac, String deviceName, List<Integer> depIds) {
        // Each partition of depIds runs the mapper's selectVideoListForGbClient with the same
        // groupId, channelMac and deviceName filters. The partial results are combined by
        // executeSmartQuery.
        return SmartDataQueryUtil.executeSmartQuery(
                depIds,
                deptIdPartition -> devicesMapper.selectVideoListForGbClient(
                        groupId,
                        channelMac,
                        deviceName,
                        deptIdPartition
                ),
                "超级管理员设备列表查询"
        );
    }

    @Override
    public List<Devices> getDevicesListByGroupId(Integer groupId) {
        // Returns every non-deleted device in the group, including those with no department.
        // getGroupDeviceNum counts a narrower set, so its result can be smaller than the size of
        // this list.
        return devicesMapper.selectList(
                new LambdaQueryWrapper<Devices>()
                        .eq(Devices::getGroupId, groupId)
                        .eq(Devices::getIsDelete, 0)
        );
    }
}
