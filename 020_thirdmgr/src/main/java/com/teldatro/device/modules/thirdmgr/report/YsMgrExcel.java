/*
 * Exports Ys-hosted channels to one sheet as an out-task job. requestParamBody parses the JSON
 * filters and stamps the session's group, user and locale onto them. execute then resolves the
 * departments visible to that user and queries the group's authorised channels with the optional
 * filters. It fetches online status for the channels' serials and joins each channel to platform
 * device rows by a "serial-channelId" key. Channels that fail the online or bind filters are
 * skipped, the rest are appended as DeviceRes rows with department names, and the segment is
 * committed on both the empty and the full path.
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
     * Group, user and locale always come from the session, so any such values in the JSON are
     * overwritten and the export is scoped to the caller's own group.
     */
    @Override
    public YsMgrDto requestParamBody(String requestBody, Session session) throws NoPrivilegeException {
        YsMgrDto ysMgrDto = JSONAccessor.impl().read(requestBody, YsMgrDto.class);
        ysMgrDto.setGroupId(session.getGroupId());
        ysMgrDto.setUserId(session.getUserId());
        ysMgrDto.setLocale(session.clientInfo().getLocale());
        return ysMgrDto;
    }

    @Override
    public void execute(YsMgrDto requestParamBody, OutStore outStore) {
        log.info("execute > " + JSONAccessor.impl().format(requestParamBody));
        Integer userId = requestParamBody.getUserId();
        Integer groupId = requestParamBody.getGroupId();
        String organizeId = requestParamBody.getOrganizeId();
        String channelName = requestParamBody.getChannelName();
        String deviceSerial = requestParamBody.getDeviceSerial();
        Integer bindFlag = requestParamBody.getBindFlag();
        Integer onlineFlag = requestParamBody.getOnlineFlag();
        Locale locale = requestParamBody.getLocale();
        OutStore.SegmentWriter segment = outStore.createSegment("sheet1");
        // Header columns follow the DeviceRes fields, and each title is resolved as a message key
        // in the request locale.
        segment.header().all(DeviceRes.class, path -> messageSource.getMessage(path, null, locale));
        // 查询当前用户可见的组织ID
        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setUserId(userId);
        // organizeId is a comma-separated list: "3,7" becomes ["3","7"]. When it is empty, no list
        // is set and the lookup relies on user and group alone.
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            mo.setOrganizeIdList(Arrays.asList(split));
        }
        mo.setUserGroupId(groupId);
        mo.setIsDel(0);
        // The map is keyed by department id. Its keys bound the device query below, and its values
        // supply department names.
        Map<Integer, DepartmentOrgMo> userDepNameMapNew = departmentsService.getUserDepNameMapNew(mo);
        // With no visible department there can be no rows, but the segment is still committed so
        // the sheet keeps its header.
        if (CollectionUtils.isEmpty(userDepNameMapNew)) {
            segment.commit();
            return;
        }

        // Only channels of the caller's group with authorise flag 1 are read.
        LambdaQueryWrapper<YsDevice> queryWrapper = new LambdaQueryWrapper<YsDevice>()
                .eq(YsDevice::getGroupId, groupId)
                .eq(YsDevice::getAuthorizeFlag, 1);

        if (Util.isNotEmpty(channelName)) {
            queryWrapper.like(YsDevice::getChannelName, "%" + channelName + "%");
        }
        if (Util.isNotEmpty(deviceSerial)) {
            queryWrapper.eq(YsDevice::getDeviceSerial, deviceSerial);
        }
        // The stored bind flag is filtered here and checked again below against the joined device
        // row.
        if (bindFlag != null) {
            queryWrapper.eq(YsDevice::getBindFlag, bindFlag);
        }
        // Rows are appended in record order, so the sheet lists serials in descending order.
        queryWrapper.orderByDesc(YsDevice::getDeviceSerial);
        List<YsDevice> records = ysDeviceMapper.selectList(queryWrapper);

        //分组批量查询在离线状态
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

        Map<String, Integer> onlineMap = onlineFacade.onOffRT_YS(new ArrayList<>(req.keySet()));
        LambdaQueryWrapper<Devices> devicesLambdaQueryWrapper = new LambdaQueryWrapper<>();
        // Devices are limited to thirdpart type 62, not deleted, and in a visible department. A
        // bound channel whose device sits in another department therefore finds no match.
        devicesLambdaQueryWrapper.eq(Devices::getGroupId, groupId)
                .eq(Devices::getThirdpartType, 62)
                .eq(Devices::getIsDelete, 0)
                .in(Devices::getDepId, userDepNameMapNew.keySet());

        List<Devices> devicesList = devicesMapper.selectList(devicesLambdaQueryWrapper);
        Map<String, Devices> devicesMap = new HashMap<>(devicesList.size());
        devicesList.forEach(device -> {
            // The key joins the third-party id and the channel id, for example "ABC-1" for channel
            // 1. A later device with the same key replaces an earlier one.
            devicesMap.put(device.getThirdpartDevId() + "-" + device.getChannelId(), device);
        });

        //拼装数据
        for (YsDevice ysDevice : records) {
            String key = ysDevice.getDeviceSerial() + "-" + ysDevice.getChannelId();
            // A channel missing from the status map gets status 0.
            Integer online = onlineMap.getOrDefault(key, 0);

            // Only exact matches are kept. With onlineFlag 1, a channel missing from onlineMap
            // (status 0) is skipped.
            if (onlineFlag != null && !Objects.equals(online, onlineFlag)) {
                continue;
            }

            Devices devices = devicesMap.get(key);
            if (bindFlag != null) {
                // bindFlag 1 requires a matching visible device row, and bindFlag 0 requires that
                // there is none. A channel stored as bound whose device is outside the visible
                // departments is skipped when bindFlag is 1.
                if (bindFlag == 1 && devices == null || bindFlag == 0 && devices != null) {
                    continue;
                }
            }
            DeviceRes deviceRes = new DeviceRes();
            deviceRes.setId(ysDevice.getId());
            if (devices != null) {
                // deviceId stays unset when no device row matched.
                deviceRes.setDeviceId(devices.getId());
            }
            deviceRes.setStatus(online);
            deviceRes.setDeviceSerial(ysDevice.getDeviceSerial());
            deviceRes.setDeviceName(ysDevice.getDeviceName());
            deviceRes.setIpcSerial(ysDevice.getIpcSerial());
            deviceRes.setChannelNo(ysDevice.getChannelId());
            deviceRes.setChannelId(ysDevice.getChannelId());
            deviceRes.setChannelName(ysDevice.getChannelName());
            deviceRes.setStatus(online);
            deviceRes.setDeviceType(ysDevice.getDeviceType());
            deviceRes.setBindFlag(ysDevice.getBindFlag());
            deviceRes.setCreateTime(ysDevice.getCreateAt());

            // Only bound channels get a department name. A bound channel without a matching device
            // row is logged and still exported, with no department.
            if (ysDevice.getBindFlag() == 1) {
                if (devices == null || devices.getIsDelete() == 1) {
                    log.error("萤石托管脏数据：{}", ysDevice.toString());
                } else {
                    Integer depId = devices.getDepId();
                    DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(depId);
                    // If the device's department id is not in the visible map, a fixed placeholder
                    // text is written instead of a name.
                    if (departmentOrgMo != null) {
                        deviceRes.setDeptName(departmentOrgMo.getName());
                    } else {
                        deviceRes.setDeptName("数据异常-找不到对应门店");
                    }
                }
            }
            segment.append(deviceRes);
        }
        // The commit comes after every row has been appended, and the empty-department path above
        // commits as well.
        segment.commit();
    }
}
