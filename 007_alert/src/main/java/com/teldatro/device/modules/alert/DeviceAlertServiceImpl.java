/*
 * Builds one page of device alerts that a user may see. It first asks DepartmentFacade for the
 * departments visible to the user. It then asks DeviceStatusService for devices in those
 * departments, filtered by name and device-type group. Next it queries the alert table through
 * MyBatis-Plus using optional handled, type and time filters and a raw limit clause. Finally it
 * enriches each row with the picture URL, type code, an alert-time fallback, the device name, a
 * localized description and the department name. When no departments or no devices match, it
 * returns an empty list without querying alerts.
 */
package com.teldatro.device.modules.alert;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.alert.mysql.DeviceAlert;
import com.teldatro.device.modules.alert.mysql.DeviceAlertMapper;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.PicturesFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.signalling.contact.VersionConstant;
import com.teldatro.kernel.shared.Util;
import com.teldatro.service.dto.PictureDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service
public class DeviceAlertServiceImpl implements DeviceAlertService {

    private static final Logger log = LoggerFactory.getLogger(DeviceAlertServiceImpl.class);


    @Autowired
    private DepartmentFacade departmentFacade;

    @Autowired
    private RPCFacade rpcFacade;

    @Autowired
    private DeviceStatusService deviceStatusService;

    @Autowired
    private DeviceAlertMapper deviceAlertMapper;

    @Autowired
    private PicturesFacade picturesFacade;

    @Autowired
    private MessageSource messageSource;

    @Override
    public List<DeviceAlert> getDevicesAlertList(Integer unhandled, Integer alarmType, String startTime, String endTime, Integer pageNum, Integer pageSize, String orgId, Integer userId, Integer groupId, String devicesName, Locale locale, final Integer type) {
        List<DeviceAlert> result = new ArrayList<>();
        Map<Integer, String> userDepNameMap = departmentFacade.getUserDepNameMap(userId, groupId, orgId);
        if (CollectionUtils.isEmpty(userDepNameMap)) {
            return result;
        }
        List<Integer> dtypeList = new ArrayList<>();
        // Type codes map to device groups: 1 box, 2 IPC, 3 algorithm, 4 devices with dType 22; any
        // other code leaves the list empty, and a null type combines all four groups.
        if (type != null) {
            switch (type) {
                case 1: {
                    dtypeList = VersionConstant.box;
                    break;
                }
                case 2: {
                    dtypeList = VersionConstant.ipc;
                    break;
                }
                case 3: {
                    dtypeList = VersionConstant.alg;
                    break;
                }
                case 4: {
                    dtypeList.add(22);
                    break;
                }
                default:
                    break;
            }
        } else {
            dtypeList.addAll(VersionConstant.box);
            dtypeList.addAll(VersionConstant.ipc);
            dtypeList.addAll(VersionConstant.alg);
            dtypeList.add(22);
        }
        List<Integer> depIdList = new ArrayList<>(userDepNameMap.keySet());
        // The map is keyed by device status id; its keys drive the alert query and its values are
        // looked up again for each returned alert.
        Map<Integer, DeviceStatus> deviceNameMap = deviceStatusService.getDeviceStatusList(depIdList, devicesName, dtypeList);
        if (CollectionUtils.isEmpty(deviceNameMap)) {
            return result;
        }
        // A null page defaults to 1 and a null page size to 20.
        pageNum = (pageNum == null ? 1 : pageNum);
        pageSize = (pageSize == null ? 20 : pageSize);
        List<Integer> deviceIdList = new ArrayList<>(deviceNameMap.keySet());

        // 当前代码查询时，入参传的是数据库查询中的 LIMIT，是从哪一行开始取，应该是(pageNum-1)*pageSize
        Integer limitStart = (pageNum - 1) * pageSize;

        LambdaQueryWrapper<DeviceAlert> deviceAlertLambdaQueryWrapper = new LambdaQueryWrapper<>();
        deviceAlertLambdaQueryWrapper.in(DeviceAlert::getDeviceStatusId, deviceIdList);
        if (unhandled != null) {
            deviceAlertLambdaQueryWrapper.eq(DeviceAlert::getIsHandled, unhandled);
        }
        if (alarmType != null) {
            deviceAlertLambdaQueryWrapper.eq(DeviceAlert::getAlertType, alarmType);
        }
        // The time range is applied only when both bounds are present; both bounds are inclusive
        // and the results are then sorted newest first by creation time, otherwise by id
        // descending.
        if (Util.isNotEmpty(startTime) && Util.isNotEmpty(endTime)) {
            deviceAlertLambdaQueryWrapper.ge(DeviceAlert::getCreateTime, startTime);
            deviceAlertLambdaQueryWrapper.le(DeviceAlert::getCreateTime, endTime);
            deviceAlertLambdaQueryWrapper.orderByDesc(DeviceAlert::getCreateTime);
        } else {
            deviceAlertLambdaQueryWrapper.orderByDesc(DeviceAlert::getId);
        }
        // The offset and size are appended as a raw SQL limit clause, for example page 3 with size
        // 20 gives " limit 40,20"; both values are Integers, so only digits are inserted.
        deviceAlertLambdaQueryWrapper.last(" limit " + limitStart.toString() + "," + pageSize);

        result = deviceAlertMapper.selectList(deviceAlertLambdaQueryWrapper);

        //加入设备机构及部门信息
        for (DeviceAlert alert : result) {
            DeviceStatus deviceStatus = deviceNameMap.get(alert.getDeviceStatusId());
            // 查询抓拍信息
            if (alert.getAttachId() != null && alert.getAttachId() > 0) {
                PictureDTO picture = picturesFacade.getPictureById(alert.getAttachId());
                if (picture != null) {
                    // Pictures with onOss 0 are only logged and leave picUrl unset.
                    if (picture.getOnOss() == 0) {
                        log.error("ftp 抓拍废弃");
                    } else {
                        alert.setPicUrl(picture.getPath());
                    }
                }
            }

            Integer dType = deviceStatus.getDType();
            //构造设备类型信息 1-盒子 2-IPC 3-算法 4-dType为22的设备
            if (type != null) {
                alert.setType(type);
            } else if (VersionConstant.box.contains(dType)) {
                alert.setType(1);
            } else if (VersionConstant.ipc.contains(dType)) {
                alert.setType(2);
            } else if (VersionConstant.alg.contains(dType)) {
                alert.setType(3);
            } else if (dType != null && 22 == dType) {
                alert.setType(4);
            } else {
                throw new RuntimeException("dType is empty:" + deviceStatus);
            }
            //报警时间为空时使用创建时间
            if (alert.getAlertTime() == null) {
                // Rows without an alert time show their creation time instead.
                alert.setAlertTime(alert.getCreateTime());
            }

            if (alert.getDeviceStatusId() != null) {
                alert.setDeviceName(deviceStatus.getDeviceName());
            }

            // The comma-separated parameters need at least three entries; for alert type 5 with
            // params "a,b,c", the third becomes the localized "problem.alarm.5" text, while type 1
            // only gets a leading space before formatting the description.
            if (Util.isNotEmpty(alert.getI18nKey()) && Util.isNotEmpty(alert.getI18nParam())) {
                String[] params = alert.getI18nParam().split(",");

                if (alert.getAlertType() != null && params.length > 2 && alert.getAlertType() != 1) {

                    params[2] = messageSource.getMessage("problem.alarm." + alert.getAlertType(), null, locale);
                }
                if (alert.getAlertType() != null && params.length > 2 && alert.getAlertType() == 1) {
                    params[2] = " " + params[2];
                }
                if (alert.getAlertType() != null && params.length > 2) {
                    alert.setDescription(messageSource.getMessage(alert.getI18nKey(), params, locale));
                }
            }

            // Alerts whose department is missing from the user's map get a null department name.
            alert.setDepName(userDepNameMap.get(alert.getDepId()));

        }
        if (Util.isEmpty(result)) {
            return result;
        } else {
            return result;
        }

    }
}
