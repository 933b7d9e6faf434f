/*
 * Stores disk SMART readings that arrive as a loosely typed map, and pages through yesterday's
 * failing readings. insert turns each map entry into a string or number, writes one
 * DiskSmartStatInfo row, and, when the error count is positive, looks up the department's group
 * and sends a DiskStatInfo copy to the open API. query resolves a department list from a
 * department or an enterprise, then pages rows from the previous calendar day that have a positive
 * error count. Both methods use the same mapper table and RPCFacade.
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
import com.teldatro.organize.common.model.pojo.DepartmentPojo;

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
    /**
     * Used for department lookups: the group id in insert and the department ids of an enterprise
     * in query.
     */
    @Autowired
    private RPCFacade rpcFacade;

    @Override
    public void insert(Map<String, Object> diskSmartMap) {
        //数据解析入库
        DiskSmartStatInfo diskSmartStatInfo = new DiskSmartStatInfo();
        diskSmartStatInfo.setUuid(Util.convert2String(diskSmartMap.get("uid")));
        // The value goes through a string first, with null as the fallback, so the row may carry a
        // null deptId.
        diskSmartStatInfo.setDeptId(Util.convert2Int(Util.convert2String(diskSmartMap.get("shopId")), null));
        diskSmartStatInfo.setDeptName(Util.convert2String(diskSmartMap.get("shopName")));
        diskSmartStatInfo.setMac(Util.convert2String(diskSmartMap.get("mac")));
        diskSmartStatInfo.setDeviceType(Util.convert2String(diskSmartMap.get("deviceType")));
        diskSmartStatInfo.setDiskSeq(Util.convert2String(diskSmartMap.get("serialNumber")));
        diskSmartStatInfo.setDiskType(Util.convert2String(diskSmartMap.get("model")));
        diskSmartStatInfo.setDiskCapacity(Util.convert2String(diskSmartMap.get("capacity")));
        // The report's score becomes errorCount, with a fallback of 0. This value alone decides
        // whether insert sends a message and whether query returns the row.
        diskSmartStatInfo.setErrorCount(Util.convert2Int(Util.convert2String(diskSmartMap.get("score")), 0));
        diskSmartStatInfo.setMountFlag(Util.convert2String(diskSmartMap.get("isOnline")));
        diskSmartStatInfo.setRepartitionSectors(Util.convert2String(diskSmartMap.get("Reallocated_Sector_Ct")));
        diskSmartStatInfo.setOriginalErrorRate(Util.convert2String(diskSmartMap.get("Raw_Read_Error_Rate")));
        diskSmartStatInfo.setStartupTime(Util.convert2String(diskSmartMap.get("Spin_Up_Time")));
        diskSmartStatInfo.setPowerOnTime(Util.convert2String(diskSmartMap.get("Power_On_Hours")));
        diskSmartStatInfo.setTemperature(Util.convert2String(diskSmartMap.get("Temperature_Celsius")));
        diskSmartStatInfo.setCommandTimeout(Util.convert2String(diskSmartMap.get("Command_Timeout")));
        diskSmartStatInfo.setRepartitionCount(Util.convert2String(diskSmartMap.get("Reallocated_Event_Count")));
        diskSmartStatInfo.setMountCount(Util.convert2String(diskSmartMap.get("Current_Pending_Sector")));
        // The timestamp is in seconds, so it is multiplied by 1000 to get milliseconds. For
        // example, 1700000000 becomes 1700000000000.
        Long timeStamp = Util.convert2Long(Util.convert2String(diskSmartMap.get("timeStamp"), null), 0l);
        diskSmartStatInfo.setTime(Util.dateTime(timeStamp * 1000));
        // The row is stored before the lookup and send, so a failure after this point does not
        // prevent the insert.
        diskSmartStatInfoMapper.insert(diskSmartStatInfo);
        Util.log.info("insert ok , tb_disk_smart_stat: " + diskSmartStatInfo.getUuid());
        // Errors in the department lookup or the send are only logged, so insert does not throw
        // once the row exists. A null department shows up here as a NullPointerException.
        try {
            DepartmentPojo department = rpcFacade.department(diskSmartStatInfo.getDeptId());
            Integer groupId = department.getGroupId();
            if (diskSmartStatInfo.getErrorCount() > 0) {
                DiskStatInfo diskStatInfo = new DiskStatInfo();
                // copyProperties copies the properties whose names match, from the stored row to
                // the outgoing object.
                BeanUtils.copyProperties(diskSmartStatInfo, diskStatInfo);
                openApiSender.send2OpenApi(
                        diskStatInfo,
                        102,
                        groupId,
                        null,
                        openApiConfig.getDiskSmartErrorModuleKey()
                );
            }
        } catch (Exception e) {
            Util.log.error(e.getMessage(), e);
        }
    }

    @Override
    public PageModel<DiskStatInfo> query(DiskStatQuery diskStatQuery) {
        // The window covers yesterday only, from its date up to 23:59:59, so rows written today
        // are excluded.
        LocalDate start = LocalDate.now().minusDays(1);
        LocalDateTime end = start.atTime(LocalTime.of(23, 59, 59));
        List<Integer> deptIdList = new ArrayList<>();
        // deptId takes precedence. enterpriseId is used only when deptId is null, and if both are
        // null the list stays empty.
        if (diskStatQuery.getDeptId() != null) {
            deptIdList.add(diskStatQuery.getDeptId());
        } else if (diskStatQuery.getEnterpriseId() != null) {
            List<Integer> depIdsByEnterpriseId = rpcFacade.getDepIdsByEnterpriseId(diskStatQuery.getEnterpriseId());
            deptIdList.addAll(depIdsByEnterpriseId);
        }
        // With no departments, an empty page with total 0 is returned without querying.
        if (Util.isEmpty(deptIdList)) {
            return PageModel.empty(diskStatQuery.getPageNumber(), diskStatQuery.getPageSize(), 0L);
        }
        Page<DiskSmartStatInfo> page = new Page<>();
        page.setCurrent(diskStatQuery.getPageNumber());
        page.setSize(diskStatQuery.getPageSize());
        // Ordering by uuid keeps the row order stable from one page request to the next.
        Page<DiskSmartStatInfo> diskSmartStatInfoPage = diskSmartStatInfoMapper.selectPage(page,
                new LambdaQueryWrapper<DiskSmartStatInfo>(DiskSmartStatInfo.class)
                        .ge(DiskSmartStatInfo::getTime, start)
                        .le(DiskSmartStatInfo::getTime, end)
                        .in(DiskSmartStatInfo::getDeptId, deptIdList)
                        .gt(DiskSmartStatInfo::getErrorCount, 0)
                        .orderByAsc(DiskSmartStatInfo::getUuid));
        // The stream's toList() returns an unmodifiable list.
        List<DiskStatInfo> list = diskSmartStatInfoPage.getRecords().stream().map(diskSmartStatInfo -> {
            DiskStatInfo diskStatInfo = new DiskStatInfo();
            BeanUtils.copyProperties(diskSmartStatInfo, diskStatInfo);
            return diskStatInfo;
        }).toList();
        // The total comes from the page count query, not from the size of the returned list.
        return PageModel.from(diskStatQuery.getPageNumber(), diskStatQuery.getPageSize(), diskSmartStatInfoPage.getTotal(), list);
    }

}
