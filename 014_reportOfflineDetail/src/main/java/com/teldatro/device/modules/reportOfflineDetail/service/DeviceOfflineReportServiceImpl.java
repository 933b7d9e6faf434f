/*
 * Builds offline-detail results for either a paged list or a spreadsheet export. Both modes share
 * one pipeline. It resolves the departments the user may see and loads dtype-22 devices in them.
 * It maps department ids to org path names, then queries offline records by device, time window,
 * type and duration. Each record is joined in memory with its device and department data. A null
 * segment writer selects list mode, which returns one page of DeviceOfflineDetailVo. A non-null
 * writer selects export mode, which walks every page, appends DeviceOfflineDetailExcel rows and
 * returns an empty list.
 */
package com.teldatro.device.modules.reportOfflineDetail.service;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.modules.platform.DeviceOfflineDetailService;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceOfflineDetail;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportOfflineDetail.model.mo.DeviceOfflineDetailMo;
import com.teldatro.device.modules.reportOfflineDetail.model.vo.DeviceOfflineDetailVo;
import com.teldatro.device.modules.reportOfflineDetail.report.DeviceOfflineDetailExcel;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.iohub.sdk.model.proto.OutStore;
import com.teldatro.kernel.shared.Util;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DeviceOfflineReportServiceImpl implements DeviceOfflineReportService {

    private static final Logger log = LoggerFactory.getLogger(DeviceOfflineReportServiceImpl.class);

    @Autowired
    private DeviceOfflineDetailService deviceOfflineDetailService;

    @Autowired
    private DeviceStatusService deviceStatusService;

    @Autowired
    private DepartmentFacade departmentFacade;

    /**
     * Parses the offline start and end filter strings. DateTimeFormatter is immutable, so this one
     * instance serves all concurrent requests. Input must match the pattern exactly, or
     * LocalDateTime.parse throws DateTimeParseException.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void addLog(String mac, Long onlineTimestamp, Long offlineTimestamp, String offlineType, Long offlineSecond) {
        // Passes the event straight to the platform offline-detail service unchanged.
        deviceOfflineDetailService.addLog(mac, onlineTimestamp, offlineTimestamp, offlineType, offlineSecond);
    }

    /**
     * Holds all filtering and joining for both public query methods. Department and device lookups
     * run once per call, before any record query. Each offline record later uses the resulting
     * maps instead of issuing its own lookup.
     */
    public List<DeviceOfflineDetailVo> getDeviceOfflineDetailList0(DeviceOfflineDetailMo mo, OutStore.SegmentWriter segmentWriter) {
        Integer userId = mo.getSessionUserId();
        Locale locale = mo.getLocale();
        List<String> orgIds = mo.getOrgIds();
        Integer groupId = mo.getGroupId();
        // An empty or null department map means the user sees nothing. List mode returns an empty
        // list, and export mode writes no rows beneath the header.
        Map<Integer, DepartmentOrgMo> userDepMap = getUserDepList(userId, orgIds, groupId);
        if (userDepMap == null || userDepMap.isEmpty()) {
            return List.of();
        }
        List<Integer> depIds = new ArrayList<>(userDepMap.keySet());
        // A null or empty bound leaves that end of the time window open. A filled bound is parsed
        // with the shared formatter.
        LocalDateTime offlineStartTime = StringUtils.isNotEmpty(mo.getOfflineStartTime()) ? LocalDateTime.parse(mo.getOfflineStartTime(), formatter) : null;
        LocalDateTime offlineEndTime = StringUtils.isNotEmpty(mo.getOfflineEndTime()) ? LocalDateTime.parse(mo.getOfflineEndTime(), formatter) : null;
        List<String> offlineTypeList = mo.getOfflineTypeList();

        List<Integer> deviceStatusIds = new ArrayList<>();
        List<Integer> dtypeList = new ArrayList<>();
        // Asks only for devices of dtype 22.
        dtypeList.add(22);
        List<DeviceStatus> mainDmsDeviceList = deviceStatusService.getMainDmsDeviceList(groupId, depIds, mo.getMac(),dtypeList);
        // Keyed by device id so each offline record can find its device's name, mac, type and
        // department.
        Map<Integer, DeviceStatus> deviceStatusMap = new HashMap<>();
        for (DeviceStatus deviceStatus : mainDmsDeviceList) {
            deviceStatusIds.add(deviceStatus.getId());
            deviceStatusMap.put(deviceStatus.getId(), deviceStatus);
        }
        // With no such device, e.g. a mac filter naming an NVR, no record can be listed.
        if (deviceStatusIds.isEmpty()) {
            return List.of();
        }

        Long minOfflineSecond = mo.getMinOfflineSecond();
        Long maxOfflineSecond = mo.getMaxOfflineSecond();
        // A null or empty path list leaves this map empty, so every row's org name stays null.
        List<SimplePojo> pojoList = departmentFacade.getDepPathById(groupId, depIds);
        Map<Integer, String> depOrgNameMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(pojoList)) {
            for (SimplePojo simplePojo : pojoList) {
                depOrgNameMap.put(simplePojo.getId(), simplePojo.getName());
            }
        }
        // List mode fetches the single page named by pageNum and pageSize in the request.
        if (null == segmentWriter) {
            List<DeviceOfflineDetail> deviceOfflineDetailList = deviceOfflineDetailService.getDeviceOfflineDetailList(deviceStatusIds, depIds, groupId, offlineStartTime, offlineEndTime, offlineTypeList, minOfflineSecond, maxOfflineSecond,mo.getPageNum(),mo.getPageSize());
            List<DeviceOfflineDetailVo> result = new ArrayList<>();
            for (DeviceOfflineDetail item:deviceOfflineDetailList) {
                Integer deviceStatusId = item.getDeviceStatusId();
                DeviceStatus deviceStatus = deviceStatusMap.get(deviceStatusId);
                DeviceOfflineDetailVo vo = new DeviceOfflineDetailVo();
                vo.setId(item.getId());
                vo.setOfflineSecond(item.getOfflineSecond());
                vo.setOfflineType(item.getOfflineType());
                vo.setOfflineTypeStr(offlineTypeToStr(item.getOfflineType(),locale));
                // Big-type labels come from fixed strings in dtypeToBigType.
                vo.setDevBigType(dtypeToBigType(deviceStatus.getDType(), Locale.CHINA));
                vo.setDeviceType(deviceStatus.getDeviceType());
                vo.setMac(deviceStatus.getMac());
                vo.setDeviceStatusId(deviceStatusId);
                vo.setDeviceName(deviceStatus.getDeviceName());
                vo.setDepId(deviceStatus.getDepId());
                // Department name is filled only when the device's department is in the user's
                // visible map; otherwise it stays null.
                DepartmentOrgMo departmentOrgMo = userDepMap.get(deviceStatus.getDepId());
                if (departmentOrgMo != null) {
                    vo.setDepName(departmentOrgMo.getName());
                }
                vo.setOrgName(depOrgNameMap.get(deviceStatus.getDepId()));
                // Record timestamps are epoch seconds, converted in the JVM default zone.
                vo.setOnlineTime(timestampToLocalDateTime(item.getOnlineTimestamp()));
                vo.setOfflineTime(timestampToLocalDateTime(item.getOfflineTimestamp()));
                result.add(vo);
            }
            return result;
        } else {
            // The starting page comes from the request, with 1L given as the fallback to
            // Util.convert2Self.
            long pageNum = Util.convert2Self(mo.getPageNum(), 1L);
            // page through until an empty page is returned
            do {
                List<DeviceOfflineDetail> deviceOfflineDetailList = deviceOfflineDetailService.getDeviceOfflineDetailList(deviceStatusIds, depIds, groupId, offlineStartTime, offlineEndTime, offlineTypeList, minOfflineSecond, maxOfflineSecond, pageNum, mo.getPageSize());
                if (Util.isEmpty(deviceOfflineDetailList)) {
                    return List.of();
                }else {
                    for (DeviceOfflineDetail item : deviceOfflineDetailList) {
                        Integer deviceStatusId = item.getDeviceStatusId();
                        DeviceStatus deviceStatus = deviceStatusMap.get(deviceStatusId);
                        DeviceOfflineDetailExcel offlineDetailExcel = new DeviceOfflineDetailExcel();
                        // Offline seconds are multiplied by 1000 before formatting, giving a
                        // millisecond value; the three strings are the hour, minute and second
                        // labels for the display.
                        String offlineKeepTimeStr = Util.formatTime(item.getOfflineSecond() * 1000L, 1, "小时", "分钟", "秒");
                        offlineDetailExcel.setOfflineKeepTime(offlineKeepTimeStr);
                        offlineDetailExcel.setOfflineReason(offlineTypeToStr(item.getOfflineType(), locale));
                        offlineDetailExcel.setDevBigType(dtypeToBigType(deviceStatus.getDType(), Locale.CHINA));
                        offlineDetailExcel.setDeviceType(deviceStatus.getDeviceType());
                        offlineDetailExcel.setMac(deviceStatus.getMac());
                        offlineDetailExcel.setDeviceName(deviceStatus.getDeviceName());
                        DepartmentOrgMo departmentOrgMo = userDepMap.get(deviceStatus.getDepId());
                        if (departmentOrgMo != null) {
                            offlineDetailExcel.setDepName(departmentOrgMo.getName());
                        }
                        offlineDetailExcel.setOrgName(depOrgNameMap.get(deviceStatus.getDepId()));
                        offlineDetailExcel.setOfflineTime(timestampToLocalDateTime(item.getOfflineTimestamp()));
                        // Rows are appended in the order the query returns them; committing the
                        // segment is the caller's job, after this method returns.
                        segmentWriter.append(offlineDetailExcel);
                    }
                    pageNum++;
                }
            }while (true);
        }
    }

    /**
     * Types 2 and 20 share the first label, 22 has its own, and any other value gets the default
     * label. A null dtype throws NullPointerException when it is unboxed for the switch.
     */
    private String dtypeToBigType(Integer dtype, Locale locale) {
        switch (dtype){
            case 2:
            case 20:
                return "录像机";
            case 22:
                return "网管摄像头";
            default:
                return "其他";
        }
    }

    /**
     * Only the three known codes get their own label; any other string maps to the default label.
     * A null type throws NullPointerException in the string switch.
     */
    private String offlineTypeToStr(String offlineType, Locale locale) {
        switch (offlineType){
            case "POWER_FAILURE":
                return "断电";
            case "NETWORK_FAILURE":
                return "断网";
            case "NETWORK_FLUCTUATION":
                return "网络波动";
            default:
                return "其他原因";
        }
    }

    /**
     * Sends the user, group, org filter and isDel 0 to the department facade and returns its map
     * from department id to department info. The map's keys become the department filter for
     * devices and records. The values supply department names for the rows.
     */
    public Map<Integer, DepartmentOrgMo> getUserDepList(Integer userId, List<String> orgIds, Integer groupId) {
        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setIsDel(0);
        mo.setOrganizeIdList(orgIds);
        mo.setUserGroupId(groupId);
        mo.setUserId(userId);
        return departmentFacade.getUserDepNameMapNew(mo);
    }

    /**
     * Reads the value as seconds, not milliseconds: 86400 gives midnight one day after the epoch
     * when the default zone is UTC.
     */
    public LocalDateTime timestampToLocalDateTime(long timestamp) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault());
    }

    @Override
    public List<DeviceOfflineDetailVo> getDeviceOfflineDetailList(DeviceOfflineDetailMo mo) {
        // The null writer selects list mode, so the result is one page of view objects.
        return getDeviceOfflineDetailList0(mo,null);
    }

    @Override
    public void getDeviceOfflineDetailList4Report(DeviceOfflineDetailMo mo, OutStore.SegmentWriter segmentWriter) {
        // The non-null writer selects export mode, so every matching row is written to the segment
        // and the returned empty list is discarded.
        getDeviceOfflineDetailList0(mo,segmentWriter);
    }
}
