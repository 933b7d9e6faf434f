/*
 * Exports a localized spreadsheet of authorized channels for one group. requestParamBody turns the
 * JSON request and session into a YsMgrDto, and execute then reads it. execute finds the
 * departments the user may see, queries the matching YsDevice rows, fetches live online states in
 * batches by serial, and loads the platform Devices rows in those departments. Each channel row is
 * joined to its Devices entry through a "serial-channelId" key, filtered by the online and bind
 * flags, and appended to one sheet that is committed at the end.
 */
package com.teldatro.device.modules.thirdmgr.report;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.platform.OnlineFacadeRPC;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Devices;
import com.teldatro.device.modules.platform.mysql.DevicesMapper;
import com.teldatro.device.modules.thirdmgr.mysql.YsDevice;
import com.teldatro.device.modules.thirdmgr.mysql.YsDeviceMapper;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.iohub.sdk.client.outstream.JobOutTaskFlow;
import com.teldatro.iohub.sdk.model.proto.NoPrivilegeException;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Slf4j
@Component("/device-report/export/ysMgr")
public class YsMgrExcel implements JobOutTaskFlow<YsMgrDto> {

    @Resource
    private MessageSource messageSource;

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Resource
    private DepartmentFacade departmentsService;
    @Autowired
    private YsDeviceMapper ysDeviceMapper;

    @Autowired
    private OnlineFacadeRPC onlineFacade;
    @Autowired
    private DevicesMapper devicesMapper;

    /**
     * User id and locale always come from the session. A non-null session group replaces any
     * groupId sent in the request, so the request's groupId is used only when the session has no
     * group.
     */
    @Override
    public YsMgrDto requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        YsMgrDto ysMgrDto = JSONAccessor.impl().read(requestBody, YsMgrDto.class);
        ysMgrDto.setSessionGroupId(session.getGroupId());
        ysMgrDto.setSessionUserId(session.getUserId());
        ysMgrDto.setLocale(session.clientInfo().getLocale());
        if (ysMgrDto.getSessionGroupId() != null) {
            ysMgrDto.setGroupId(ysMgrDto.getSessionGroupId());
        }
        return ysMgrDto;
    }

    @Override
    public void execute(YsMgrDto requestParamBody, OutStore outStore) {
        log.info("execute > " + JSONAccessor.impl().format(requestParamBody));
        Integer userId = requestParamBody.getSessionUserId();
        Integer groupId = requestParamBody.getGroupId();
        String organizeId = requestParamBody.getOrganizeId();
        String channelName = requestParamBody.getChannelName();
        String deviceSerial = requestParamBody.getDeviceSerial();
        Integer bindFlag = requestParamBody.getBindFlag();
        Integer onlineFlag = requestParamBody.getOnlineFlag();
        Locale locale = requestParamBody.getLocale();
        OutStore.SegmentWriter segment = outStore.createSegment("sheet1");
        // The header columns come from the DeviceRes fields, and each label is looked up in the
        // message source for the request locale.
        segment.header().all(DeviceRes.class, path -> messageSource.getMessage(path, null, locale));


        //账号组织权限
        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setUserId(userId);
        // A value such as "a,b" becomes the list ["a","b"]; an empty or absent value leaves the
        // organize list unset.
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            mo.setOrganizeIdList(Arrays.asList(split));
        }
        mo.setUserGroupId(groupId);
        mo.setIsDel(0);
        Map<Integer, DepartmentOrgMo> userDepNameMapNew = departmentsService.getUserDepNameMapNew(mo);
        // When the user can see no department, the sheet is committed with only its header, so the
        // export still finishes.
        if (CollectionUtils.isEmpty(userDepNameMapNew)) {
            segment.commit();
            return;
        }

        LambdaQueryWrapper<YsDevice> queryWrapper = new LambdaQueryWrapper<YsDevice>()
                //账号集团id
                .eq(YsDevice::getGroupId, groupId)
                //萤石设备授权成功的列表
                .eq(YsDevice::getAuthorizeFlag, 1);
        if (Util.isNotEmpty(channelName)) {
            queryWrapper.like(YsDevice::getChannelName, "%" + channelName + "%");
        }
        if (Util.isNotEmpty(deviceSerial)) {
            queryWrapper.eq(YsDevice::getDeviceSerial, deviceSerial);
        }
        if (bindFlag != null) {
            queryWrapper.eq(YsDevice::getBindFlag, bindFlag);
        }
        // This descending serial order is the row order of the sheet, because the loop below keeps
        // the order of the query result.
        queryWrapper.orderByDesc(YsDevice::getDeviceSerial);

        List<YsDevice> records = ysDeviceMapper.selectList(queryWrapper);

        // Channel ids are grouped by serial, e.g. rows (S1,1),(S1,2),(S2,1) give {S1:[1,2],
        // S2:[1]}; only the serials are used by loadOnlineMapByBatch.
        Map<String, List<Integer>> req = new HashMap<>();
        for (YsDevice item : records) {
            List<Integer> integers = req.get(item.getDeviceSerial());
            if (integers == null) {
                integers = new ArrayList<>();
                integers.add(item.getChannelId());
                req.put(item.getDeviceSerial(), integers);
            } else {
                integers.add(item.getChannelId());
            }
        }
        Map<String, Integer> onlineMap = loadOnlineMapByBatch(req);
        LambdaQueryWrapper<Devices> devicesLambdaQueryWrapper = new LambdaQueryWrapper<>();
        devicesLambdaQueryWrapper.eq(Devices::getGroupId, groupId);
        devicesLambdaQueryWrapper.eq(Devices::getThirdpartType, 62);
        devicesLambdaQueryWrapper.eq(Devices::getIsDelete, 0);
        // This limits platform devices to the visible departments; if two rows share the same
        // "thirdpartDevId-channelId" key, the later one replaces the earlier in devicesMap.
        devicesLambdaQueryWrapper.in(Devices::getDepId, userDepNameMapNew.keySet());
        List<Devices> devicesList = devicesMapper.selectList(devicesLambdaQueryWrapper);
        Map<String, Devices> devicesMap = new HashMap<>(devicesList.size());
        devicesList.forEach(device -> devicesMap.put(device.getThirdpartDevId() + "-" + device.getChannelId(), device));
        String onlineStr = messageSource.getMessage("DeviceReport.device.online", null, locale);
        String offlineStr = messageSource.getMessage("DeviceReport.device.offline", null, locale);
        for (YsDevice record : records) {
            String key = record.getDeviceSerial() + "-" + record.getChannelId();
            // A channel with no entry in the online result counts as 0, so it is exported as
            // offline and is dropped when filtering for online devices.
            Integer online = onlineMap.getOrDefault(key, 0);
            if (onlineFlag != null) {
                if (!Objects.equals(online, onlineFlag)) {
                    continue;
                }
            }
            Devices devices = devicesMap.get(key);
            // The bind filter is checked again against the joined Devices row: bindFlag 1 needs a
            // platform device in a visible department, and bindFlag 0 needs none.
            if (bindFlag != null) {
                if ((bindFlag == 1 && devices == null) || (bindFlag == 0 && devices != null)) {
                    continue;
                }
            }
            DeviceRes deviceRes = new DeviceRes();
            // The row shows the online text only when the status compares equal to 1.
            deviceRes.setStatusName(Util.compare2(online, 1) == 0 ? onlineStr : offlineStr);
            deviceRes.setDeviceSerial(record.getDeviceSerial());
            deviceRes.setChannelId(record.getChannelId());
            deviceRes.setChannelName(record.getChannelName());
            deviceRes.setCreateTime(record.getCreateAt());
            // Device and department names are filled only for bound channels; unbound channels are
            // exported with those columns empty.
            if (record.getBindFlag() == 1) {
                if (devices != null && devices.getIsDelete().intValue() != 1) {
                    Integer depId = devices.getDepId();
                    DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(depId);
                    deviceRes.setDeviceName(devices.getName());
                    if (departmentOrgMo != null) {
                        deviceRes.setDeptName(departmentOrgMo.getName());
                    } else {
                        // The Devices row points to a department missing from the
                        // visible-department map, so a fixed marker text is written instead.
                        deviceRes.setDeptName("数据异常-找不到对应门店");
                    }
                } else {
                    // A channel marked as bound with no usable Devices row is logged but still
                    // exported, without device or department names.
                    log.error("萤石托管脏数据：{}", record.toString());
                }
            }
            segment.append(deviceRes);
        }
        segment.commit();
    }

    /**
     * The serials are sent to the online service in chunks of 20. For example, 45 serials give
     * calls with items 0–19, 20–39 and 40–44. Each sublist is copied, because subList is only a
     * view of the list. An empty result for a chunk is skipped, and a key that appears in a later
     * chunk overwrites the same key from an earlier one.
     */
    private Map<String, Integer> loadOnlineMapByBatch(Map<String, List<Integer>> req) {
        if (CollectionUtils.isEmpty(req)) {
            return new HashMap<>();
        }
        Map<String, Integer> onlineMap = new HashMap<>();
        int batchSize = 20;
        List<String> deviceSerialList = new ArrayList<>(req.keySet());
        for (int i = 0; i < deviceSerialList.size(); i += batchSize) {
            int endIndex = Math.min(i + batchSize, deviceSerialList.size());
            List<String> batch = deviceSerialList.subList(i, endIndex);
            Map<String, Integer> batchOnlineMap = onlineFacade.onOffRT_YS(new ArrayList<>(batch));
            if (CollectionUtils.isNotEmpty(batchOnlineMap)) {
                onlineMap.putAll(batchOnlineMap);
            }
        }
        return onlineMap;
    }
}
