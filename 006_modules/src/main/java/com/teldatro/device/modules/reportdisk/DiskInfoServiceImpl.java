/*
 * Builds paged disk-status report rows for the devices a session user can see, split by a type
 * code: 1 for devices with dType 2 or 20, 2 for dType 22, and 3 for dType 64 or 62. diskInfo
 * parses the time range and loads the user's department names and devices through
 * DeviceStatusService. It then narrows the devices by type and adds per-disk details from the DMS
 * Feign call and per-disk daily status history from DeviceDiskService. It can filter rows by a
 * status code, and pages the result into a PageModel. For types 1 and 2 the private
 * diskStatusNewV2Vo helper builds each row from a device, its department name and the DMS response
 * map; type 3 rows are built inline from DeviceStorage records instead.
 */
package com.teldatro.device.modules.reportdisk;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.common.util.ListUtil;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdisk.mysql.DeviceStorage;
import com.teldatro.device.modules.reportdisk.mysql.DeviceStorageMapper;
import com.teldatro.device.modules.reportdisk.mysql.DiskStatusHistory;
import com.teldatro.device.modules.reportdisk.mysql.DiskStatusHistoryMapper;
import com.teldatro.device.modules.reportdisk.vo.DiskErrDeviceVo;
import com.teldatro.device.modules.reportdisk.vo.DiskStatusNewV2Vo;
import com.teldatro.device.modules.reportdisk.vo.DisksListBeanVo;
import com.teldatro.device.platform.api.UserDepartmentPrivilegeFacade;
import com.teldatro.device.signalling.util.AbilityUtil;
import com.teldatro.device.thirdparty.ovoIot.model.dms.Dms1DiskByMaclistReq;
import com.teldatro.device.thirdparty.ovoIot.model.dms.Dms1DiskByMaclistRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.MmsRsp;
import com.teldatro.device.thirdparty.ovoIot.service.DmsSumFeign;
import com.teldatro.kernel.shared.JSONAccessor;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring service whose only fields are injected collaborators, so each diskInfo call keeps all of
 * its working state in locals.
 */
@Service
public class DiskInfoServiceImpl implements DiskInfoService {

    /**
     * Supplies both the department-id-to-name map and the user's device records that every report
     * branch starts from.
     */
    @Autowired
    private DeviceStatusService deviceReportService;

    /**
     * Feign client for the DMS disk query by MAC list, used by types 1 and 2; its response is
     * keyed by MAC before rows are built.
     */
    @Autowired
    private DmsSumFeign dmsSumFeign;

    /**
     * Returns per-disk status history over the requested window; both row builders store it and
     * derive historyStatusMap from it.
     */
    @Autowired
    private DeviceDiskService deviceDiskService;

    /**
     * Read only by the type 3 branch, which looks up one storage record per third-party device id.
     */
    @Autowired
    private DeviceStorageMapper deviceStorageMapper;

    /**
     * Read only when type 2 is used with a status filter, to find devices that have a matching
     * history row in the window.
     */
    @Autowired
    private DiskStatusHistoryMapper diskStatusHistoryMapper;

    /**
     * Used by getDiskErrDeviceVo to resolve the user's department ids.
     */
    @Autowired
    private UserDepartmentPrivilegeFacade userDepartmentPrivilegeFacade;

    /**
     * startTime and endTime must be in the yyyy-MM-dd HH:mm:ss format or parsing throws
     * DateTimeParseException. type is compared by unboxing, so it must not be null. total starts
     * as the matched device count and is replaced in most branches by the count after DMS or
     * status filtering, so the page metadata always matches the list that was paged.
     */
    @Override
    public PageModel<DiskStatusNewV2Vo> diskInfo(Integer groupId, String organizationId, Integer type, String startTime, String endTime,
                                                 Integer diskNum, Integer pageNum, Integer pageSize, Integer sessionUserId, Integer status) {
        Util.log.info("type: " + type + ", startTime: " + startTime + ",endTime: " + endTime + ", diskNum: " + diskNum);

        //时间格式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        // 将 String 类型的日期转为 LocalDateTime 对象
        LocalDateTime startDateTime = LocalDateTime.parse(startTime, formatter);
        // The parsed end value is the upper bound for both the history queries and the DMS-based
        // rows; the adjustment below changes it before either is used.
        LocalDateTime endDateTime = LocalDateTime.parse(endTime, formatter);

        // 如果 endTime 是当天，改为前一天的日期
        if (endDateTime.toLocalDate().isEqual(LocalDate.now())) {
            // Only the date is compared, so any end time on the current day moves to the same time
            // on the previous day; for example an end of today 23:59:59 becomes yesterday
            // 23:59:59.
            endDateTime = endDateTime.minusDays(1);
        }

        // 计算相差的天数
        long days = ChronoUnit.DAYS.between(startDateTime.toLocalDate(), endDateTime.toLocalDate()) + 1;

        // The key set of this map is the department scope for the device query, and its values
        // become depName on each row; a device whose depId is not a key gets a null depName.
        Map<Integer, String> userDepNameMap = deviceReportService.getUserDepNameMap(sessionUserId,
                groupId, organizationId);
        Set<Integer> deptIdSet = userDepNameMap.keySet();
        // Copied into a List because getUserDeviceStatus takes a list of department ids.
        List<Integer> deptIdList = new ArrayList<>(deptIdSet);

        //查询用户所在的设备
        //1存储  2编码器  3/64库
        List<DeviceStatus> userDeviceStatus = new ArrayList<>();
        // Each type asks for its own dType set: 1 gets 2 and 20, 2 gets 22, and 3 gets 64 and 62.
        // Any other type leaves the list empty and ends in the empty-page return below with total
        // 0.
        if (type == 1) {
            userDeviceStatus = deviceReportService.getUserDeviceStatus(sessionUserId,
                    groupId, deptIdList, null, null, Arrays.asList(2, 20));
        }
        else if (type == 2) {
            userDeviceStatus = deviceReportService.getUserDeviceStatus(sessionUserId,
                    groupId, deptIdList, null, null, Arrays.asList(22));
        }
        if (type == 3){
            userDeviceStatus = deviceReportService.getUserDeviceStatus(sessionUserId,
                    groupId, deptIdList, null, null, Arrays.asList(64,62));
        }
        // Collects the rows of the page being returned; each branch appends to it and the final
        // PageModel wraps it.
        List<DiskStatusNewV2Vo> resList = new ArrayList<>();
        // Records third-party device ids already taken for type 3, so a second record with the
        // same id is skipped.
        Map<String, Integer> lcMacMap = new HashMap<>();
        PageModel<DeviceStatus> deviceStatusPageModel = new PageModel<>();
        //存储device
        List<DeviceStatus> devList = new ArrayList<>();
        // Used only for type 1 to map each MAC in the DMS response back to its device record; when
        // two devices share a MAC the later one wins.
        Map<String, DeviceStatus> macAndDevMap = new HashMap<>();
        //按照type筛选设备
        for (DeviceStatus item : userDeviceStatus){
            // The dType lists above only pre-select devices; this loop applies the exact rule for
            // each type before any paging.
            Integer dType = item.getDType();
            String extendCapacity = item.getExtendCapacity();
            boolean matched = false;
            // A dType 2 device is kept only when AbilityUtil reports NVR storage-info support for
            // its dType and extended capacity, while dType 20 is always kept.
            if (type == 1) {
                // nvr/ibms
                matched = (AbilityUtil.supportGetNvrStorageInfoReq(dType,
                        extendCapacity) || dType == 20);
            } else if (type == 2) {
                // 编码器
                matched = dType == 22;
            } else {
                // 64/62
                String thirdpartDevId = item.getThirdpartDevId();
                // HashMap accepts a null key, so devices with a null third-party id are also
                // deduplicated, leaving only the first one.
                if (lcMacMap.get(thirdpartDevId) == null
                        && (dType == 64 || dType == 62)) {
                    matched = true;
                    lcMacMap.put(thirdpartDevId, 1);
                }
            }
            if (matched) {
                devList.add(item);
                if (type == 1){
                    macAndDevMap.put(item.getMac(), item);
                }
            }
        }

        // Matched device count before any DMS or status filtering; branches that filter again
        // overwrite it.
        int total = devList.size();
        List<DeviceStatus> needResList;

        // 分页
        if (type != 1){
            // Types 2 and 3 take a page slice now. Type 1 keeps every device because its final
            // rows and total depend on the DMS response and the status filter, and are paged
            // afterwards.
            needResList = ListUtil.subList(devList, pageNum, pageSize);
        } else {
            needResList = devList;
        }

        // For types 2 and 3 an empty slice returns here with the unfiltered total and skips DMS;
        // for type 1 this only triggers when no device matched.
        if (Util.isEmpty(needResList)){
            return PageModel.empty(pageNum, pageSize, total);
        }

        //如果是存储设备 则直接dms查询
        if (type == 1){
            // For type 1 the same request object is filled in one of two ways, depending on
            // whether diskNum is given.
            Dms1DiskByMaclistReq req = new Dms1DiskByMaclistReq();
            List<String> macList = new ArrayList<>();
            // With diskNum set, every matched MAC is sent with usenum set to diskNum, and rows are
            // built from the DMS response instead of the device list, so only MACs DMS returns
            // appear.
            if (diskNum != null){
                devList.forEach(d -> macList.add(d.getMac()));
                req.setUsenum(diskNum);
                req.setMac(macList);

                Util.log.info("dms_disk_by_maclist request: " +
                        JSONAccessor.impl().format(req));
                MmsRsp<List<Dms1DiskByMaclistRes>> listMmsRsp =
                        dmsSumFeign.dms1DiskByMaclist(req);
                Util.log.info("dms_disk_by_maclist response: " +
                        JSONAccessor.impl().format(listMmsRsp));
                Util.log.info("got all disk info from dms");
                // An empty DMS result gives an empty page with total 0, even though devices
                // matched.
                List<Dms1DiskByMaclistRes> data = listMmsRsp.getData();
                if (Util.isEmpty(data)) {
                    total = 0;
                    return PageModel.empty(pageNum, pageSize, total);
                }
                //按照mac进行正序
                data.sort(Comparator.comparing(Dms1DiskByMaclistRes::getMac));

                // Collectors.toMap throws IllegalStateException if DMS returns the same MAC twice.
                Map<String, Dms1DiskByMaclistRes> resMap =
                        data.stream().collect(
                                Collectors.toMap(
                                        Dms1DiskByMaclistRes::getMac, v -> v));
                 //磁盘状态：-1：未知 0：正常 2：异常 3：可能异常 4：未安装
                if (status == null) {
                    // Without a status filter, total is the number of DMS entries, and only the
                    // current page slice is turned into rows.
                    total = data.size();
                    List<Dms1DiskByMaclistRes> dms1DiskByMaclistResList = ListUtil.subList(data, pageNum, pageSize);
                    List<DiskStatusNewV2Vo> diskStatusNewV2VoList =
                            new ArrayList<>(resMap.size());
                    for (Dms1DiskByMaclistRes item : dms1DiskByMaclistResList){
                        // This lookup assumes each MAC DMS returns is one of the requested MACs,
                        // so a device record is found for it.
                        DeviceStatus deviceStatus = macAndDevMap.get(item.getMac());
                        String depName = userDepNameMap.get(deviceStatus.getDepId());
                        DiskStatusNewV2Vo vo = diskStatusNewV2Vo(type, deviceStatus, depName, resMap, startDateTime, endDateTime);
                        diskStatusNewV2VoList.add(vo);
                    }
                    resList.addAll(diskStatusNewV2VoList);
                } else {
                    // With a status filter, rows are built for every DMS entry first, then
                    // filtered, then paged, so total reflects only the rows that matched.
                    List<DiskStatusNewV2Vo> diskStatusNewV2VoList =
                            new ArrayList<>(resMap.size());
                    for (Dms1DiskByMaclistRes item : data){
                        DeviceStatus deviceStatus = macAndDevMap.get(item.getMac());
                        String depName = userDepNameMap.get(deviceStatus.getDepId());
                        DiskStatusNewV2Vo vo = diskStatusNewV2Vo(type, deviceStatus, depName, resMap, startDateTime, endDateTime);
                        diskStatusNewV2VoList.add(vo);
                    }
                    List<Integer> diskStatusList = new ArrayList<>();
                    // Maps the requested status code to the history values it accepts: -1, 0, 3
                    // and 4 map to themselves, and 2 accepts both 1 and 2. Any other code leaves
                    // the list empty, so every row is removed and total is 0.
                    if (Util.compare2(status,-1) == 0){
                        //未知
                        diskStatusList.add(-1);
                    } else if (Util.compare2(status,0) == 0){
                        //正常
                        diskStatusList.add(0);
                    } else if (Util.compare2(status,2) == 0){
                        //异常
                        diskStatusList.add(1);
                        diskStatusList.add(2);
                    } else if (Util.compare2(status,3) == 0){
                        //可能异常
                        diskStatusList.add(3);
                    } else if (Util.compare2(status,4) == 0){
                        //未安装
                        diskStatusList.add(4);
                    }
                    // Status 0 needs every history entry of every disk to match. Any other status
                    // passes a row if a single entry matches.
                    boolean matchAll = Util.compare2(status,0) == 0;
                    boolean matchPart = Util.compare2(status,0) != 0;

                    Iterator<DiskStatusNewV2Vo> iterator = diskStatusNewV2VoList.iterator();
                    while (iterator.hasNext()) {
                        DiskStatusNewV2Vo diskStatusNewV2Vo = iterator.next();
                        boolean partPassed = false;
                        // allPassed starts false when there is no history, so a device without
                        // history never passes status 0, and a disk with an empty list also fails
                        // it. For example, entries [0, 0, 3] fail status 0 but pass status 3.
                        boolean allPassed = !diskStatusNewV2Vo.getDiskTimeStatusList().isEmpty();
                        for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskStatusNewV2Vo.getDiskTimeStatusList().entrySet()) {
                            List<DiskTimeStatus> statusList = entry.getValue();
                            // 判断条件1：全部满足
                            allPassed = allPassed && !statusList.isEmpty();
                            for (DiskTimeStatus diskTimeStatus : statusList){
                                if (matchAll){
                                    allPassed = allPassed && diskStatusList.contains(diskTimeStatus.getStatus());
                                }
                                if (matchPart){
                                    partPassed = partPassed || diskStatusList.contains(diskTimeStatus.getStatus());
                                }
                            }
                        }

                        // 根据满足情况删除数据
                        boolean ok = matchAll && allPassed || matchPart && partPassed;
                        // Removing through the iterator avoids ConcurrentModificationException
                        // while the list is being walked.
                        if (!ok){
                            iterator.remove();
                        }
                    }
                    // total counts the rows left after filtering, and the page is sliced only
                    // after that.
                    total = diskStatusNewV2VoList.size();
                    // 重新分页
                    resList.addAll(ListUtil.subList(diskStatusNewV2VoList, pageNum, pageSize));
                }
            } else {
                //为空先用全查
                needResList.forEach(v -> macList.add(v.getMac()));
                // With no diskNum, usenum -1 is sent for the whole matched list, because for type
                // 1 needResList is all of devList. Rows are then built from devices, not from DMS
                // entries.
                req.setUsenum(-1);
                req.setMac(macList);

                Util.log.info("dms_disk_by_maclist request: " +
                        JSONAccessor.impl().format(req));
                MmsRsp<List<Dms1DiskByMaclistRes>> listMmsRsp =
                        dmsSumFeign.dms1DiskByMaclist(req);
                Util.log.info("dms_disk_by_maclist response: " +
                        JSONAccessor.impl().format(listMmsRsp));
                Util.log.info("got all disk info from dms");

                List<Dms1DiskByMaclistRes> data = listMmsRsp.getData();
                // A null or empty data list gives an empty map, so rows are still built for every
                // device, just without disk counts, space or disksList.
                Map<String, Dms1DiskByMaclistRes> resMap =
                        Util.isEmpty(data) ? new HashMap<>() : data.stream().collect(
                                Collectors.toMap(
                                        Dms1DiskByMaclistRes::getMac, v -> v));
                 //磁盘状态：-1：未知 0：正常 2：异常 3：可能异常 4：未安装
                if (status == null) {
                    // total is the number of matched devices whether or not DMS returned data for
                    // them; only the current page slice is turned into rows.
                    total = needResList.size();
                    List<DiskStatusNewV2Vo> diskStatusNewV2VoList =
                            new ArrayList<>(resMap.size());
                    // Paging happens here because needResList was not sliced earlier for type 1.
                    List<DeviceStatus> deviceStatusList =  ListUtil.subList(needResList, pageNum, pageSize);
                    for (DeviceStatus deviceStatus : deviceStatusList){
                        String depName = userDepNameMap.get(deviceStatus.getDepId());
                        DiskStatusNewV2Vo vo = diskStatusNewV2Vo(type, deviceStatus, depName, resMap, startDateTime, endDateTime);
                        diskStatusNewV2VoList.add(vo);
                    }
                    resList.addAll(diskStatusNewV2VoList);
                } else {
                    // Same build-all, filter, then page order as the diskNum branch, but driven by
                    // device records instead of DMS entries.
                    List<DiskStatusNewV2Vo> diskStatusNewV2VoList =
                            new ArrayList<>(resMap.size());
                    for (DeviceStatus deviceStatus : needResList){
                        String depName = userDepNameMap.get(deviceStatus.getDepId());
                        DiskStatusNewV2Vo vo = diskStatusNewV2Vo(type, deviceStatus, depName, resMap, startDateTime, endDateTime);
                        diskStatusNewV2VoList.add(vo);
                    }
                    List<Integer> diskStatusList = new ArrayList<>();
                    // Same code-to-status mapping as the diskNum branch; unknown codes again
                    // filter out every row.
                    if (Util.compare2(status,-1) == 0){
                        //未知
                        diskStatusList.add(-1);
                    } else if (Util.compare2(status,0) == 0){
                        //正常
                        diskStatusList.add(0);
                    } else if (Util.compare2(status,2) == 0){
                        //异常
                        diskStatusList.add(1);
                        diskStatusList.add(2);
                    } else if (Util.compare2(status,3) == 0){
                        //可能异常
                        diskStatusList.add(3);
                    } else if (Util.compare2(status,4) == 0){
                        //未安装
                        diskStatusList.add(4);
                    }

                    boolean matchAll = Util.compare2(status,0) == 0;
                    boolean matchPart = Util.compare2(status,0) != 0;

                    Iterator<DiskStatusNewV2Vo> iterator = diskStatusNewV2VoList.iterator();
                    while (iterator.hasNext()) {
                        DiskStatusNewV2Vo diskStatusNewV2Vo = iterator.next();
                        boolean partPassed = false;
                        boolean allPassed = !diskStatusNewV2Vo.getDiskTimeStatusList().isEmpty();
                        for (Map.Entry<Integer, List<DiskTimeStatus>> entry : diskStatusNewV2Vo.getDiskTimeStatusList().entrySet()) {
                            List<DiskTimeStatus> statusList = entry.getValue();
                            // 判断条件1：全部满足
                            allPassed = allPassed && !statusList.isEmpty();
                            for (DiskTimeStatus diskTimeStatus : statusList){
                                if (matchAll){
                                    allPassed = allPassed && diskStatusList.contains(diskTimeStatus.getStatus());
                                }
                                if (matchPart){
                                    partPassed = partPassed || diskStatusList.contains(diskTimeStatus.getStatus());
                                }
                            }
                        }
                        boolean ok = matchAll && allPassed || matchPart && partPassed;
                        if (!ok){
                            iterator.remove();
                        }
                    }
                    // total reflects the filtered rows, so the page count matches what the status
                    // filter kept.
                    total = diskStatusNewV2VoList.size();
                    // 重新分页
                    resList.addAll(ListUtil.subList(diskStatusNewV2VoList, pageNum, pageSize));
                }
            }
        }
        //如果是编码器设备
        else if (type == 2) {
            // Type 2 pages from devList itself instead of the slice taken earlier, so the status
            // filter can narrow the whole list before paging.
            List<DeviceStatus> seachDevList = devList;
            if (status != null) {
                List<Integer> diskStatusList = new ArrayList<>();
                // This mapping differs from type 1: 0 selects -1, 1 selects 3 and 2, 2 selects 1,
                // 3 selects 4, and 4 selects 0 in the history table.
                if (Util.compare2(status,0) == 0){
                    //未连接
                    diskStatusList.add(-1);
                } else if (Util.compare2(status,1) == 0){
                    //可用
                    diskStatusList.add(3);
                    diskStatusList.add(2);
                } else if (Util.compare2(status,2) == 0){
                    //可能异常
                    diskStatusList.add(1);
                } else if (Util.compare2(status,3) == 0){
                    //未安装
                    diskStatusList.add(4);
                } else if (Util.compare2(status,4) == 0){
                    //未知
                    diskStatusList.add(0);
                }
                seachDevList = new ArrayList<>();
                // Ids of every matched device, not just one page; the list is non-empty here
                // because of the empty-page return above.
                List<Integer> deviceStatusIds = devList.stream().map(DeviceStatus::getId).toList();
                // createAt is compared with bare dates from the start and adjusted end, so the
                // time of day is dropped and both bounds are inclusive.
                LambdaQueryWrapper<DiskStatusHistory> queryWrapper = new LambdaQueryWrapper<DiskStatusHistory>()
                        .in(DiskStatusHistory::getDeviceStatusId, deviceStatusIds)
                        .ge(DiskStatusHistory::getCreateAt,startDateTime.toLocalDate())
                        .le(DiskStatusHistory::getCreateAt,endDateTime.toLocalDate())
                        .in(DiskStatusHistory::getStatus,diskStatusList);
                List<DiskStatusHistory> diskStatusHistoryList = diskStatusHistoryMapper.selectList(queryWrapper);
                // Keeps devList order and adds each device at most once, on its first matching
                // history row, whatever the number of matches.
                for (DeviceStatus deviceStatus : devList){
                    for (DiskStatusHistory diskStatusHistory : diskStatusHistoryList){
                        if (diskStatusHistory.getDeviceStatusId().equals(deviceStatus.getId())){
                            seachDevList.add(deviceStatus);
                            break;
                        }
                    }
                }
            }
            // total counts the devices left after the status filter, or all matched devices when
            // no status is given, and is fixed before the page slice.
            total = seachDevList.size();
            List<DeviceStatus> finalDeviceStatusList = ListUtil.subList(seachDevList, pageNum, pageSize);
            Dms1DiskByMaclistReq req = new Dms1DiskByMaclistReq();
            List<String> macList = new ArrayList<>();
            finalDeviceStatusList.forEach(d -> macList.add(d.getMac()));
            //查询所有
            req.setUsenum(-1);
            req.setMac(macList);

            Util.log.info("dms_disk_by_maclist request: " +
                    JSONAccessor.impl().format(req));
            MmsRsp<List<Dms1DiskByMaclistRes>> listMmsRsp =
                    dmsSumFeign.dms1DiskByMaclist(req);
            Util.log.info("dms_disk_by_maclist response: " +
                    JSONAccessor.impl().format(listMmsRsp));
            // all resp
            // mac, disk::list
            Map<String, Dms1DiskByMaclistRes> resMap =
                    listMmsRsp != null && listMmsRsp.getData() != null ? listMmsRsp.getData().stream().collect(
                            Collectors.toMap(
                                    Dms1DiskByMaclistRes::getMac, v -> v)) : Map.of();

            // The row helper reads the history for each device on the page.
            for (DeviceStatus deviceStatus : finalDeviceStatusList){
                String depName =  userDepNameMap.get(deviceStatus.getDepId());
                DiskStatusNewV2Vo vo = diskStatusNewV2Vo(type, deviceStatus, depName, resMap, startDateTime, endDateTime);
                resList.add(vo);
            }
        } else if (type == 3) {
            // Type 3 rows come from the page slice taken earlier, with one row per distinct
            // third-party device id.
            for (DeviceStatus item : needResList){
                DiskStatusNewV2Vo vo = new DiskStatusNewV2Vo();
                vo.setDepName(userDepNameMap.get(item.getDepId()));
                vo.setDepId(item.getDepId());
                Long sumTotalSpace = null;
                Long sumUseSpace = null;
                // Storage records of type 3 or 4 are the only ones looked up for these devices.
                List<Integer> typeList = new ArrayList<>();
                typeList.add(3);
                typeList.add(4);
                // Every device reaching here already passed the 64/62 filter, so each one on the
                // page gets a row.
                if (item.getDType() == 64 || item.getDType() == 62){
                    // These devices are identified by third-party id, which takes the place of the
                    // MAC and is reported as a single, always-used disk.
                    vo.setMac(item.getThirdpartDevId());
                    vo.setTotalDisksNum(1);
                    vo.setUseDisksNum(1);
                    vo.setFreeDisksNum(0);
                    List<DisksListBeanVo> disksList = new ArrayList<>();
                    // MyBatis-Plus selectOne throws if more than one storage row matches the
                    // serial number and types.
                    DeviceStorage deviceStorage =
                            deviceStorageMapper.selectOne(
                                    new LambdaQueryWrapper<DeviceStorage>()
                                            .eq(DeviceStorage::getSerialNumber, item.getThirdpartDevId())
                                            .in(DeviceStorage::getType, typeList));
                    if (deviceStorage != null){
                        DisksListBeanVo disksListBeanVo = new DisksListBeanVo();
                        disksListBeanVo.setIndexNum(0);
                        // Used space is total minus free, for example 2048 total and 512 free give
                        // 1536. If either value is null, used space and its formatted text become
                        // null and "-".
                        sumTotalSpace = deviceStorage.getTotalCapacity();
                        sumUseSpace =
                                deviceStorage.getTotalCapacity() == null || deviceStorage.getFreeCapacity() == null
                                        ? null
                                        : deviceStorage.getTotalCapacity() - deviceStorage.getFreeCapacity();
                        disksListBeanVo.setStatus(deviceStorage.getDisStatus());
                        // Sizes are formatted with ByteSizeUnit.G from a value tagged as M, to two
                        // decimals; a null value shows "-".
                        disksListBeanVo.setTotalSpaceFormat(deviceStorage.getTotalCapacity() == null
                                ? "-"
                                :
                                Util.ByteSizeUnit.G.format(deviceStorage.getTotalCapacity(), Util.ByteSizeUnit.M,2));
                        disksListBeanVo.setUseSpaceFormat(sumUseSpace == null
                                ? "-"
                                :
                                Util.ByteSizeUnit.G.format(sumUseSpace, Util.ByteSizeUnit.M,2));
                        disksListBeanVo.setFreeSpaceFormat(deviceStorage.getFreeCapacity() == null
                                ? "-"
                                :
                                Util.ByteSizeUnit.G.format(deviceStorage.getFreeCapacity(), Util.ByteSizeUnit.M,2));
                        disksListBeanVo.setTotalSpace(deviceStorage.getTotalCapacity());
                        disksListBeanVo.setUseSpace(sumUseSpace);
                        disksListBeanVo.setFreeSpace(deviceStorage.getFreeCapacity());
                        disksList.add(disksListBeanVo);
                    }
                    // With no storage record, both totals stay null, both formats show "-", and
                    // disksList is empty.
                    vo.setTotalSpace(sumTotalSpace);
                    vo.setUseSpace(sumUseSpace);
                    vo.setTotalSpaceFormat(sumTotalSpace == null
                            ? "-"
                            :
                            Util.ByteSizeUnit.G.format(sumTotalSpace, Util.ByteSizeUnit.M,2));
                    vo.setUseSpaceFormat(sumUseSpace == null
                            ? "-"
                            :
                            Util.ByteSizeUnit.G.format(sumUseSpace, Util.ByteSizeUnit.M,2));
                    vo.setDisksList(disksList);

                    // History is looked up by third-party id with a null device id and one disk.
                    Map<Integer, List<DiskTimeStatus>> listMap = deviceDiskService.diskNumStatus(startDateTime, endDateTime, type,
                            null, item.getThirdpartDevId(), 1, item.getDepId());
                    vo.setDiskTimeStatusList(listMap);

                    // Unlike the shared helper, this copies every history entry, including ones
                    // marked missing.
                    Map<Integer, LinkedList<Integer>> statusListMap = new HashMap<>();
                    for (Map.Entry<Integer, List<DiskTimeStatus>> entry : listMap.entrySet()) {
                        Integer key = entry.getKey();

                        for (DiskTimeStatus diskTimeStatus : entry.getValue()) {
                            statusListMap.computeIfAbsent(key, k -> new LinkedList<>()).add(diskTimeStatus.getStatus());
                        }
                    }
                    vo.setHistoryStatusMap(statusListMap);
                    vo.setHistoryStatusMap(statusListMap);
                    // Sets the reported device type: 3 for dType 64 and 4 for dType 62.
                    if (item.getDType() == 64){
                        vo.setDeviceType(3);
                    }
                    if (item.getDType() == 62){
                        vo.setDeviceType(4);
                    }
                    resList.add(vo);
                }
            }
        }
        // The total from the branch that ran is paired with this page of rows.
        return PageModel.from(pageNum, pageSize, total, resList);
    }

    /**
     * 统一vo赋值
     */
    private DiskStatusNewV2Vo diskStatusNewV2Vo(Integer type,
                                                DeviceStatus deviceStatus,
                                                String depName,
                                                Map<String, Dms1DiskByMaclistRes> resMap,
                                                LocalDateTime startDateTime,
                                                LocalDateTime endDateTime){
        // Builds one row for types 1 and 2. Device fields are always set, while disk counts, sizes
        // and disksList come only from the DMS entry for the device's MAC. History is fetched for
        // every device, whether or not DMS returned anything.
        DiskStatusNewV2Vo vo = new DiskStatusNewV2Vo();
        vo.setDepName(depName);
        vo.setDepId(deviceStatus.getDepId());
        vo.setDeviceStatusId(deviceStatus.getId());
        vo.setDeviceStatusName(deviceStatus.getDeviceName());
        vo.setMac(deviceStatus.getMac());
        // 设备类型  1.存储  2.编码器 3.64/库
        if (type == 1 || type == 2){
            vo.setDeviceType(type);
        } else {
            if (deviceStatus.getDType() == 64){
                vo.setDeviceType(3);
            }
            if (deviceStatus.getDType() == 62){
                vo.setDeviceType(4);
            }
        }
        //mac 设备磁盘明细
        Dms1DiskByMaclistRes dms1DiskByMaclistRes = resMap.get(deviceStatus.getMac());
        if (dms1DiskByMaclistRes != null){
            vo.setTotalDisksNum(dms1DiskByMaclistRes.getTotalDisksNum());
            vo.setUseDisksNum(dms1DiskByMaclistRes.getUseDisksNum());
            vo.setFreeDisksNum(dms1DiskByMaclistRes.getFreeDisksNum());
            List<Dms1DiskByMaclistRes.DisksListBean> disksList = dms1DiskByMaclistRes.getDisksList();
            Long sumTotalSpace = 0L;
            Long sumUseSpace = 0L;
            List<DisksListBeanVo> disksListBeanVoList = new ArrayList<>();
            // An empty DMS disk list gives an empty disksList and leaves the total and used space
            // unset.
            if (Util.isNotEmpty(disksList)){
                boolean hasNum = false;
                for (Dms1DiskByMaclistRes.DisksListBean disksListBean : disksList){
                    DisksListBeanVo disksListBeanVo = new DisksListBeanVo();
                    // copyProperties fills same-named fields first, and the format strings set
                    // below replace any copied values.
                    BeanUtils.copyProperties(disksListBean, disksListBeanVo);
                    disksListBeanVo.setTotalSpaceFormat(disksListBean.getTotalSpace() == null
                            ? "-" :
                            Util.ByteSizeUnit.T.format(disksListBean.getTotalSpace(), Util.ByteSizeUnit.M,2));
                    disksListBeanVo.setUseSpaceFormat(disksListBean.getUseSpace() == null
                            ? "-" :
                            Util.ByteSizeUnit.T.format(disksListBean.getUseSpace(), Util.ByteSizeUnit.M, 2));
                    disksListBeanVo.setFreeSpaceFormat(disksListBean.getFreeSpace() == null
                            ? "-" :
                            Util.ByteSizeUnit.T.format(disksListBean.getFreeSpace(), Util.ByteSizeUnit.M,2));
                    disksListBeanVoList.add(disksListBeanVo);
                    // Null sizes count as 0 in the sums, for example totals of 1000 and null add
                    // up to 1000. hasNum records whether any disk reported a total or used size;
                    // if none did, the sums are still set to 0 but their formats show "-".
                    sumTotalSpace += Util.convert2Self(disksListBean.getTotalSpace(), 0L);
                    sumUseSpace += Util.convert2Self(disksListBean.getUseSpace(), 0L);
                    hasNum = hasNum || (disksListBean.getTotalSpace() != null || disksListBean.getUseSpace() != null);
                }
                vo.setTotalSpace(sumTotalSpace);
                vo.setUseSpace(sumUseSpace);
                // Type 1 sums are formatted with the T unit and type 2 sums with G, while each
                // disk's own sizes always use T.
                vo.setTotalSpaceFormat(hasNum ? type == 1
                        ? Util.ByteSizeUnit.T.format(sumTotalSpace,Util.ByteSizeUnit.M, 2)
                        : Util.ByteSizeUnit.G.format(
                        sumTotalSpace, Util.ByteSizeUnit.M, 2)
                        : "-");
                vo.setUseSpaceFormat(hasNum ? type == 1
                        ? Util.ByteSizeUnit.T.format(sumUseSpace, Util.ByteSizeUnit.M, 2)
                        : Util.ByteSizeUnit.G.format(
                        sumUseSpace, Util.ByteSizeUnit.M, 2)
                        : "-");
            }
            vo.setDisksList(disksListBeanVoList);
        }
        //时间段内磁盘正常异常数量统计
        Map<Integer, List<DiskTimeStatus>> listMap = deviceDiskService.diskNumStatus(startDateTime,
                endDateTime, type, deviceStatus.getId() , deviceStatus.getThirdpartDevId(),
                type == 1 ? Util.convert2Self(vo.getTotalDisksNum(), 4) : 1,
                deviceStatus.getDepId());
        vo.setDiskTimeStatusList(listMap);

        // 处理数据
        Map<Integer, LinkedList<Integer>> statusListMap = new HashMap<>();
        // Each disk's statuses are copied in order up to the first entry marked missing, and later
        // entries are dropped; a disk whose first entry is missing gets no key at all.
        for (Map.Entry<Integer, List<DiskTimeStatus>> entry : listMap.entrySet()) {
            Integer key = entry.getKey();

            for (DiskTimeStatus diskTimeStatus : entry.getValue()) {
                if (diskTimeStatus.isMiss()) {
                    break;
                }
                statusListMap.computeIfAbsent(key, k -> new LinkedList<>()).add(diskTimeStatus.getStatus());
            }
        }
        vo.setHistoryStatusMap(statusListMap);
        return vo;
    }


    /**
     * Resolves the user's department ids through the privilege facade, then loads the device
     * records in those departments using the three-argument getUserDeviceStatus.
     */
    @Override
    public List<DiskErrDeviceVo> getDiskErrDeviceVo(Integer userId, Integer groupId) {
        //查询用户部门
        List<Integer> userDepIds = userDepartmentPrivilegeFacade.getUserDepIds(userId, groupId);
        //查询用户在部门下的所有设备
        List<DeviceStatus> userDeviceStatus = deviceReportService.getUserDeviceStatus(userId, groupId, userDepIds);
        return null;
    }
}
