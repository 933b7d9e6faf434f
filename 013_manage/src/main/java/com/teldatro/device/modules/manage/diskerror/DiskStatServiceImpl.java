/*
 * Maps a disk-report field map onto a DiskSmartStatInfo row and inserts it. When the report's
 * error count is above zero, a copy is also sent to the open API. Queries return the stored rows
 * from the previous calendar day for one department, or for every department of an enterprise,
 * paged and ordered by uuid, as DiskStatInfo copies.
 */
package com.teldatro.device.modules.manage.diskerror;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.manage.mysql.DiskSmartStatInfo;
import com.teldatro.device.modules.manage.mysql.DiskSmartStatInfoMapper;
import com.teldatro.device.modules.platform.config.OpenApiConfig;
import com.teldatro.device.modules.platform.openapi.OpenApiSender;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DiskStatServiceImpl implements DiskStatService {

    @Autowired
    private DiskSmartStatInfoMapper diskSmartStatInfoMapper;

    @Autowired
    private OpenApiSender openApiSender;

    @Autowired
    private OpenApiConfig openApiConfig;

    @Autowired
    private RPCFacade rpcFacade;

    @Override
    public void insert(Map<String, Object> diskSmartMap) {
        DiskSmartStatInfo diskSmartStatInfo = new DiskSmartStatInfo();
        // The row's uuid is read from the "uid" key of the map.
        diskSmartStatInfo.setUuid(Util.convert2String(diskSmartMap.get("uid")));
        // Numeric fields go through a String first. A missing or unparsable shopId gives a null
        // deptId.
        diskSmartStatInfo.setDeptId(Util.convert2Int(Util.convert2String(diskSmartMap.get("shopId")), null));
        diskSmartStatInfo.setDeptName(Util.convert2String(diskSmartMap.get("shopName")));
        diskSmartStatInfo.setMac(Util.convert2String(diskSmartMap.get("mac")));
        diskSmartStatInfo.setDeviceType(Util.convert2String(diskSmartMap.get("deviceType")));
        diskSmartStatInfo.setDiskSeq(Util.convert2String(diskSmartMap.get("serialNumber")));
        diskSmartStatInfo.setDiskType(Util.convert2String(diskSmartMap.get("model")));
        diskSmartStatInfo.setDiskCapacity(Util.convert2String(diskSmartMap.get("capacity")));
        // A missing or unparsable "score" becomes 0, which keeps the later greater-than-zero check
        // free of a null unboxing.
        diskSmartStatInfo.setErrorCount(Util.convert2Int(Util.convert2String(diskSmartMap.get("score")), 0));
        diskSmartStatInfo.setMountFlag(Util.convert2String(diskSmartMap.get("isOnline")));
        diskSmartStatInfo.setRepartitionSectors(Util.convert2String(diskSmartMap.get("Reallocated_Sector_Ct")));
        diskSmartStatInfo.setOriginalErrorRate(Util.convert2String(diskSmartMap.get("Raw_Read_Error_Rate")));
        diskSmartStatInfo.setStartupTime(Util.convert2String(diskSmartMap.get("Spin_Up_Time")));
        diskSmartStatInfo.setPowerOnTime(Util.convert2String(diskSmartMap.get("Power_On_Hours")));
        diskSmartStatInfo.setTemperature(Util.convert2String(diskSmartMap.get("Temperature_Celsius")));
        diskSmartStatInfo.setCommandTimeout(Util.convert2String(diskSmartMap.get("Command_Timeout")));
        diskSmartStatInfo.setRepartitionCount(Util.convert2String(diskSmartMap.get("Reallocated_Event_Count")));
        // Each SMART attribute is kept as a string, exactly as the map gives it.
        diskSmartStatInfo.setMountCount(Util.convert2String(diskSmartMap.get("Current_Pending_Sector")));
        // "timeStamp" is taken as seconds and multiplied by 1000 to get milliseconds, so 90
        // becomes 90000 ms. A missing value becomes 0L before the conversion.
        diskSmartStatInfo.setTime(Util.dateTime(Util.convert2Long(Util.convert2String(diskSmartMap.get("timeStamp"), null), 0L) * 1000));
        // The row is inserted first, so it is stored whether or not the open API send below
        // happens or succeeds.
        diskSmartStatInfoMapper.insert(diskSmartStatInfo);
        // groupId stays null here, so the open API send carries no group.
        Integer groupId = null;
        // 推送给开放平台
        if (diskSmartStatInfo.getErrorCount() > 0) {
            DiskStatInfo diskStatInfo = new DiskStatInfo();
            // Fields are copied by matching property names, so only the DiskSmartStatInfo
            // properties that also exist on DiskStatInfo are sent.
            BeanUtils.copyProperties(diskSmartStatInfo, diskStatInfo);
            // The report is sent with type 102 and the module key from OpenApiConfig.
            openApiSender.send2OpenApi(diskStatInfo, 102, groupId, null, openApiConfig.getDiskSmartErrorModuleKey());
        }
    }

    @Override
    public PageModel<DiskStatInfo> query(DiskStatQuery diskStatQuery) {
        // The window is the whole of the previous day: if the query runs on day D, rows are
        // matched from D-1 00:00:00 to D-1 23:59:59.
        LocalDate start = LocalDate.now().minusDays(1);
        LocalDateTime end = start.atTime(LocalTime.of(23, 59, 59));
        List<Integer> deptIdList = new ArrayList<>();
        // A department id takes precedence. The enterprise id is only used to look up department
        // ids when no department is given.
        if (diskStatQuery.getDeptId() != null) {
            deptIdList.add(diskStatQuery.getDeptId());
        } else if (diskStatQuery.getEnterpriseId() != null) {
            List<Integer> depIdsByEnterpriseId = rpcFacade.getDepIdsByEnterpriseId(diskStatQuery.getEnterpriseId());
            deptIdList.addAll(depIdsByEnterpriseId);
        }
        // This returns an empty page with total 0 when neither id yields departments, so the query
        // never runs with an empty IN list.
        if (Util.isEmpty(deptIdList)) {
            return PageModel.empty(diskStatQuery.getPageNumber(), diskStatQuery.getPageSize(), 0L);
        }
        Page<DiskSmartStatInfo> page = new Page<>();
        page.setCurrent(diskStatQuery.getPageNumber());
        page.setSize(diskStatQuery.getPageSize());
        // Both time bounds are inclusive, and the department filter uses IN over the collected
        // ids. Sorting by uuid keeps the page order stable between requests.
        Page<DiskSmartStatInfo> diskSmartStatInfoPage = diskSmartStatInfoMapper.selectPage(page, new LambdaQueryWrapper<>(DiskSmartStatInfo.class)
                .ge(DiskSmartStatInfo::getTime, start)
                .le(DiskSmartStatInfo::getTime, end)
                .in(DiskSmartStatInfo::getDeptId, deptIdList)
                .orderByAsc(DiskSmartStatInfo::getUuid));
        // Each row is copied into a new DiskStatInfo, so callers get the DTO type rather than the
        // mapper entity. toList() returns an unmodifiable list.
        List<DiskStatInfo> list = diskSmartStatInfoPage.getRecords().stream()
                .map(diskSmartStatInfo -> {
                    DiskStatInfo diskStatInfo = new DiskStatInfo();
                    BeanUtils.copyProperties(diskSmartStatInfo, diskStatInfo);
                    return diskStatInfo;
                }).toList();
        // The total comes from the page query, not from the list size, so it counts every matching
        // row across all pages.
        return PageModel.from(diskStatQuery.getPageNumber(),
                diskStatQuery.getPageSize(),
                diskSmartStatInfoPage.getTotal(), list);
    }
}
