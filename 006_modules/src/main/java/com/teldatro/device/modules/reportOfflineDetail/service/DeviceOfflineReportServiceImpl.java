/*
 * Records device offline events and reads them back for one user, scoped to the departments that
 * user may see. Both read methods run getDeviceOfflineDetailList0: it resolves the visible
 * departments, parses the time window, restricts to the user's main devices of dtype 22 and maps
 * department ids to path names. With no segment writer it returns one page of view objects; with a
 * writer it walks every page from the requested one onward, appending an Excel row per record, and
 * returns an empty page.
 */
package com.teldatro.device.modules.reportOfflineDetail.service;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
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
import com.teldatro.service.dto.CommonPage;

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
     * Request time strings must match this pattern exactly or LocalDateTime.parse throws
     * DateTimeParseException; DateTimeFormatter is immutable, so one instance can serve concurrent
     * calls.
     */
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void addLog(String mac, Long onlineTimestamp, Long offlineTimestamp, String offlineType, Long offlineSecond) {
        deviceOfflineDetailService.addLog(mac, onlineTimestamp, offlineTimestamp, offlineType, offlineSecond);
    }

    /**
     * The page shell carries the requested page number and size with total 0 and an empty list; it
     * is returned as is on every early exit and in export mode.
     */
    public CommonPage<DeviceOfflineDetailVo> getDeviceOfflineDetailList0(DeviceOfflineDetailMo mo, OutStore.SegmentWriter segmentWriter) {
        Integer userId = mo.getSessionUserId();
        Locale locale = mo.getLocale();

        CommonPage<DeviceOfflineDetailVo> resultPage = new CommonPage<>();
        resultPage.setPageNum(mo.getPageNum());
        resultPage.setPageSize(mo.getPageSize());
        resultPage.setTotal(0L);
        resultPage.setList(new ArrayList<>());
        Map<Integer, DepartmentOrgMo> userDepMap = getUserDepList(userId, mo.getOrgIds(), mo.getGroupId());
        // No visible department means no device can match, so the empty page is returned without
        // querying records.
        if (userDepMap == null || userDepMap.isEmpty()) {
            return resultPage;
        }
        List<Integer> depIds = new ArrayList<>(userDepMap.keySet());
        Integer groupId = mo.getGroupId();
        LocalDateTime offlineStartTime = null;
        // An empty or null bound is passed on to the query as null.
        if (StringUtils.isNotEmpty(mo.getOfflineStartTime())) {
            offlineStartTime = LocalDateTime.parse(mo.getOfflineStartTime(), formatter);
        }
        LocalDateTime offlineEndTime = null;
        if (StringUtils.isNotEmpty(mo.getOfflineEndTime())) {
            offlineEndTime = LocalDateTime.parse(mo.getOfflineEndTime(), formatter);
        }

        List<String> offlineTypeList = mo.getOfflineTypeList();
        List<Integer> deviceStatusIds = new ArrayList<>();
        List<Integer> dtypeList = new ArrayList<>();
        // Only dtype 22 devices are fetched, and only their ids reach the record query, so records
        // of other devices are not listed even if they match the other filters.
        dtypeList.add(22);
        List<DeviceStatus> mainDmsDeviceList = deviceStatusService.getMainDmsDeviceList(groupId, depIds, mo.getMac(), dtypeList);
        Map<Integer, DeviceStatus> deviceStatusMap = new HashMap<>();
        // The map lets each offline record find its device by id without another query.
        for (DeviceStatus deviceStatus : mainDmsDeviceList) {
            deviceStatusIds.add(deviceStatus.getId());
            deviceStatusMap.put(deviceStatus.getId(), deviceStatus);
        }
        // With no such device, e.g. a mac filter naming an NVR, no record can be listed.
        if (deviceStatusIds.isEmpty()) {
            return resultPage;
        }
        Long minOfflineSecond = mo.getMinOfflineSecond();
        Long maxOfflineSecond = mo.getMaxOfflineSecond();

        // Department id to path name, used for the org name column; a department absent from the
        // result leaves that column null.
        List<SimplePojo> pojoList = departmentFacade.getDepPathById(groupId, depIds, locale);
        Map<Integer, String> depOrgNameMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(pojoList)) {
            for (SimplePojo simplePojo : pojoList) {
                depOrgNameMap.put(simplePojo.getId(), simplePojo.getName());
            }
        }

        // A null writer selects single-page mode: one query with the caller's page number and
        // size, whose total is copied into the page.
        if (segmentWriter == null) {
            Page<DeviceOfflineDetail> deviceOfflineDetailList = deviceOfflineDetailService.getDeviceOfflineDetailList(deviceStatusIds, depIds, groupId, offlineStartTime, offlineEndTime, offlineTypeList, minOfflineSecond, maxOfflineSecond, mo.getPageNum(), mo.getPageSize());
            resultPage.setTotal(deviceOfflineDetailList.getTotal());
            List<DeviceOfflineDetailVo> result = new ArrayList<>();
            for (DeviceOfflineDetail item : deviceOfflineDetailList.getRecords()) {
                Integer deviceStatusId = item.getDeviceStatusId();
                DeviceStatus deviceStatus = deviceStatusMap.get(deviceStatusId);
                DeviceOfflineDetailVo vo = new DeviceOfflineDetailVo();
                vo.setId(item.getId());
                vo.setOfflineSecond(item.getOfflineSecond());
                vo.setOfflineType(item.getOfflineType());
                vo.setOfflineTypeStr(offlineTypeToStr(item.getOfflineType(), locale));
                vo.setDevBigType(dtypeToBigType(deviceStatus.getDType(), Locale.CHINA));
                vo.setDeviceType(deviceStatus.getDeviceType());
                vo.setMac(deviceStatus.getMac());
                vo.setDeviceStatusId(deviceStatusId);
                vo.setDeviceName(deviceStatus.getDeviceName());
                vo.setDepId(deviceStatus.getDepId());
                // Department name comes from the visibility map; a device whose department is
                // absent there keeps a null name.
                DepartmentOrgMo departmentOrgMo = userDepMap.get(deviceStatus.getDepId());
                if (departmentOrgMo != null) {
                    vo.setDepName(departmentOrgMo.getName());
                }
                vo.setOrgName(depOrgNameMap.get(deviceStatus.getDepId()));
                // Stored timestamps are epoch seconds, converted in the server's default time
                // zone.
                vo.setOnlineTime(timestampToLocalDateTime(item.getOnlineTimestamp()));
                vo.setOfflineTime(timestampToLocalDateTime(item.getOfflineTimestamp()));
                result.add(vo);
            }
            resultPage.setList(result);
            return resultPage;
        }
        // Export starts from the caller's page number, with 1 passed as the fallback, and keeps
        // the caller's page size.
        long pageNum = Util.convert2Self(mo.getPageNum(), 1L);
        // Stops only on the first empty page; e.g. 250 matching records at page size 100 take
        // pages 1 to 3 and then a fourth query that returns nothing.
        while (true) {
            Page<DeviceOfflineDetail> deviceOfflineDetailList = deviceOfflineDetailService.getDeviceOfflineDetailList(deviceStatusIds, depIds, groupId, offlineStartTime, offlineEndTime, offlineTypeList, minOfflineSecond, maxOfflineSecond, pageNum, mo.getPageSize());
            if (Util.isEmpty(deviceOfflineDetailList.getRecords())) {
                break;
            }
            for (DeviceOfflineDetail item : deviceOfflineDetailList.getRecords()) {
                Integer deviceStatusId = item.getDeviceStatusId();
                DeviceStatus deviceStatus = deviceStatusMap.get(deviceStatusId);
                DeviceOfflineDetailExcel offlineDetailExcel = new DeviceOfflineDetailExcel();
                // offlineSecond is in seconds, so it is scaled to milliseconds before formatting
                // with the fixed unit labels.
                String f = Util.formatTime(item.getOfflineSecond() * 1000, 1, "小时", "分钟", "秒");
                offlineDetailExcel.setOfflineKeepTime(f);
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
                // Unlike the page view, the export row carries only the offline time, not the
                // online time.
                offlineDetailExcel.setOfflineTime(timestampToLocalDateTime(item.getOfflineTimestamp()));
                segmentWriter.append(offlineDetailExcel);
            }
            pageNum++;
        }
        // Export mode returns the untouched shell: total 0 and an empty list.
        return resultPage;
    }

    /**
     * Maps dtypes 2 and 20 to one label, 22 to another and any other value to a fallback label;
     * the switch unboxes dtype, so a null dtype throws NullPointerException.
     */
    private String dtypeToBigType(Integer dtype, Locale locale) {
        switch (dtype) {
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
     * Known offline type codes map to fixed labels and any other code to a fallback; a null code
     * makes the String switch throw NullPointerException.
     */
    private String offlineTypeToStr(String offlineType, Locale locale) {
        switch (offlineType) {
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
     * Builds the facade request with isDel set to 0 and the caller's organization ids, group and
     * user; the returned map of department id to DepartmentOrgMo both scopes the device query and
     * supplies department names.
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
     * Takes epoch seconds, not milliseconds; because the parameter is primitive, a null Long
     * passed in is unboxed and throws NullPointerException.
     */
    public LocalDateTime timestampToLocalDateTime(long timestamp) {
        return LocalDateTime.ofInstant(Instant.ofEpochSecond(timestamp), ZoneId.systemDefault());
    }

    /**
     * 获取设备离线详情
     *
     * @param mo
     * @return
     */
    @Override
    public CommonPage<DeviceOfflineDetailVo> getDeviceOfflineDetailList(DeviceOfflineDetailMo mo) {
        // Passing null as the writer selects the single-page path.
        return getDeviceOfflineDetailList0(mo, null);
    }

    @Override
    public void getDeviceOfflineDetailList4Report(DeviceOfflineDetailMo mo, OutStore.SegmentWriter segmentWriter) {
        // The returned page is discarded; all output goes through the writer.
        getDeviceOfflineDetailList0(mo, segmentWriter);
    }
}
