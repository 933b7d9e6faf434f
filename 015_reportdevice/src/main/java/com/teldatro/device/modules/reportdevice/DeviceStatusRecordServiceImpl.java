/*
 * Builds device online and offline reports for one group: day-by-day history strings, daily trend
 * chart series, current online rates and current status lists. Most public entry points resolve
 * scope the same way. Organize ids and "T_"-prefixed department tag ids become typeIds, with "O_"
 * plus the group's root organize as the fallback, and RPCFacade returns the departments the user
 * may see. Their devices are then filtered by device type and by the box, ipc or alg dType sets.
 * Those devices are joined either with stored daily records (monthly one-character-per-day
 * strings, or per-day rows counted by the mapper) or with live on/off data from OnlineFacade.
 * Paged results are cut with ListUtil.subList and then enriched with department paths and tag
 * names.
 */
package com.teldatro.device.modules.reportdevice;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.google.common.collect.Lists;
import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.common.util.ListUtil;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.common.util.StringUtil;
import com.teldatro.device.modules.platform.Device18Service;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.reportdevice.mysql.DeviceStatusRecord;
import com.teldatro.device.modules.reportdevice.mysql.DeviceStatusRecordMapper;
import com.teldatro.device.modules.reportdevice.mysql.DeviceStatusRecordMonth;
import com.teldatro.device.modules.reportdevice.mysql.DeviceStatusRecordMonthMapper;
import com.teldatro.device.modules.reportdevice.vo.DeviceOnlineRateVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordCountVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceRecordVo;
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReportVo;
import com.teldatro.device.modules.reportdevice.vo.EchartDataVo;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.platform.api.UserDepartmentPrivilegeFacade;
import com.teldatro.device.platform.api.UsersFacade;
import com.teldatro.device.platform.api.model.OnOffVo;
import com.teldatro.device.signalling.contact.VersionConstant;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimpleNamePojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.privilege.pojo.UsersPojo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton service. It keeps no per-request state in fields: every method works on its
 * arguments, the injected mappers and facades, and the shared status constants.
 */
@Service
public class DeviceStatusRecordServiceImpl implements DeviceStatusRecordService{
    private static final Logger log = LoggerFactory.getLogger(DeviceStatusRecordServiceImpl.class);

    /**
     * Reads monthly rows keyed by group, year and month. Each row carries a device status id and
     * an onlineStr with one character per day of that month, which queryRecordMonth slices.
     */
    @Autowired
    private DeviceStatusRecordMonthMapper deviceStatusRecordMonthMapper;

    /**
     * Remote organize and department source: root organize lookup, departments visible to a user
     * for given typeIds, department details and tags by department.
     */
    @Autowired
    private RPCFacade rpcService;

    @Autowired
    private DeviceStatusService deviceStatusService;

    @Autowired
    private Device18Service device18Service;

    @Autowired
    private DepartmentFacade departmentFacade;

    @Autowired
    private UsersFacade usersFacade;

    @Autowired
    private UserDepartmentPrivilegeFacade userDepartmentPrivilegeFacade;

    /**
     * Its getGetDeviceStatusRecordCountByOnlineAndRecordTimeNewFlag value chooses which per-day
     * counting path getDeviceStatusRecordCountByOnlineAndRecordTime takes.
     */
    @Autowired
    private ReportDeviceConfig reportDeviceConfig;

    /**
     * Reads per-day device status rows. The count queries take the device id list as a ready-made
     * "(id,id,...)" string rather than a collection.
     */
    @Autowired
    private DeviceStatusRecordMapper deviceStatusRecordMapper;

    /**
     * Live on/off state keyed by device status id: onOffRT gives a plain online flag and
     * onOffTimeRT gives online and offline timestamps as well.
     */
    @Autowired
    private OnlineFacade onlineFacadeRPC;

    /**
     * Returns, for each device status id, the run of day characters from startDay to endDay taken
     * from its monthly rows. At most two consecutive months are read and joined in date order,
     * start month first. Day arguments are 1-based, and each stored onlineStr must be long enough
     * for the requested slice, otherwise String.substring throws StringIndexOutOfBoundsException.
     * Devices without a row in the month read first (the end month, in the two-month paths) never
     * appear in the result.
     */
    @Override
    public Map<Integer, String> queryRecordMonth(Integer groupId, Integer startDay, Integer endDay, Integer startMonth, Integer endMonth, Integer startYear, Integer endYear, Integer runningDays) {
        Map<Integer, String> deviceOnlineStrMap = new HashMap<>();
        // The two-month path runs when the months or years differ, or when runningDays is given
        // and is larger than endDay. Otherwise the start and end fall in one month and the
        // single-month branch at the bottom is used.
        if ((runningDays != null && endDay < runningDays)||!startYear.equals(endYear)||!startMonth.equals(endMonth)) {
            if (startYear.equals(endYear)) {
                // Within one year only a gap of exactly one month is read. For any other gap no
                // query runs and the map is returned empty.
                if ((endMonth - startMonth) == 1) {
                    // The end month is read first, so the map keys come from end-month rows. Only
                    // those devices can later receive the start-month prefix.
                    List<DeviceStatusRecordMonth> deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                            .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                            .eq(DeviceStatusRecordMonth::getYear, startYear)
                            .eq(DeviceStatusRecordMonth::getMonth, endMonth));
                    for (DeviceStatusRecordMonth item :deviceStatusRecordMonths) {
                        Integer deviceStatusId = item.getDeviceStatusId();
                        String onlineStr = item.getOnlineStr();
                        // Keeps days 1..endDay of the end month, for example endDay 3 gives
                        // substring(0, 3), which is three characters.
                        String substring = onlineStr.substring(0, endDay);
                        deviceOnlineStrMap.put(deviceStatusId, substring);
                    }
                    deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                            .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                            .eq(DeviceStatusRecordMonth::getYear, startYear)
                            .eq(DeviceStatusRecordMonth::getMonth, startMonth));
                    for (DeviceStatusRecordMonth item :deviceStatusRecordMonths) {
                        Integer deviceStatusId = item.getDeviceStatusId();
                        String onlineStr = item.getOnlineStr();
                        // Keeps startDay to the last day of the start month. For example, with
                        // startDay 30 in a 31-day month this is substring(29, 31), two characters.
                        // Prepended to a three-character end slice, it gives five characters in
                        // date order.
                        String substring = onlineStr.substring(startDay-1, getDayNum(startYear, startMonth));
                        // A start-month row is joined only when the device already has a non-empty
                        // end-month slice. Devices present only in the start month are left out.
                        String s = deviceOnlineStrMap.get(deviceStatusId);
                        if (Util.isNotEmpty(s)){
                            deviceOnlineStrMap.put(deviceStatusId, substring + s);
                        }
                    }
                }
            } else {
                // 跨年非连续月份不支持
                if (!(endYear - startYear == 1 && startMonth == 12 && endMonth == 1)) {
                    return deviceOnlineStrMap;
                }
                // Reaching this point means December of startYear to January of the following
                // year. January (days 1..endDay) is read first and December's tail is prepended,
                // exactly as in the same-year adjacent-month case.
                List<DeviceStatusRecordMonth> deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                        .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                        .eq(DeviceStatusRecordMonth::getYear, endYear)
                        .eq(DeviceStatusRecordMonth::getMonth, endMonth));
                for (DeviceStatusRecordMonth item :deviceStatusRecordMonths) {
                    Integer deviceStatusId = item.getDeviceStatusId();
                    String onlineStr = item.getOnlineStr();
                    String substring = onlineStr.substring(0, endDay);
                    deviceOnlineStrMap.put(deviceStatusId, substring);
                }
                deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                        .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                        .eq(DeviceStatusRecordMonth::getYear, startYear)
                        .eq(DeviceStatusRecordMonth::getMonth, startMonth));
                for (DeviceStatusRecordMonth item :deviceStatusRecordMonths) {
                    Integer deviceStatusId = item.getDeviceStatusId();
                    String onlineStr = item.getOnlineStr();
                    String substring = onlineStr.substring(startDay-1, getDayNum(startYear, startMonth));
                    String s = deviceOnlineStrMap.get(deviceStatusId);
                    if (Util.isNotEmpty(s)){
                        deviceOnlineStrMap.put(deviceStatusId, substring + s);
                    }
                }
            }
        } else {
            // Single-month case: one query for the start month, with no joining.
            List<DeviceStatusRecordMonth> deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                    .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                    .eq(DeviceStatusRecordMonth::getYear, startYear)
                    .eq(DeviceStatusRecordMonth::getMonth, startMonth));
            for (DeviceStatusRecordMonth item :deviceStatusRecordMonths) {
                Integer deviceStatusId = item.getDeviceStatusId();
                String onlineStr = item.getOnlineStr();
                // substring(startDay-1, endDay) keeps both ends inclusive in day terms. For
                // example, days 5 to 12 give substring(4, 12), eight characters.
                String substring = onlineStr.substring(startDay-1, endDay);
                deviceOnlineStrMap.put(deviceStatusId, substring);
            }
        }
        return deviceOnlineStrMap;
    }

    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * Number of days in the given month. It builds the first day as a yyyyMMdd string, parses it,
     * and asks Calendar.getActualMaximum(DATE), so a leap-year February gives 29 and April gives
     * 30. A parse failure is logged and 0 is returned, and the callers then use that 0 as a
     * substring end index.
     */
    private static Integer getDayNum(Integer year,Integer month) {
        String monthStr = "";
        // Zero-pads single-digit months so the text matches the eight-character yyyyMMdd shape,
        // for example month 3 becomes "03".
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = month + "";
        }
        String date = year + monthStr + "01";
        Date parse = null;
        try {
            // SimpleDateFormat keeps mutable parsing state, so a new instance per call is not
            // shared between concurrent callers of this singleton.
            parse = new SimpleDateFormat("yyyyMMdd").parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            return calendar.getActualMaximum(Calendar.DATE);
        } catch (ParseException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            return 0;
        }
    }

    /**
     * Status codes: ON_LINE and OFF_LINE are compared with the online values from records and live
     * maps. ALL_LINE tags the count series taken with no online filter. The three values also
     * serve as indexes into the chart label list in createSeries (0 offline, 1 online, 2 total),
     * so that list's order must stay aligned with them.
     */
    public static final int ON_LINE = 1;
    public static final int OFF_LINE = 0;
    public static final int ALL_LINE = 2;

    /**
     * Builds one row per device with its day-by-day online string over startDate..endDate (both
     * "yyyy-MM-dd"), then pages the rows. Scope is resolved to privileged departments, their
     * non-62 devices are loaded, and queryRecordMonth supplies the day strings. Devices are
     * dropped when created after the range, outside the requested device types or devType set,
     * without history or department, or, with runningDays set, when any of the last runningDays
     * days shows a '1'. Rows created inside the range get their string trimmed and passed to
     * StringUtil.flushLeft to fit dataDays.
     */
    @Override
    public PageModel<DeviceRecordVo> getDeptDeviceRecordListTotal(String startDate, String endDate,Integer runningDays, Integer pageNum, Integer pageSize, String organizeId,Integer groupId, Integer type, Integer devType, Integer openStatus, String deviceTypes, List<Integer> deptTagList, Integer userId,Locale locale){
        // deviceTypes is a comma-separated list. When it is empty, deviceTypeList stays empty and
        // later disables the device-type filter.
        List<String> deviceTypeList = new ArrayList<>();
        if (StringUtils.isNotEmpty(deviceTypes)) {
            //分割获取设备类型集合
            String[] split = deviceTypes.split(",");
            deviceTypeList = Arrays.asList(split);
        }

        List<String> orgidList = new ArrayList<>();
        //分割获取组织id集合
        if (StringUtils.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            orgidList.addAll(Arrays.asList(split));
        }

        // A null openStatus gives an empty list, which puts no open-status value into the request.
        List<Integer> openStatusList = new ArrayList<>();
        if (openStatus != null) {
            openStatusList.add(openStatus);
        }

        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setOpenStatue(openStatusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(groupId);

        // Organize ids are passed as given, and tag ids get a "T_" prefix, for example tags [5, 9]
        // become "T_5" and "T_9". Only when neither is supplied does the scope fall back to "O_"
        // plus the group's root organize.
        List<String> typeIds = new ArrayList<>();

        if (Util.isNotEmpty(organizeId)){
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer root = rpcService.getRootOrganize(groupId);
            typeIds.add("O_" + root);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);

        // Department ids the user may see within the requested organizes and tags. The rest of the
        // method only keeps devices whose department is among them.
        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);

        List<DepartmentPojo> departmentList = rpcService.departmentList(deptIdList);
        // Collectors.toMap throws IllegalStateException on a repeated key, so departmentList must
        // not hold the same id twice.
        Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));

        //获取部门下 的所有标签
        depAndTagsPojo = new DepAndTagsPojo();
        // A fresh request object is used for the tag lookup, so the user, status and typeIds of
        // the privilege query do not carry over.
        depAndTagsPojo.setDepartmentIds(deptIdList);
        depAndTagsPojo.setGroupId(groupId);
        Map<Integer, List<SimpleNamePojo>> tagByDepIdList = rpcService.getTagByDepIdList(depAndTagsPojo);

        Map<Integer,String> deptTagNameMap = new HashMap<>();
        // Each department's tag names are joined with commas, for example tags A and B give "A,B".
        // Departments with no entry later get a null tagNames.
        for (Map.Entry<Integer, List<SimpleNamePojo>> entry : tagByDepIdList.entrySet()) {
            Integer key = entry.getKey();
            String tagNames = entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","));
            deptTagNameMap.put(key,tagNames);
        }

        List<Integer> depList =deptIdList;

        //获取当前部门下及以下部门的所有设备信息
        List<Integer> excludeDtypeList = new ArrayList<>();
        // dType 62 is excluded at query time here. getTrendData applies the same exclusion in
        // memory.
        excludeDtypeList.add(62);
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getUserDeviceStatus(userId,groupId, depList,null,excludeDtypeList);

        //格式化开始日期&结束日期
        String[] startDateSplit = startDate.split("-");
        // Both dates must be "yyyy-MM-dd", split on '-' into year, month and day numbers. Any
        // other shape throws from parseInt or array indexing.
        String[] endDateSplit = endDate.split("-");
        int startYear = Integer.parseInt(startDateSplit[0]);
        int endYear = Integer.parseInt(endDateSplit[0]);

        int startMonth = Integer.parseInt(startDateSplit[1]);
        int endMonth = Integer.parseInt(endDateSplit[1]);

        int startDayOfMonth = Integer.parseInt(startDateSplit[2]);
        int endDayOfMonth = Integer.parseInt(endDateSplit[2]);

        //根据部门，开始&结束时间 查询部门下所有设备
        Map<Integer, String> queryRecordMonthMap = queryRecordMonth(groupId, startDayOfMonth, endDayOfMonth, startMonth, endMonth, startYear, endYear, runningDays);

        //查询部门下所有设备 设备状态 并对设备状态按 部门分组
        List<DeviceRecordVo> depDeviceStatusVoListFromDeviceStatusRecord = new ArrayList<>();

        //设置查询的结束日期
        LocalDateTime dateTime = LocalDateTime.parse(endDate + " 23:59:59", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // dateTime is the last second of the end day. The creation-time filter compares against
        // it, so devices created at any time on the end day still count.
        LocalDate startDay = LocalDateTime.parse(startDate + " 23:59:59", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toLocalDate();
        // Inclusive day count: a range from the 10th to the 12th gives 12 - 10 + 1 = 3. It is the
        // target length passed to StringUtil.flushLeft.
        Long dataDays = dateTime.toLocalDate().toEpochDay() - startDay.toEpochDay()+1;

        // Writes the day count to standard output on every call, outside the slf4j logger.
        System.out.println("dataDays" + dataDays);
        for (DeviceStatus deviceStatus:userDeviceStatus) {
            LocalDateTime createTime = deviceStatus.getCreateTime();
            // A device without a creation time, or created after the end of the range, has no days
            // to report and is skipped.
            if (createTime == null  || createTime.compareTo(dateTime) > 0){
                continue;
            }
            Integer deviceStatusId = deviceStatus.getId();
            Integer dType = deviceStatus.getDType();
            String deviceType = deviceStatus.getDeviceType();
            if (Util.isNotEmpty(deviceTypeList) && !deviceTypeList.contains(deviceType)){
                continue;
            }


            //查询设备下 所有记录
            String onlineStr = queryRecordMonthMap.get(deviceStatusId);
            // Devices without a history slice for the range are left out of the report entirely.
            if (StringUtils.isEmpty(onlineStr)) {
                continue;
            }
            //如果strings有1则记录状态是在线的过滤
            if (runningDays != null) {
                // Keeps only devices whose last runningDays characters contain no '1'. If
                // runningDays exceeds the string length, substring gets a negative start and
                // throws, and the catch drops the device. For example, a five-character string
                // with runningDays 7 is skipped.
                try {
                    if (onlineStr.substring(onlineStr.length() - runningDays).contains("1")){
                        continue;
                    }
                }catch (Exception e) {
                    continue;
                }

            }
            //类型过滤
            if (devType != null) {
                // devType 1, 2 and 3 keep only dTypes in VersionConstant.box, ipc and alg
                // respectively, and 4 keeps only dType 22. Any other value applies no dType
                // filter.
                switch (devType) {
                    case 1:
                        if (!VersionConstant.box.contains(dType)) {
                            continue;
                        }
                        break;
                    case 2:
                        if (!VersionConstant.ipc.contains(dType)) {
                            continue;
                        }
                        break;
                    case 3:
                        if (!VersionConstant.alg.contains(dType)) {
                            continue;
                        }
                        break;
                    case 4:
                        if (22 != dType) {
                            continue;
                        }
                        break;
                    default:
                        break;
                }
            }

            Integer depId = deviceStatus.getDepId();
            if (depId == null) {
                continue;
            }
            DeviceRecordVo deviceRecordVo = new DeviceRecordVo();
            // Only devices whose department is among the privileged departments are reported,
            // because userDepNameMapNew was built from exactly those ids.
            DepartmentPojo department = userDepNameMapNew.get(depId);
            if (department == null) {
                continue;
            }
            deviceRecordVo.setMenDianId(department.getId());
            deviceRecordVo.setDeptName(department.getName());
            deviceRecordVo.setShopId(department.getShopId());
            deviceRecordVo.setOpenStatus(department.getOpenStatus());

            deviceRecordVo.setDeviceName(deviceStatus.getDeviceName());
            deviceRecordVo.setMac(deviceStatus.getMac());
            deviceRecordVo.setDeviceTypeName(device18Service.dType_18(deviceStatus.getDType(),locale));
            deviceRecordVo.setDeviceType(deviceStatus.getDeviceType());
            deviceRecordVo.setRegisterTime(DateUtils.parseTime(createTime, DateUtils.Format.LONG_DATE_FORMAT_SLASH));

            if (createTime.toLocalDate().compareTo(dateTime.toLocalDate()) > 0) {

                deviceRecordVo.setOnlineStr(StringUtil.flushLeft("0",dataDays.intValue(),"0"));
            } else if (createTime.toLocalDate().compareTo(startDay) > 0) {
                // Device created inside the range: days1 counts days from the creation date to the
                // end date. The last days1 + 1 characters (creation day through end day) go to
                // StringUtil.flushLeft with "0" and dataDays. For example, in a seven-day range
                // ending on the 16th, a device created on the 14th gives days1 = 2 and keeps three
                // characters.
                Long days1 = dateTime.toLocalDate().toEpochDay() - createTime.toLocalDate().toEpochDay();
                deviceRecordVo.setOnlineStr(StringUtil.flushLeft("0",dataDays.intValue(),onlineStr.substring(onlineStr.length() - 1 - days1.intValue())));
            } else {
                // A device created on or before the start day uses the whole slice from
                // queryRecordMonth.
                deviceRecordVo.setOnlineStr(onlineStr);
            }

            deviceRecordVo.setDeviceStatusId(deviceStatusId);
            deviceRecordVo.setTagNames(deptTagNameMap.get(deviceRecordVo.getMenDianId()));
            depDeviceStatusVoListFromDeviceStatusRecord.add(deviceRecordVo);
        }

        // The total is taken before paging, so it counts every matching device, not only the
        // returned page.
        int size = depDeviceStatusVoListFromDeviceStatusRecord.size();
        // ListUtil.subList receives pageNum and pageSize as given.
        List<DeviceRecordVo> list =ListUtil.subList(depDeviceStatusVoListFromDeviceStatusRecord, pageNum, pageSize);
        PageModel<DeviceRecordVo> result = new PageModel();
        result.setTotal(size);
        result.setPageNumber(pageNum);
        result.setPageSize(pageSize);
        result.setData(list);

        // Department paths are fetched only for rows on the current page. Each row takes the name
        // of the first path entry whose id equals its menDianId, and rows without a match keep
        // orgName unset.
        List<Integer> shopIdList = list.stream().filter(deviceStatusReportVo -> deviceStatusReportVo.getMenDianId() != null).
                map(DeviceRecordVo::getMenDianId).collect(Collectors.toList());
        List<SimplePojo> pojoList = departmentFacade.getDepPathById(groupId, shopIdList);
        if (Util.isNotEmpty(pojoList) ){
            for (DeviceRecordVo deviceRecordVo:list){
                for (SimplePojo simplePojo : pojoList) {
                    if (deviceRecordVo.getMenDianId() != null && deviceRecordVo.getMenDianId().compareTo(simplePojo.getId()) == 0){
                        deviceRecordVo.setOrgName(simplePojo.getName());
                        break;
                    }
                }
            }
        }
        return result;
    }


    /**
     * Resolves the user's visible departments, then delegates chart building to getTrendData. When
     * the user record carries a group id, that id replaces enterpriseId for every later call.
     * openStatus is put into the privilege request, but devType and deviceTypeList are only
     * forwarded.
     */
    @Override
    public EchartDataVo getDeviceStatusTrend(Integer userId, Integer enterpriseId, String organizeId, String startTime, String endTime, Integer type, Integer lang,Integer devType,List<String> deviceTypeList,Integer openStatus, List<Integer> deptTagList){
        UsersPojo user = usersFacade.getUsersById(userId);
        if (user != null && user.getGroupId()!=null ) {
            enterpriseId = user.getGroupId();
        }
        List<Integer> openStatusList = new ArrayList<>();
        if (openStatus != null) {
            openStatusList.add(openStatus);
        }
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setOpenStatue(openStatusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);

        List<String> typeIds = new ArrayList<>();

        if (Util.isNotEmpty(organizeId)){
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer root = rpcService.getRootOrganize(enterpriseId);
            typeIds.add("O_" + root);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);

        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        // startTime and endTime are passed on unchanged and must be "yyyy-MM-dd HH:mm:ss", since
        // getDeviceStatusRecordCountByOnlineAndRecordTime, augment and getShowTimeStr all parse
        // that pattern.
        return getTrendData(userId, enterpriseId, startTime, endTime, deptIdList, type, lang,devType,deviceTypeList);
    }

    /**
     * Builds a daily chart of offline, online and total device counts. Devices are filtered, their
     * creation dates collected, three count lists fetched and merged into labelled series with one
     * value per day. It returns null when the service returns no devices, and type 1 or 2 removes
     * the online or the offline series.
     */
    private EchartDataVo getTrendData(Integer userId, Integer enterpriseId, String beginTime, String endTime, List<Integer> depIds, Integer type, Integer lang,Integer devType,List<String> deviceTypeList) {
        EchartDataVo charts = null;
        List<String> dataName = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        // The list comes back already narrowed by deviceTypeList, and the loop below checks the
        // device type again before applying the dType 62 and devType filters.
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getDeviceStatusList(enterpriseId,depIds,new ArrayList<>(),deviceTypeList);

        Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap = new HashMap<>();
        for (DeviceStatus item :userDeviceStatus) {
            Integer dType = item.getDType();
            String deviceType = item.getDeviceType();
            if (Util.isNotEmpty(deviceTypeList) && !deviceTypeList.contains(deviceType)){
                continue;
            }
            if (dType == 62) {
                continue;
            }
            //类型过滤
            if (devType != null) {
                switch (devType) {
                    case 1:
                        if (!VersionConstant.box.contains(dType)) {
                            continue;
                        }
                        break;
                    case 2:
                        if (!VersionConstant.ipc.contains(dType)) {
                            continue;
                        }
                        break;
                    case 3:
                        if (!VersionConstant.alg.contains(dType)) {
                            continue;
                        }
                        break;
                    case 4:
                        if (22 != dType) {
                            continue;
                        }
                        break;
                    default:
                        break;
                }
            }
            LocalDateTime createTime = item.getCreateTime();

            if (createTime == null) {
                continue;
            }
            // Only the creation date is kept. The count queries use it to include a device only on
            // or after the day it was created.
            deviceStatusIdAndCreateTimeMap.put(item.getId(),createTime.toLocalDate());
        }
        // The check looks at the unfiltered device list. If the filters emptied the map, the count
        // queries return nothing, and the chart still gets one category per day with all-zero
        // series.
        if (Util.isNotEmpty(userDeviceStatus)) {
            Integer groupDataFlag = 0;
            // groupDataFlag 0 is forwarded unchanged to the mapper count query.
            List<Map<String, Object>> data = getDeviceStatusRecordList(enterpriseId, beginTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
            for (Map<String, Object> map : data) {
                // The labels collected here are the online codes as text. They are replaced by the
                // fixed localized list below before the series are built.
                if (!dataName.contains(map.get("online").toString())) {
                    dataName.add(map.get("online").toString());
                }
                String time = getShowTimeStr(map.get("recordTime").toString(),2);
                if (!categories.contains(time)) {
                    categories.add(time);
                }
            }
            // Adds every day between the start and end times, so days without any record still
            // appear as categories. The yyyy-MM-dd labels sort lexicographically in date order.
            augment(categories, beginTime, endTime);
            Collections.sort(categories);

            // lang 0 selects Chinese labels, and any other value English. The order offline,
            // online, total must match OFF_LINE, ON_LINE and ALL_LINE because createSeries uses
            // the code as an index. lang must be non-null because of intValue.
            if (lang.intValue() == 0) {
                dataName = new ArrayList<String>() {
                    private static final long serialVersionUID = 5272468575242893778L;

                    {
                        add ("离线");
                        add("在线");
                        add("全部");
                    }
                };
            } else {
                dataName = new ArrayList<String>() {
                    private static final long serialVersionUID = 4419564756424446303L;

                    {
                        add ("Offline");
                        add("Online");
                        add("Total");
                    }
                };
            }
            // Every series holds exactly categories.size() values, one per day in sorted order.
            List<Map<String, Object>> series = createSeries(data, dataName, categories);
            charts = new EchartDataVo("",dataName,categories,series);
            // type is unboxed by the switch, so it must not be null. Values other than 1 and 2
            // keep all three series.
            switch (type){
                // type 1 removes the series and label at index 1 (online), leaving offline and
                // total.
                case 1:
                    for (int i = 0; i < series.size(); i++) {
                        Map<String, Object> serial = series.get(i);
                        if (dataName.get(1).equals(serial.get("name"))){
                            series.remove(i);
                        }
                    }
                    dataName.remove(1);
                    break;

                // type 2 removes the series and label at index 0 (offline), leaving online and
                // total.
                case 2:
                    for (int i = 0; i < series.size(); i++) {
                        Map<String, Object> serial = series.get(i);
                        if (dataName.get(0).equals(serial.get("name"))){
                            series.remove(i);
                        }
                    }
                    dataName.remove(0);
                    break;
            }
        }

        return charts;
    }

    /**
     * Runs three per-day count queries (online only, offline only, and no online filter) and tags
     * their rows with 1, 0 and 2. The rows are concatenated in that order, which createSeries does
     * not depend on because it matches rows by tag and day.
     */
    private List<Map<String, Object>> getDeviceStatusRecordList(Integer groupId, String beginTime, String endTime, Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap, Integer groupDataFlag) {
        List<Map<String, Object>> data = new ArrayList<>();
        List<DeviceStatusRecordPojo> onlineDeviceStatusRecordList = getDeviceStatusRecordCountByOnlineAndRecordTime(groupId, ON_LINE, beginTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        List<Map<String, Object>> onlineMap = createMap(onlineDeviceStatusRecordList, ON_LINE);
        List<DeviceStatusRecordPojo> offlineDeviceStatusRecordList = getDeviceStatusRecordCountByOnlineAndRecordTime(groupId, OFF_LINE, beginTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        List<Map<String, Object>> offlineMap = createMap(offlineDeviceStatusRecordList, OFF_LINE);
        List<DeviceStatusRecordPojo> alllineDeviceStatusRecordList = getDeviceStatusRecordCountByOnlineAndRecordTime(groupId,null,beginTime,endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        List<Map<String, Object>> alllineMap = createMap(alllineDeviceStatusRecordList, ALL_LINE);

        data.addAll(onlineMap);
        data.addAll(offlineMap);
        data.addAll(alllineMap);

        return data;
    }

    /**
     * Turns count rows into maps with keys "online" (the tag passed in), "total" and "recordTime".
     * createSeries and getTrendData read those keys back by name.
     */
    private List<Map<String, Object>> createMap(List<DeviceStatusRecordPojo> deviceStatusRecordList, Integer type) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (DeviceStatusRecordPojo deviceStatusRecord: deviceStatusRecordList) {
            Map<String, Object> map = new HashMap<>();
            map.put("online", type);
            map.put("total", deviceStatusRecord.getTotal());
            // The formatted recordTime is later parsed by getShowTimeStr with "yyyy-MM-dd
            // HH:mm:ss", so DateUtils.parseTime must produce that pattern here.
            map.put("recordTime", DateUtils.parseTime(deviceStatusRecord.getRecordTime()));
            data.add(map);
        }
        return data;
    }

    /**
     * Returns one count row per day from startTime to endTime for the given online value (null
     * means no filter), counting only devices created on or before each day. When the config flag
     * is 1, the New variant is used instead. That variant fixes the device set once at the start
     * date, so a device created on day 3 of a five-day range is counted here from day 3 but never
     * there.
     */
    @Override
    public List<DeviceStatusRecordPojo>  getDeviceStatusRecordCountByOnlineAndRecordTime(Integer groupId, Integer online, String startTime, String endTime, Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap, Integer groupDataFlag){
        // The flag is compared with the int 1, so the configured value is unboxed and must not be
        // null.
        if (reportDeviceConfig.getGetDeviceStatusRecordCountByOnlineAndRecordTimeNewFlag() == 1){
            return getDeviceStatusRecordCountByOnlineAndRecordTimeNew(groupId, online, startTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        }
        // With a null group or no devices, no query runs and an empty list is returned.
        if (groupId != null && Util.isNotEmpty(deviceStatusIdAndCreateTimeMap)) {
            List<DeviceStatusRecordPojo> resultList = new ArrayList<>();

            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            // The pattern includes a time, but LocalDate.parse keeps only the date part, so times
            // are ignored for the day loop.
            LocalDate startDate = LocalDate.parse(startTime, dateTimeFormatter);
            LocalDate endDate = LocalDate.parse(endTime, dateTimeFormatter);
            while (!(startDate.compareTo(endDate) > 0)) {
                // Initial capacity of 11 characters per id covers a ten-digit int plus its comma.
                StringBuilder deviceIdsStr = new StringBuilder(deviceStatusIdAndCreateTimeMap.keySet().size() * 11);
                for (Integer item :deviceStatusIdAndCreateTimeMap.keySet()) {
                    LocalDate date = deviceStatusIdAndCreateTimeMap.get(item);
                    // A device is counted on a day only if it was created on or before that day,
                    // and a null creation date is never counted. The id list is rebuilt for every
                    // day.
                    if (date != null && date.compareTo(startDate) <= 0) {
                        deviceIdsStr.append(item).append(",");
                    }
                }
                if (StringUtils.isNotEmpty(deviceIdsStr)) {
                    // Drops the trailing comma and wraps the list, for example ids 4 and 9 become
                    // "(4,9)". The id order follows the HashMap key set.
                    deviceIdsStr.setLength(deviceIdsStr.length() - 1);
                    String deviceIdsCondition = "(" + deviceIdsStr + ")";
                    // Each day is queried at that day's "00:00:00", one mapper call per day.
                    DeviceStatusRecordPojo deviceStatusRecordCountByOnlineAndRecordTime = deviceStatusRecordMapper.getDeviceStatusRecordCountByOnlineAndRecordTime(
                            groupId, online, startDate.toString() + " 00:00:00", deviceIdsCondition, groupDataFlag);
                    // Days for which the mapper returns null are skipped, so the list can be
                    // shorter than the number of days.
                    if (deviceStatusRecordCountByOnlineAndRecordTime != null) {
                        resultList.add(deviceStatusRecordCountByOnlineAndRecordTime);
                    }
                }
                startDate = startDate.plusDays(1);
            }
            return resultList;
        }
        return new ArrayList<>();
    }

    /**
     * Same per-day counting as the method above, except the device set is chosen once. It contains
     * only devices created on or before the start date and is reused for every day in the range.
     */
    private List<DeviceStatusRecordPojo> getDeviceStatusRecordCountByOnlineAndRecordTimeNew(Integer groupId, Integer online, String beginTime, String endTime, Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap, Integer groupDataFlag) {
        if (groupId != null && Util.isNotEmpty(deviceStatusIdAndCreateTimeMap)) {
            List<DeviceStatusRecordPojo> resultList = new ArrayList<>();

            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDate startDate = LocalDate.parse(beginTime, dateTimeFormatter);
            LocalDate endDate = LocalDate.parse(endTime, dateTimeFormatter);

            // When no device was created by the start date, the set is empty, no day is queried
            // and an empty list is returned.
            Set<Integer> deviceIds = new HashSet<>();
            for (Map.Entry<Integer, LocalDate> entry : deviceStatusIdAndCreateTimeMap.entrySet()) {
                LocalDate date = entry.getValue();
                if (date != null && date.compareTo(startDate) <= 0) {
                    deviceIds.add(entry.getKey());
                }
            }

            if (!deviceIds.isEmpty()) {
                // 将设备ID集合转换为字符串
                String deviceIdsStr = deviceIds.stream()
                        .map(String::valueOf)
                        .collect(Collectors.joining(",", "(", ")"));

                // One mapper call per day, inclusive of both ends, each with the same "(id,...)"
                // string.
                while (!(startDate.compareTo(endDate) > 0)) {
                    DeviceStatusRecordPojo deviceStatusRecordCountByOnlineAndRecordTime = deviceStatusRecordMapper.getDeviceStatusRecordCountByOnlineAndRecordTime(
                            groupId, online, startDate.toString() + " 00:00:00", deviceIdsStr, groupDataFlag);
                    if (deviceStatusRecordCountByOnlineAndRecordTime != null) {
                        resultList.add(deviceStatusRecordCountByOnlineAndRecordTime);
                    }
                    startDate = startDate.plusDays(1);
                }
            }
            return resultList;
        }
        return new ArrayList<>();
    }

    /**
     * Formats a "yyyy-MM-dd HH:mm:ss" string for display. Cases 0, 1, 2 and default cut characters
     * directly from the text, while cases 3 to 6 read fields from a Calendar built from the parsed
     * date. Within this class only type 2 (the yyyy-MM-dd part) is used.
     */
    public static String getShowTimeStr(String dateStr, int timeType) {
        String output = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        switch (timeType) {
            case 0:
                // Characters 11 to 16 are the HH:mm part, for example "08:30" from "... 08:30:00".
                output = dateStr.substring(11,16);
                break;
            case 1:
                output = dateStr.substring(11,16);
                // Type 1 shows midnight as "24:00", so a value for midnight reads as the end of
                // the previous period.
                if("00:00".equals(output)){
                    output = "24:00";
                }
                break;
            case 2:
                // Characters 0 to 10 are the yyyy-MM-dd day, which the charts use as category
                // labels.
                output = dateStr.substring(0, 10);
                break;
            case 3:
                // The week number comes from the default Calendar instance, so it follows the JVM
                // default locale's first day of week.
                output = "第" + cal.get(Calendar.WEEK_OF_YEAR) + "周";
                break;
            case 4:
                // Calendar.MONTH is zero-based, so 1 is added and the month is zero-padded, for
                // example index 2 gives "03".
                int month = cal.get(Calendar.MONTH) + 1;
                String monthStr = "";
                if (month < 10) {
                    monthStr = "0" + month;
                } else {
                    monthStr = month + "";
                }
                output = monthStr + "月";
                break;
            case 5:
                // Quarter from the zero-based month: month index 7 gives 7 / 3 + 1 = 3.
                output = "第" + ((cal.get(Calendar.MONTH) / 3) + 1) + "季度";
                break;
            case 6:
                output = cal.get(Calendar.YEAR) + "";
                break;
            default:
                output = dateStr.substring(11,16);
                break;
        }
        return output;
    }

    /**
     * Adds one yyyy-MM-dd label for every day from stime up to etime, skipping labels already
     * present. Stepping starts at stime's time of day. For example, 00:00:00 on the 1st to
     * 23:59:59 on the 3rd yields three days. Starting at 12:00:00 on the 1st and ending at
     * 00:00:00 on the 3rd yields only two, because the third step lands after the end.
     */
    private void augment(List<String> categories, String stime, String etime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            startDate = sdf.parse(stime);
            endDate = sdf.parse(etime);
        } catch (ParseException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);

        // The loop stops when the stepped time passes endDate, so endDate itself is inclusive.
        while (!cal.getTime().after(endDate)) {
            String dateStr = sdf.format(cal.getTime());
            String timeStr = getShowTimeStr(dateStr, 2);
            if (!categories.contains(timeStr)) {
                categories.add(timeStr);
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * Builds one series per label with one value per category. Each day takes the total of the
     * first row whose tag maps to that label and whose day matches, and "0" when no row matches. A
     * label with no rows at all gets a full line of zeros, so every line has categories.size()
     * entries. The cost is labels × categories × rows.
     */
    private List<Map<String, Object>> createSeries(List<Map<String, Object>> data, List<String> dataNames, List<String> categories) {
        List<Map<String, Object>> series = new ArrayList<>();
        for (String dataName : dataNames) {
            boolean dataNameExists = false;
            List<String> categoryLine = new ArrayList<>();
            for (String category : categories) {

                boolean exists = false;

                for (Map<String, Object> map : data) {
                    // The tag is used as an index into dataNames, so it must be 0, 1 or 2 and the
                    // names must be ordered offline, online, total.
                    Integer online = Integer.parseInt(map.get("online").toString());

                    if (dataName.equals(dataNames.get(online))) {
                        dataNameExists = true;
                        String recordTime = getShowTimeStr(map.get("recordTime").toString(), 2);
                        if (category.equals(recordTime)) {
                            exists = true;
                            categoryLine.add(map.get("total").toString());
                            break;
                        }
                    }
                }
                // Once any row for this label has been seen, a missing day gets "0". A label with
                // no rows gets none here and is padded by the loop below.
                if (dataNameExists && !exists) {
                    categoryLine.add("0");
                }
            }
            if (!dataNameExists) {
                for (int i = 0; i < categories.size(); i++) {
                    categoryLine.add("0");
                }
            }
            Map<String, Object> serial = new HashMap<String, Object>();
            serial.put("data", categoryLine);
            serial.put("name", dataName);
            series.add(serial);
        }
        return series;
    }

    /**
     * Asks the mapper for per-device record numbers between startTime and endTime. The ids become
     * a string: [3, 8] gives ",3,8", the leading comma is dropped and it is wrapped as "(3,8)". A
     * null or empty id list returns an empty list without querying.
     */
    @Override
    public List<DeviceRecordCountVo> getDeviceStatusRecordNumByRecordTime(Integer groupId, String startTime, String endTime, List<Integer> deviceIds) {
        if (Util.isNotEmpty(deviceIds)){
            String deviceIdsStr="";
            for (Integer item:deviceIds){
                deviceIdsStr=deviceIdsStr + "," + item;
            }

            if (StringUtils.isNotEmpty(deviceIdsStr)){
                deviceIdsStr = "(" + deviceIdsStr.substring(1) + ")" ;
            }
            return deviceStatusRecordMapper.getDeviceStatusRecordNumByRecordTime(groupId,startTime,endTime,deviceIdsStr);
        }
        return Lists.newArrayList();
    }

    /**
     * Returns one row per device that has a record at 00:00:00 on the given date, optionally
     * limited to one online value. Devices come from userDeviceStatusMap, departments from
     * depNameMap, and devices without a record that day are not listed. userId and deptIds are not
     * used in the query.
     */
    @Override
    public List<DeviceRecordVo> getDepDeviceStatusVoListFromDeviceStatusRecordV2(Integer userId, LocalDate date, List<Integer> deptIds, Integer groupId, Map<Integer, DeviceStatus> userDeviceStatusMap,
                                                                                 Map<Integer, DepartmentPojo> depNameMap, Integer onlineFlag,Locale locale) {
        // Records are stored per day at midnight, so the lookup matches on the exact "yyyy-MM-dd
        // 00:00:00" value.
        String time = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 00:00:00";
        List<DeviceRecordVo> result = new ArrayList<>();

        List<Integer> deviceStatusIds = new ArrayList<>(userDeviceStatusMap.keySet());
        if (Util.isNotEmpty(deviceStatusIds)){
            LambdaQueryWrapper<DeviceStatusRecord> queryWrapper = new LambdaQueryWrapper<>();
            // Only the device id and online columns are selected, which is all the row building
            // below reads from each record.
            queryWrapper.eq(DeviceStatusRecord::getGroupId, groupId).eq(DeviceStatusRecord::getRecordTime, time)
                    .select(DeviceStatusRecord::getDeviceId, DeviceStatusRecord::getOnline)
                    .in(DeviceStatusRecord::getDeviceId,deviceStatusIds);

            // onlineFlag null gives both online and offline records, 0 only offline and 1 only
            // online.
            if(onlineFlag != null){
                queryWrapper.eq(DeviceStatusRecord::getOnline,onlineFlag);
            }
            List<DeviceStatusRecord> deviceStatusRecords = deviceStatusRecordMapper.selectList(queryWrapper);
            // When a device has more than one matching record, the last one read replaces the
            // earlier ones.
            Map<Integer, DeviceStatusRecord> deviceStatusRecordMap = new HashMap<>(deviceStatusRecords.size());
            for (DeviceStatusRecord item :deviceStatusRecords) {
                deviceStatusRecordMap.put(item.getDeviceId(),item);
            }
            // Rows are built from devices that have a record, in HashMap key order rather than the
            // caller's order.
            for (Integer deviceStatusId :deviceStatusRecordMap.keySet()) {
                DeviceStatus item = userDeviceStatusMap.get(deviceStatusId);
                if (item == null) {
                    continue;
                }
                Integer depId = item.getDepId();
                if (depId == null) {
                    continue;
                }
                LocalDateTime createTime;
                createTime = item.getCreateTime();
                // Devices created after the report date, or with no creation time, are skipped
                // even when a record exists.
                if (createTime == null || createTime.toLocalDate().compareTo(date) > 0) {
                    continue;
                }

                DepartmentPojo department = depNameMap.get(depId);
                if (department == null) {
                    continue;
                }
                DeviceRecordVo depDeviceStatusVo = new DeviceRecordVo();
                depDeviceStatusVo.setMenDianId(department.getId());
                depDeviceStatusVo.setDeptName(department.getName());
                depDeviceStatusVo.setDeviceName(item.getDeviceName());
                depDeviceStatusVo.setMac(item.getMac());
                Integer id = item.getId();
                DeviceStatusRecord deviceStatusRecord = deviceStatusRecordMap.get(id);

                int online = 0;
                if (deviceStatusRecord != null) {
                    online = deviceStatusRecord.getOnline();
                }
                depDeviceStatusVo.setOpenStatus(department.getOpenStatus());
                depDeviceStatusVo.setOnline(online);
                depDeviceStatusVo.setDeviceTypeName(device18Service.dType_18(item.getDType(), locale));
                depDeviceStatusVo.setDeviceType(item.getDeviceType());
                depDeviceStatusVo.setDeviceStatusId(item.getId());
                depDeviceStatusVo.setRegisterTime(DateUtils.parseTime(createTime, DateUtils.Format.LONG_DATE_FORMAT_SLASH));
                depDeviceStatusVo.setShopId(department.getShopId());

                result.add(depDeviceStatusVo);
            }
            deviceStatusIds.clear();
            deviceStatusRecordMap.clear();
            deviceStatusRecords.clear();
        }
        return result;
    }

    /**
     * Returns current device counts, total and online, overall and per category, for the user's
     * visible departments. Scope resolution also sends validateStatus when given. Devices come
     * from getUserDeviceStatus with dType 62 excluded, and live online flags come from onOffRT. An
     * empty VO is returned when no department, department detail or device is found.
     */
    @Override
    public DeviceOnlineRateVo getDeviceOnlineRate(Integer userId, Integer enterpriseId, String organizeId, List<String> deviceTypeList, Integer type,int offlineSecond, Integer deptStatus, List<Integer> deptTagList, Integer validateStatus) {
        ArrayList<Integer> statusList = new ArrayList<>();
        ArrayList<Integer> validateStatusList = new ArrayList<>();
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        if (deptStatus != null){
            statusList.add(deptStatus);
        }
        // validateStatus is set on the request only when given, so a null value leaves that field
        // unset.
        if (validateStatus != null){
            validateStatusList.add(validateStatus);
            depAndTagsPojo.setValidateStatus(validateStatusList);
        }
        depAndTagsPojo.setOpenStatue(statusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);

        List<String> typeIds = new ArrayList<>();
        if (StringUtils.isNotEmpty(organizeId)){
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }

        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer root = rpcService.getRootOrganize(enterpriseId);
            typeIds.add("O_" + root);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);

        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        // No visible department means no devices to count, so an empty VO is returned before any
        // device query.
        if (Util.isEmpty(deptIdList)) {
            return new DeviceOnlineRateVo();
        }

        List<DepartmentPojo> departmentList = rpcService.departmentList(deptIdList);
        Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
        if (Util.isEmpty(userDepNameMapNew)) {
            return new DeviceOnlineRateVo();
        }
        List<Integer> depIds = deptIdList;
        List<DeviceStatus> userDeviceStatus = new ArrayList<>();
        if (!Util.isEmpty(depIds)) {
            List<Integer> excludeDtypeList = new ArrayList<>();
            excludeDtypeList.add(62);
            userDeviceStatus = deviceStatusService.getUserDeviceStatus(userId, enterpriseId, depIds,null,excludeDtypeList);
        }
        if (Util.isNotEmpty(userDeviceStatus)) {
            Map<Integer, Integer> onlineMap  = onlineFacadeRPC.onOffRT(userDeviceStatus.stream().map(DeviceStatus::getId).toList());
            // A null live map becomes an empty map, so every device then counts as offline instead
            // of causing a NullPointerException in the counting loops.
            Map<Integer, Integer> dmsStatus = onlineMap == null ? new HashMap<>() : onlineMap;
            return getDeviceOnlineRate(userDeviceStatus, dmsStatus, type,deviceTypeList);
        }
        return new DeviceOnlineRateVo();
    }

    /**
     * Splits devices into four category lists (box without dType 150, ipc, alg, and dType 22) and
     * counts those whose live value equals ON_LINE. A device whose dType is in several sets is
     * counted in each. When type 1 to 4 is given with deviceTypeList, only that category is
     * narrowed: non-matching devices are excluded from it and from the overall total. The caller's
     * list is modified in place and must allow removal.
     */
    public DeviceOnlineRateVo getDeviceOnlineRate(List<DeviceStatus> userDeviceStatusList,Map<Integer, Integer> dmsOnlineMap, Integer type,List<String> deviceTypeList) {
        DeviceOnlineRateVo data = new DeviceOnlineRateVo();
        if (Util.isNotEmpty(userDeviceStatusList)) {
            int deviceOnlineNum = 0;
            int nvrOnlineNum = 0;
            int ipcOnlineNum = 0;
            int pcOnlineNum = 0;
            int gatewayIpcOnlineNum = 0;
            List<DeviceStatus> nvrList = new ArrayList<>();
            List<DeviceStatus> ipcList = new ArrayList<>();
            List<DeviceStatus> algList = new ArrayList<>();
            List<DeviceStatus> gatewayIpcList = new ArrayList<>();
            // 按设备类型过滤时不匹配的设备，最后从总数中剔除
            List<DeviceStatus> excludeList = new ArrayList<>();
            if (Util.isNotEmpty(userDeviceStatusList)) {
                for(DeviceStatus nvr : userDeviceStatusList){
                    // dType 150 is left out of the box category even though it belongs to
                    // VersionConstant.box.
                    if(VersionConstant.box.contains(nvr.getDType()) && 150 != nvr.getDType()){
                        // For example, with type 2 and deviceTypeList ["X"], an ipc device of type
                        // "Y" is left out of ipcList and later removed from the overall total.
                        // Box, alg and dType 22 devices are not narrowed by device type.
                        if (type != null && type.intValue() == 1 && Util.isNotEmpty(deviceTypeList)) {
                            if (deviceTypeList.contains(nvr.getDeviceType())) {
                                nvrList.add(nvr);
                            } else {
                                excludeList.add(nvr);
                            }
                        } else {
                            nvrList.add(nvr);
                        }
                    }
                }
            }
            if (Util.isNotEmpty(userDeviceStatusList)) {
                for(DeviceStatus ipc : userDeviceStatusList){
                    if(VersionConstant.ipc.contains(ipc.getDType())){
                        if (type != null && type.intValue() == 2 && Util.isNotEmpty(deviceTypeList)) {
                            if (deviceTypeList.contains(ipc.getDeviceType())) {
                                ipcList.add(ipc);
                            } else {
                                excludeList.add(ipc);
                            }
                        } else {
                            ipcList.add(ipc);
                        }
                    }
                }
            }
            if (Util.isNotEmpty(userDeviceStatusList)) {
                for(DeviceStatus alg : userDeviceStatusList){
                    if(VersionConstant.alg.contains(alg.getDType())){
                        if (type != null && type.intValue() == 3 && Util.isNotEmpty(deviceTypeList)) {
                            if (deviceTypeList.contains(alg.getDeviceType())) {
                                algList.add(alg);
                            } else {
                                excludeList.add(alg);
                            }
                        } else {
                            algList.add(alg);
                        }
                    }
                }
            }
            if (Util.isNotEmpty(userDeviceStatusList)) {
                for(DeviceStatus alg : userDeviceStatusList){
                    if(22 == alg.getDType()){
                        if (type != null && type.intValue() == 4 && Util.isNotEmpty(deviceTypeList)) {
                            if (deviceTypeList.contains(alg.getDeviceType())) {
                                gatewayIpcList.add(alg);
                            } else {
                                excludeList.add(alg);
                            }
                        } else {
                            gatewayIpcList.add(alg);
                        }
                    }
                }
            }
            // Removes the narrowed-out devices from the caller's list, so deviceTotal and
            // deviceOnlineNum below reflect the filter.
            userDeviceStatusList.removeAll(excludeList);

            for (DeviceStatus item: userDeviceStatusList) {
                Integer id = item.getId();
                Integer online = dmsOnlineMap.get(id);
                // Only an exact ON_LINE value counts. A missing entry or any other value counts as
                // offline.
                if (online != null && online == ON_LINE) {
                    deviceOnlineNum++;
                }
            }
            for (DeviceStatus item: nvrList) {
                Integer id = item.getId();
                Integer online = dmsOnlineMap.get(id);
                if (online != null &&  online == ON_LINE) {
                    nvrOnlineNum++;
                }
            }
            for (DeviceStatus item: ipcList) {
                Integer id = item.getId();
                Integer online = dmsOnlineMap.get(id);
                if (online!= null && online == ON_LINE) {
                    ipcOnlineNum++;
                }
            }
            for (DeviceStatus item: algList) {
                Integer id = item.getId();
                Integer online = dmsOnlineMap.get(id);
                if (online != null && online == ON_LINE) {
                    pcOnlineNum++;
                }
            }
            for (DeviceStatus item: gatewayIpcList) {
                Integer id = item.getId();
                Integer online = dmsOnlineMap.get(id);
                if (online != null && online == ON_LINE) {
                    gatewayIpcOnlineNum++;
                }
            }
            // The per-category totals are list sizes, and categories can overlap, so they need not
            // add up to deviceTotal.
            data.setDeviceTotal(userDeviceStatusList.size());
            data.setNvrTotal(nvrList.size());
            data.setIpcTotal(ipcList.size());
            data.setPcTotal(algList.size());
            data.setDeviceOnlineNum(deviceOnlineNum);
            data.setNvrOnlineNum(nvrOnlineNum);
            data.setIpcOnlineNum(ipcOnlineNum);
            data.setPcOnlineNum(pcOnlineNum);
            data.setGatewayIpcOnlineNum(gatewayIpcOnlineNum);
            data.setGatewayIpcTotal(gatewayIpcList.size());
        }
        return data;
    }

    /**
     * Returns the current status list of the user's visible devices with department name, path and
     * tags attached. Scope is resolved as in the other entry points, including validateStatus when
     * given. Devices are loaded with deviceTypeList applied and dType 62 excluded, and live on/off
     * times come from onOffTimeRT. The overload applies category, online, search and offline-time
     * filters. Path and tag enrichment covers the whole list, not a page.
     */
    @Override
    public List<DeviceStatusReportVo> getDeviceStatusCurrentList(Integer userId, Integer enterpriseId, String organizeId, Integer type, Integer deviceOnline, String searchName, List<String> deviceTypeList, int offlineSecond, Integer deptStatus, Integer offLineTimeFilterSecond, Integer offLineTimeFilterType, List<Integer> deptTagList, Integer validateStatus) {
        List<DeviceStatusReportVo> data = new ArrayList<>();
        List<Integer> statusList = new ArrayList<>();
        List<Integer> validateStatusList = new ArrayList<>();
        if (deptStatus != null) {
            statusList.add(deptStatus);
        }
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setOpenStatue(statusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);

        List<String> typeIds = new ArrayList<>();

        if (StringUtils.isNotEmpty(organizeId)){
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        // validateStatus is added to the same request built above, before it is sent.
        if (validateStatus != null) {
            validateStatusList.add(validateStatus);
            depAndTagsPojo.setValidateStatus(validateStatusList);
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer root = rpcService.getRootOrganize(enterpriseId);
            typeIds.add("O_" + root);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);

        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        if (Util.isEmpty(deptIdList)) {
            return data;
        }

        List<DepartmentPojo> departmentList = rpcService.departmentList(deptIdList);
        Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
        if (Util.isEmpty(userDepNameMapNew)) {
            return data;
        }
        //将部门map转换问部门名称 跟部门Id的键值对
        Map<Integer,String> userDepNameMap = new HashMap<>();
        for (Integer deptId :userDepNameMapNew.keySet()) {
            DepartmentPojo department = userDepNameMapNew.get(deptId);
            if (department != null) {
                userDepNameMap.put(deptId, department.getName());
            }
        }
        // Only departments returned with details are used for the tag lookup and the device query.
        List<Integer> depIds  = new ArrayList<>(userDepNameMap.keySet());

        //获取部门下的所有标签
        depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setDepartmentIds(depIds);
        depAndTagsPojo.setGroupId(enterpriseId);
        Map<Integer, List<SimpleNamePojo>> tagByDepIdList = rpcService.getTagByDepIdList(depAndTagsPojo);

        Map<Integer,String> deptTagNameMap = new HashMap<>();
        for (Map.Entry<Integer, List<SimpleNamePojo>> entry : tagByDepIdList.entrySet()) {
            Integer key = entry.getKey();
            String tagNames = entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","));
            deptTagNameMap.put(key,tagNames);
        }

        if (CollectionUtils.isNotEmpty(depIds)) {
            List<Integer> excludeDtypeList = new ArrayList<>();
            excludeDtypeList.add(62);
            List<DeviceStatus> userDeviceStatusList = deviceStatusService.getUserDeviceStatus(userId,enterpriseId, depIds,deviceTypeList,excludeDtypeList);
            // Live online state and on/off timestamps keyed by device status id. Devices absent
            // from this map are treated as offline by the overload.
            Map<Integer, OnOffVo> dmsOnlineMap = onlineFacadeRPC.onOffTimeRT(userDeviceStatusList.stream().map(DeviceStatus::getId).toList());
            List<DeviceStatusReportVo> reportVoList = getDeviceStatusCurrentList(userDepNameMap, type, deviceOnline, searchName,userDeviceStatusList,dmsOnlineMap, offlineSecond, offLineTimeFilterSecond, offLineTimeFilterType);

            // Paths are looked up for every row that has a department id. The first path entry
            // with an equal id supplies orgName.
            List<Integer> shopIdList = reportVoList.stream().filter(deviceStatusReportVo -> deviceStatusReportVo.getMenDianId() != null)
                    .map(DeviceStatusReportVo::getMenDianId).collect(Collectors.toList());
            List<SimplePojo> pojoList = departmentFacade.getDepPathById(enterpriseId,shopIdList);
            if (Util.isNotEmpty(pojoList) ){
                for (DeviceStatusReportVo deviceStatusReportVo : reportVoList) {
                    for (SimplePojo simplePojo : pojoList) {
                        if (deviceStatusReportVo.getMenDianId() != null && deviceStatusReportVo.getMenDianId().compareTo(simplePojo.getId()) == 0){
                            deviceStatusReportVo.setOrgName(simplePojo.getName());
                            break;
                        }
                    }
                }
            }

            // Rows without a department id, or whose department has no tags, get a null tagNames.
            for (DeviceStatusReportVo deviceStatusReportVo : reportVoList) {
                Integer menDianId = deviceStatusReportVo.getMenDianId();
                deviceStatusReportVo.setTagNames(deptTagNameMap.get(menDianId));
            }
            return reportVoList;
        }
        return data;
    }
    /**
     * Filters and converts devices into status rows. type selects the category: 0 all, 1 box
     * without dType 150, 2 ipc, 3 alg, 4 dType 22. Any other value yields no rows, and type must
     * not be null. Each row gets its effective online state (grace window and offline-time filter
     * applied), a fallback identifier and department details. The result is then filtered by exact
     * online value and by a case-sensitive substring of the name or identifier.
     */
    public List<DeviceStatusReportVo> getDeviceStatusCurrentList(Map<Integer, String> userDepNameMap, Integer type, Integer deviceOnline, String searchName, List<DeviceStatus> userDeviceStatusList,Map<Integer, OnOffVo> dmsOnlineMap,int offlineSecond, Integer offLineTimeFilterSecond, Integer offLineTimeFilterType) {
        List<DeviceStatusReportVo> data = new ArrayList<>();

        // Current time in seconds for the grace window. The offline-time filter below reads the
        // clock again into currentTimeMillis, also in seconds.
        long now = new Date().getTime() / 1000;
        List<Integer> depIds  = new ArrayList<>(userDepNameMap.keySet());
        // Department details are fetched again for the keys of userDepNameMap. Devices whose
        // department is not returned still get a row, without department fields.
        List<DepartmentPojo> departmentByIds = rpcService.departmentList( depIds);
        Map<Integer,DepartmentPojo> departmentsMap = new HashMap<>();
        for (DepartmentPojo item :departmentByIds) {
            departmentsMap.put(item.getId(), item);
        }

        if (CollectionUtils.isNotEmpty(depIds)) {
            List<DeviceStatus> deviceStatusList = new ArrayList<>();

            // A type outside 0 to 4 hits the default branch and leaves deviceStatusList empty.
            switch (type) {
                case 0:
                    deviceStatusList = userDeviceStatusList;
                    break;
                case 1:
                    List<DeviceStatus> nvrList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(userDeviceStatusList)) {
                        for(DeviceStatus nvr : userDeviceStatusList){
                            if(150 != nvr.getDType() && VersionConstant.box.contains(nvr.getDType())){
                                nvrList.add(nvr);
                            }
                        }
                    }
                    deviceStatusList = nvrList;
                    break;
                case 2:
                    List<DeviceStatus> ipcList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(userDeviceStatusList)) {
                        for(DeviceStatus ipc : userDeviceStatusList){
                            if(VersionConstant.ipc.contains(ipc.getDType())){
                                ipcList.add(ipc);
                            }
                        }
                    }
                    deviceStatusList = ipcList;
                    break;
                case 3:
                    List<DeviceStatus> algList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(userDeviceStatusList)) {
                        for(DeviceStatus alg : userDeviceStatusList){
                            if(VersionConstant.alg.contains(alg.getDType())){
                                algList.add(alg);
                            }
                        }
                    }
                    deviceStatusList = algList;
                    break;
                case 4:
                    List<DeviceStatus> gatewayIpcList = new ArrayList<>();
                    if (CollectionUtils.isNotEmpty(userDeviceStatusList)) {
                        for (DeviceStatus alg : userDeviceStatusList) {
                            if (22 == alg.getDType()) {
                                gatewayIpcList.add(alg);
                            }
                        }
                    }
                    deviceStatusList = gatewayIpcList;
                    break;
                default:
                    break;
            }
            List<DeviceStatusReportVo> deviceStatusReportVos = new ArrayList<>();
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            for (DeviceStatus item: deviceStatusList) {

                Integer id = item.getId();
                OnOffVo onlineVo = dmsOnlineMap.get(id);
                // A device missing from the live map counts as offline with an offline time of
                // now, so its offline duration is 0.
                int online = onlineVo != null ? onlineVo.getOnline() : 0;
                long offlineTimeStamp = onlineVo != null ? onlineVo.getOfflineTimeStamp() : currentTimeMillis;
                // Grace window: a device offline for less than offlineSecond is shown online. For
                // example, with offlineSecond 300, a device offline for 120 seconds shows online.
                // A device missing from the map is not given the window.
                if (onlineVo != null && offlineSecond != 0 && online == 0 && offlineTimeStamp != 0 &&  now - offlineTimeStamp < offlineSecond) {
                    online = 1;
                }
                //根据离线时间过滤  离线过滤设置不为空
                if (offLineTimeFilterSecond != null && offLineTimeFilterType != null) {
                    //如果在线则直接跳过
                    if (online == 1) {
                        // With an offline-time filter, devices shown online, including those
                        // within the grace window, are left out entirely.
                        continue;
                    } else {
                        // An offline timestamp of 0 is replaced by now, giving a duration of 0.
                        // Filter type 1 keeps devices offline at least the given seconds, and type
                        // 2 keeps those offline at most that long. For example, with 3600 seconds
                        // and type 1, a device offline for 1800 seconds is dropped and one offline
                        // for 7200 is kept.
                        if (offlineTimeStamp == 0) {
                            offlineTimeStamp = currentTimeMillis;
                        }
                        //大于 且当前离线时间小于规定显示时间
                        if (offLineTimeFilterType == 1 && offLineTimeFilterSecond > (currentTimeMillis - offlineTimeStamp)){
                            continue;
                        }
                        //小于 且当前离线时间大于规定显示时间
                        if (offLineTimeFilterType == 2 && offLineTimeFilterSecond < (currentTimeMillis - offlineTimeStamp)){
                            continue;
                        }
                    }
                }


                // Looked up by the device's own department id, which may be null or not found.
                DepartmentPojo departments = departmentsMap.get(item.getDepId());

                DeviceStatusReportVo vo = new DeviceStatusReportVo();
                vo.setDeviceId(id);
                vo.setDeviceName(item.getDeviceName());
                String mac = item.getMac();
                // The identifier shown is the MAC when present, otherwise the device code,
                // otherwise the third-party device id.
                if (StringUtils.isNotEmpty(mac)) {
                    vo.setMac(mac);
                } else {

                    String deviceCode = item.getDeviceCode();
                    if (StringUtils.isNotEmpty(deviceCode)) {
                        vo.setMac(deviceCode);
                    } else {
                        vo.setMac(item.getThirdpartDevId());
                    }
                }

                vo.setOnline(online);

                // The offline timestamp is set only on rows not shown online, so a device inside
                // the grace window carries no offline time.
                if (online != 1) {
                    vo.setOfflineTimeStamp(offlineTimeStamp);
                }

                if (onlineVo != null) {
                    vo.setOnlineTimeStamp(onlineVo.getOnlineTimeStamp());
                }

                // dType_18 is called with a null locale here, while the record lists pass the
                // caller's locale.
                vo.setdType(device18Service.dType_18(item.getDType(), null));
                vo.setDeviceType(item.getDeviceType());

                vo.setCreateTime(item.getCreateTime() == null ? "" : DateUtils.parseTime(item.getCreateTime(), DateUtils.Format.LONG_DATE_FORMAT_SLASH));

                if (departments != null ) {

                    vo.setDepName(departments.getName());
                    vo.setDepOpenStatus(departments.getOpenStatus());
                    vo.setValidateStatus(departments.getValidateStatus());
                    String mobilePhone = departments.getPhone();
                    vo.setDepTel(mobilePhone);
                    vo.setShopId(departments.getShopId());
                    vo.setMenDianId(departments.getId());
                }
                deviceStatusReportVos.add(vo);
            }

            List<DeviceStatusReportVo> newDeviceStatusReportVos1=new ArrayList<>();
            List<DeviceStatusReportVo> newDeviceStatusReportVos2=new ArrayList<>();
            // The four branches cover every combination of deviceOnline and searchName being null.
            // Each picks the full list, the online-filtered list, the search-filtered list, or
            // online filtering followed by search filtering.
            if ((deviceOnline == null) && (searchName == null)) {
                data = deviceStatusReportVos;
            }
            // Online filtering uses Integer.equals, so only an exact value such as 0 or 1 matches.
            if ((deviceOnline != null) && (searchName == null)) {
                for (DeviceStatusReportVo item: deviceStatusReportVos) {
                    if (item.getOnline().equals(deviceOnline)) {
                        newDeviceStatusReportVos1.add(item);

                    }
                }
                data = newDeviceStatusReportVos1;
            }
            // Search is a case-sensitive substring match on device name or on the identifier
            // stored in mac. An empty searchName matches every row with a non-null name or
            // identifier.
            if ((deviceOnline == null) && (searchName != null)) {
                for (DeviceStatusReportVo item: deviceStatusReportVos) {
                    if (((item.getDeviceName() != null) && item.getDeviceName().contains(searchName)) || ((item.getMac() != null) && (item.getMac().contains(searchName)))) {
                        newDeviceStatusReportVos1.add(item);
                    }
                }
                data = newDeviceStatusReportVos1;
            }

            if ((deviceOnline != null) && (searchName != null)) {
                for (DeviceStatusReportVo item: deviceStatusReportVos ) {
                    if (item.getOnline().equals(deviceOnline)) {
                        newDeviceStatusReportVos1.add(item);

                    }
                }
                for (DeviceStatusReportVo item: newDeviceStatusReportVos1 ) {
                    if ((item.getDeviceName() != null && item.getDeviceName().contains(searchName)) || (item.getMac() != null) && item.getMac().contains(searchName)) {
                        newDeviceStatusReportVos2.add(item);
                    }
                }
                data = newDeviceStatusReportVos2;
            }
        }
        return data;
    }

    /**
     * Returns one page of devices with their recorded status on a single day ("yyyy-MM-dd"). Scope
     * is resolved to visible departments, their devices are filtered by device type, devType and
     * creation date, and getDepDeviceStatusVoListFromDeviceStatusRecordV2 reads the day's records.
     * type 1 lists offline records, type 2 online, and any other value both. Department paths and
     * tags are added to the page only.
     */
    @Override
    public PageModel<DeviceRecordVo> getDeptDeviceRecordList(Integer userId, Integer enterpriseId, String date, Integer pageNum, Integer pageSize, String organizeId, Integer type, Integer devType, String deviceTypes, Integer openStatus, List<Integer> deptTagList) {
        // The client locale comes from the current Session and is used for the dType names in each
        // row.
        Locale locale = Session.getOrCreate().get().clientInfo().getLocale();
        // The date must be exactly "yyyy-MM-dd", otherwise LocalDate.parse throws
        // DateTimeParseException.
        LocalDate parse = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        List<Integer> statusList = new ArrayList<>();
        if (openStatus != null) {
            statusList.add(openStatus);
        }
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setOpenStatue(statusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);

        List<String> typeIds = new ArrayList<>();

        if (StringUtils.isNotEmpty(organizeId)){
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer root = rpcService.getRootOrganize(enterpriseId);
            typeIds.add("O_" + root);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);

        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        if (Util.isEmpty(deptIdList)) {
            return PageModel.empty(pageNum, pageSize, 0L);
        }

        List<DepartmentPojo> departmentList = rpcService.departmentList(deptIdList);
        Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
        if (Util.isEmpty(userDepNameMapNew)) {
            return PageModel.empty(pageNum, pageSize, 0L);
        }
        //将部门map转换问部门名称 跟部门Id的键值对
        Map<Integer,String> userDepNameMap = new HashMap<>();
        for (Integer deptId :userDepNameMapNew.keySet()) {
            DepartmentPojo department = userDepNameMapNew.get(deptId);
            if (department != null) {
                userDepNameMap.put(deptId, department.getName());
            }
        }

        //获取所有部门下 的标签
        depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setDepartmentIds(deptIdList);
        depAndTagsPojo.setGroupId(enterpriseId);
        Map<Integer, List<SimpleNamePojo>> tagByDepIdList = rpcService.getTagByDepIdList(depAndTagsPojo);

        Map<Integer,String> deptTagNameMap = new HashMap<>();
        for (Map.Entry<Integer, List<SimpleNamePojo>> entry : tagByDepIdList.entrySet()) {
            Integer key = entry.getKey();
            String tagNames = entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","));
            deptTagNameMap.put(key,tagNames);
        }

        List<Integer> depList = new ArrayList<>(userDepNameMap.keySet());
        List<String> deviceTypeList = new ArrayList<>();
        if (StringUtils.isNotEmpty(deviceTypes)) {
            //分割获取设备类型集合
            String[] split = deviceTypes.split(",");
            deviceTypeList = Arrays.asList(split);
        }
        // This three-argument lookup passes no dType exclusion list, unlike the other entry
        // points, which exclude dType 62.
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getUserDeviceStatus(userId, enterpriseId,depList);
        Map<Integer, DeviceStatus> userDeviceStatusMap = new HashMap<>();
        for (DeviceStatus deviceStatus:userDeviceStatus) {
            Integer dType = deviceStatus.getDType();
            String deviceType = deviceStatus.getDeviceType();
            if (Util.isNotEmpty(deviceTypeList) && !deviceTypeList.contains(deviceType)){
                continue;
            }
            //类型过滤
            if (devType != null) {
                switch (devType) {
                    case 1:
                        if (!VersionConstant.box.contains(dType)) {
                            continue;
                        }
                        break;
                    case 2:
                        if (!VersionConstant.ipc.contains(dType)) {
                            continue;
                        }
                        break;
                    case 3:
                        if (!VersionConstant.alg.contains(dType)) {
                            continue;
                        }
                        break;
                    case 4:
                        if (22 != dType) {
                            continue;
                        }
                        break;
                    default:
                        break;
                }
            }
            LocalDateTime createTime = deviceStatus.getCreateTime();

            // Devices created after the report date, or without a creation time, are left out of
            // the map given to the record query.
            if (createTime == null || createTime.toLocalDate().compareTo(parse) > 0) {
                continue;
            }
            userDeviceStatusMap.put(deviceStatus.getId(),deviceStatus);
        }

        //查询部门下所有设备 设备状态 并对设备状态按 部门分组
        List<DeviceRecordVo> depDeviceStatusVoListFromDeviceStatusRecord;
        // type must not be null. 1 maps to online flag 0 (offline records), 2 maps to flag 1
        // (online records), and anything else to null (no online filter).
        if (type.intValue() == 1) {
            depDeviceStatusVoListFromDeviceStatusRecord = getDepDeviceStatusVoListFromDeviceStatusRecordV2(userId,parse,depList,enterpriseId,userDeviceStatusMap,userDepNameMapNew,0,locale);
        } else if (type.intValue() == 2) {
            depDeviceStatusVoListFromDeviceStatusRecord = getDepDeviceStatusVoListFromDeviceStatusRecordV2(userId,parse,depList,enterpriseId,userDeviceStatusMap,userDepNameMapNew,1,locale);
        } else {
            depDeviceStatusVoListFromDeviceStatusRecord = getDepDeviceStatusVoListFromDeviceStatusRecordV2(userId,parse,depList,enterpriseId,userDeviceStatusMap,userDepNameMapNew,null,locale);
        }
        // Total of all matching rows, taken before ListUtil.subList cuts out the page.
        int size = depDeviceStatusVoListFromDeviceStatusRecord.size();
        PageModel<DeviceRecordVo> result = new PageModel();
        List<DeviceRecordVo> list = new ArrayList<>(pageNum);
        list = ListUtil.subList(depDeviceStatusVoListFromDeviceStatusRecord,pageNum,pageSize);
        result.setTotal(size);
        result.setPageNumber(pageNum);
        result.setPageSize(pageSize);
        result.setData(list);

        // Path enrichment covers only the rows on the returned page.
        List<Integer> shopIdList = list.stream().filter(deviceStatusReportVo -> deviceStatusReportVo.getMenDianId() != null)
                .map(DeviceRecordVo::getMenDianId).collect(Collectors.toList());
        List<SimplePojo> pojoList = departmentFacade.getDepPathById(enterpriseId,shopIdList);
        if (Util.isNotEmpty(pojoList) ){
            for (DeviceRecordVo deviceRecordVo:list){
                for (SimplePojo simplePojo : pojoList) {
                    if (deviceRecordVo.getMenDianId() != null && deviceRecordVo.getMenDianId().compareTo(simplePojo.getId()) == 0){
                        deviceRecordVo.setOrgName(simplePojo.getName());
                        break;
                    }
                }
            }
        }
        // result.getData() is the page list built above, so tag names are also attached only to
        // rows on this page.
        for (DeviceRecordVo deviceStatusReportVo : result.getData()) {
            Integer menDianId = deviceStatusReportVo.getMenDianId();
            deviceStatusReportVo.setTagNames(deptTagNameMap.get(menDianId));
        }
        return result;
    }
}
