/*
 * Lists the devices a user may see that have dType 22 and support timer recording, along with
 * their online state and, for online devices, the schedule read back from the device; it also
 * pushes one schedule to a chosen set of devices. getList resolves the user's departments through
 * departmentFacade. getDeviceStatusList then queries matching devices, pages them, fetches online
 * states in one deviceStatusApi call and filters them. getDeviceStatusVideoConfigList resolves
 * each device's platform and asks nvrService for its current schedule. batchConfig sends one
 * shared request to every capable device and logs failures per device instead of stopping.
 */
package com.teldatro.device.modules.videoconfig;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.cloud.api.DeviceStatusApi;
import com.teldatro.device.common.response.BaseResult;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.ListUtil;
import com.teldatro.device.modules.platform.PlatformsService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingBatchConfigMo;
import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingMo;
import com.teldatro.device.modules.videoconfig.vo.TimedVideoRecordingVo;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.signalling.model.response.Dms2New1Res;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetTimerRecordTaskReq;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.device.thirdparty.ovoIot.util.AbilityUtil;
import com.teldatro.device.thirdparty.ovoIot.util.IotJsonUtils;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;
import org.jetbrains.annotations.NotNull;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

@Slf4j
@Service
public class TimedVideoRecordingServiceImpl implements TimedVideoRecordingService {

    @Resource
    private DepartmentFacade departmentFacade;

    @Resource
    private DeviceStatusMapper deviceStatusMapper;

    @Resource
    private DeviceStatusApi deviceStatusApi;

    @Resource
    private PlatformsService platformsService;

    @Resource
    private NvrService nvrService;

    @Override
    public List<TimedVideoRecordingVo> getList(TimedVideoRecordingMo mo, Integer userId) {
        // A pageSize of Integer.MAX_VALUE means no paging, so a small capacity is used to avoid
        // allocating a huge backing array; this list is only returned when no departments are
        // found.
        List<TimedVideoRecordingVo> result = new ArrayList<>(mo.getPageSize() == Integer.MAX_VALUE ? 8 : mo.getPageSize());
        Map<Integer, String> departmentMap = getDepartmentMap(mo.getOrganizeIdList(), mo.getGroupId(), userId);
        // With no visible departments there is nothing to scope the device query by, so an empty
        // list is returned before any device lookup.
        if (CollectionUtils.isEmpty(departmentMap)) {
            return result;
        }
        //获取支持定时录像的设备
        List<DeviceStatus> deviceStatusList = getDeviceStatusList(new ArrayList<>(departmentMap.keySet()), mo.getOnlineFlag(),
                mo.getGroupId(), mo.getDeviceTypes(), mo.getDeviceName(), mo.getPageNum(), mo.getPageSize(),
                mo.getNeedExportFlag());
        return getDeviceStatusVideoConfigList(deviceStatusList, departmentMap);
    }


    @Override
    public void batchConfig(TimedVideoRecordingBatchConfigMo mo, Integer userId) {
        Integer groupId = mo.getGroupId();

        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        // Restricts the chosen ids to the caller's group, to rows that are not deleted and to rows
        // with a platform, so ids from another group are silently ignored.
        queryWrapper.eq(DeviceStatus::getGroupId, groupId)
                .in(DeviceStatus::getId, mo.getDeviceStatusIdList())
                .eq(DeviceStatus::getIsDelete, 0)
                .isNotNull(DeviceStatus::getPlatformId)
                .orderByAsc(DeviceStatus::getDepId, DeviceStatus::getPId);
        List<DeviceStatus> deviceStatusList = deviceStatusMapper.selectList(queryWrapper);

        List<Integer> platformIdList = new ArrayList<>();
        for (DeviceStatus deviceStatus : deviceStatusList) {
            Integer platformId = deviceStatus.getPlatformId();
            platformIdList.add(platformId);
        }

        List<Platforms> platforms = platformsService.getPlatforms(new ArrayList<>(platformIdList));
        // Indexes platforms by id so each device in the send loop can find its server, port and
        // new-DMS flag.
        Map<Integer, Platforms> platformMap = new HashMap<>();
        for (Platforms item : platforms) {
            platformMap.put(item.getId(), item);
        }


        List<SetTimerRecordTaskReq> reqList = new ArrayList<>();

        // One request is built and wrapped in a single-element list, and that same list is sent
        // unchanged to every device.
        SetTimerRecordTaskReq req = new SetTimerRecordTaskReq();
        req.setAllTimeRecord(mo.getAllTimeRecord());
        List<TimedVideoRecordingBatchConfigMo.TimeSectionInfosDTO> timeSectionInfos = mo.getTimeSectionInfos();
        // Copies each begin/end section from the incoming request in order, so the device receives
        // the sections in the order the client sent them.
        for (TimedVideoRecordingBatchConfigMo.TimeSectionInfosDTO item : timeSectionInfos) {
            SetTimerRecordTaskReq.TimeSectionInfosDTO dto = new SetTimerRecordTaskReq.TimeSectionInfosDTO();
            dto.setBegin(item.getBegin());
            dto.setEnd(item.getEnd());
            req.getTimeSectionInfos().add(dto);
        }
        reqList.add(req);


        for (DeviceStatus deviceStatus : deviceStatusList) {
            boolean supportSetTimerRecordTaskReq = AbilityUtil.supportSetTimerRecordTaskReq(deviceStatus.getDType(), deviceStatus.getExtendCapacity());
            // Devices without the timer-record ability are skipped silently, and the method
            // reports nothing back to the caller about which devices were configured.
            if (!supportSetTimerRecordTaskReq) {
                continue;
            }
            // A failure on one device, including a device whose platform id has no loaded
            // Platforms row, is only logged, so the remaining devices are still configured.
            try {
                Platforms platforms1 = platformMap.get(deviceStatus.getPlatformId());
                Dms2New1Res dms2New1Res = nvrService.setTimerRecordTaskReq(deviceStatus.getMac(), reqList, platforms1.getNewDmsFlag(), platforms1.getUpgradeServer(), platforms1.getUpgradePort());
                log.info("nvrService.setTimerRecordTaskReq res:{}",IotJsonUtils.beanToJsonStringForLog(dms2New1Res));
            } catch (Exception e) {
                log.error("nvrService.setTimerRecordTask err {}", IotJsonUtils.beanToJsonStringForLog(e));
            }
        }

    }


    /**
     * Marks the request as an export so getDeviceStatusList returns every match unpaged, and
     * returns that list; this changes the caller's mo.
     */
    public List<TimedVideoRecordingVo> export(TimedVideoRecordingMo mo, Integer userId){
        mo.setNeedExportFlag(1);
        return getList(mo, userId);
    }

    /**
     * Keeps only departments whose DepartmentOrgMo is non-null and maps each department id to its
     * name; the keys become the department filter for the device query, and the names fill depName
     * in the result.
     */
    private Map<Integer, String> getDepartmentMap(List<String> organizeIdList, Integer groupId, Integer userId) {
        Map<Integer, String> result = new HashMap<>();
        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setIsDel(0);
        mo.setUserGroupId(groupId);
        mo.setUserId(userId);
        mo.setOrganizeIdList(organizeIdList);
        Map<Integer, DepartmentOrgMo> userDepNameMapNew = departmentFacade.getUserDepNameMapNew(mo);
        for (Integer depId : userDepNameMapNew.keySet()) {
            DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(depId);
            if (departmentOrgMo != null) {
                result.put(depId, departmentOrgMo.getName());
            }
        }
        return result;
    }

    /**
     * Paging depends on the filters. With no online filter and no export, the database result is
     * paged first and only that page is checked for online state and ability, so a page can hold
     * fewer than pageSize rows. With an online filter, every match is checked and filtered first
     * and then paged. For an export, nothing is paged.
     */
    private List<DeviceStatus> getDeviceStatusList(List<Integer> depIds, Integer onlineFlag, Integer groupId, List<String> deviceTypeList, String deviceName, Integer pageNum, Integer pageSize, Integer needExportFlag) {
        List<Integer> dtypeList = new ArrayList<>();
        dtypeList.add(22);
        LambdaQueryWrapper<DeviceStatus> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(DeviceStatus::getGroupId, groupId)
                .eq(DeviceStatus::getIsDelete, 0)
                .in(DeviceStatus::getDepId, depIds)
                .in(DeviceStatus::getDType, dtypeList)
                .in(!CollectionUtils.isEmpty(deviceTypeList), DeviceStatus::getDeviceType, deviceTypeList)
                .isNotNull(DeviceStatus::getPlatformId)
                .like(StringUtils.hasLength(deviceName), DeviceStatus::getDeviceName, "%" + deviceName + "%")
                .orderByAsc(DeviceStatus::getDepId, DeviceStatus::getPId);
        List<DeviceStatus> deviceStatuses = deviceStatusMapper.selectList(queryWrapper);
        if (CollectionUtils.isEmpty(deviceStatuses)) {
            return new ArrayList<>();
        }

        List<DeviceStatus> needResList = new ArrayList<>();

        // Paging early is only correct when no online filter is set, because online filtering
        // needs the full list to fill pages correctly.
        if (onlineFlag == null && needExportFlag == 0) {
            //直接进行分页
            needResList = ListUtil.subList(deviceStatuses, pageNum, pageSize);
            // An empty page, for example a pageNum past the end, returns at once and skips the
            // online-status call.
            if (CollectionUtils.isEmpty(needResList)) {
                return new ArrayList<>();
            }
        } else {
            needResList = deviceStatuses;
        }

        List<Integer> deviceStatusIdList = new ArrayList<>(needResList.size());
        for (DeviceStatus deviceStatus : needResList) {
            deviceStatusIdList.add(deviceStatus.getId());
        }
        //批量查询在线状态
        Map<Integer, Integer> onlineMap = new HashMap<>();
        // Any failure of the status call turns into a CLOUD_EXCEPTION that fails the whole
        // listing; a null data map leaves onlineMap empty, so every device ends up with a null
        // online value.
        try {
            BaseResult<Map<Integer, Integer>> dmsOnlineMap = deviceStatusApi.getDmsOnlineMap(deviceStatusIdList);
            Map<Integer, Integer> data = dmsOnlineMap.getData();
            if (data != null) {
                onlineMap = data;
            }
        } catch (Exception e) {
            log.error("deviceStatusApi.getDmsOnlineMap err");
            throw new CommonException(ExceptionEnum.CLOUD_EXCEPTION);
        }

        Iterator<DeviceStatus> iterator = needResList.iterator();
        while (iterator.hasNext()) {
            DeviceStatus deviceStatus = iterator.next();

            // This ability check runs after early paging. For example, with pageSize 10, if 3 of
            // the 10 paged devices lack the ability, the page returns 7 rows.
            boolean supportSetTimerRecordTaskReq = AbilityUtil.supportSetTimerRecordTaskReq(deviceStatus.getDType(), deviceStatus.getExtendCapacity());
            if (!supportSetTimerRecordTaskReq) {
                iterator.remove();
                continue;
            }
            Integer online = onlineMap.get(deviceStatus.getId());
            if (onlineFlag != null) {
                // With onlineFlag 1, devices whose status is 0 or missing from the map are
                // dropped, so a device with an unknown status never matches any filter value.
                if (online == null || !online.equals(onlineFlag)) {
                    iterator.remove();
                    continue;
                }
            }
            // The online value is stored on the entity so that getDeviceStatusVideoConfigList can
            // decide whether to query the device.
            deviceStatus.setOnline(online);
        }
        if (needExportFlag == 0) {
            // Paging happens here only when an online filter deferred it; without a filter the
            // list was already paged above.
            if (onlineFlag != null) {
                //设备状态过滤，需要修改分页
                needResList = ListUtil.subList(needResList, pageNum, pageSize);
            }
        }
        return needResList;
    }

    private List<TimedVideoRecordingVo> getDeviceStatusVideoConfigList(List<DeviceStatus> deviceStatusList, Map<Integer, String> departmentNameMap) {
        List<TimedVideoRecordingVo> result = new ArrayList<>(deviceStatusList.size());


        // A set collects the distinct platform ids, so each platform is fetched once even when
        // many devices share it.
        Set<Integer> platformIdList = new HashSet<>();
        for (DeviceStatus deviceStatus : deviceStatusList) {
            Integer platformId = deviceStatus.getPlatformId();
            platformIdList.add(platformId);
        }

        List<Platforms> platforms = platformsService.getPlatforms(new ArrayList<>(platformIdList));
        Map<Integer, Platforms> platformMap = new HashMap<>();
        for (Platforms item : platforms) {
            platformMap.put(item.getId(), item);
        }

        for (DeviceStatus item : deviceStatusList) {
            Integer online = item.getOnline();
            TimedVideoRecordingVo vo = new TimedVideoRecordingVo();
            vo.setDeviceStatusId(item.getId());
            vo.setDepId(item.getDepId());
            vo.setDeviceName(item.getDeviceName());
            // Every device's depId comes from the department map's keys through the query filter,
            // so a name is found for each row produced by getList.
            vo.setDepName(departmentNameMap.get(item.getDepId()));
            vo.setMac(item.getMac());
            vo.setDeviceType(item.getDeviceType());
            vo.setOnline(online);
            //定时录像配置查询
            boolean supportSetTimerRecordTaskReq = AbilityUtil.supportSetTimerRecordTaskReq(item.getDType(), item.getExtendCapacity());
            // Only devices that are online (value 1) and support the ability are asked for their
            // schedule; any other device is returned without allTimeRecord or time sections.
            if (online != null && online == 1 && supportSetTimerRecordTaskReq) {
                try {
                    Platforms platforms1 = platformMap.get(item.getPlatformId());
                    // The argument order here is server, port, then new-DMS flag, which differs
                    // from setTimerRecordTaskReq, where the flag comes first.
                    Dms2New1Res<List<SetTimerRecordTaskReq>> timerRecordTaskRes = nvrService.getTimerRecordTaskReq(item.getMac(), platforms1.getUpgradeServer(), platforms1.getUpgradePort(), platforms1.getNewDmsFlag());
                    List<SetTimerRecordTaskReq> data = timerRecordTaskRes.getData();
                    if (data != null) {
                        // Only the first returned task is used; an empty list throws here, and the
                        // catch below logs it, leaving the schedule fields unset.
                        SetTimerRecordTaskReq first = data.getFirst();
                        vo.setAllTimeRecord(first.getAllTimeRecord());
                        List<TimedVideoRecordingVo.TimeSectionInfosDTO> timeSectionVoInfos = getTimeSectionInfosDTOS(first);
                        vo.setTimeSectionInfos(timeSectionVoInfos);
                    }
                } catch (Exception e) {
                    // A failed query still adds the device to the result, just without schedule
                    // fields, so one unreachable device does not fail the whole list.
                    log.error("nvrService.getTimerRecordTaskReq :{}", IotJsonUtils.beanToJsonStringForLog(e));
                }
            }
            result.add(vo);
        }
        return result;
    }

    /**
     * Converts the device's time sections into view DTOs, keeping their order; it always returns a
     * new list, which is empty when the device reports no sections.
     */
    @NotNull
    private static List<TimedVideoRecordingVo.TimeSectionInfosDTO> getTimeSectionInfosDTOS(SetTimerRecordTaskReq first) {
        List<SetTimerRecordTaskReq.TimeSectionInfosDTO> timeSectionInfos = first.getTimeSectionInfos();
        List<TimedVideoRecordingVo.TimeSectionInfosDTO> timeSectionVoInfos = new ArrayList<>();
        for (SetTimerRecordTaskReq.TimeSectionInfosDTO item : timeSectionInfos) {
            TimedVideoRecordingVo.TimeSectionInfosDTO dto = new TimedVideoRecordingVo.TimeSectionInfosDTO();
            dto.setBegin(item.getBegin());
            dto.setEnd(item.getEnd());
            timeSectionVoInfos.add(dto);
        }
        return timeSectionVoInfos;
    }




}
