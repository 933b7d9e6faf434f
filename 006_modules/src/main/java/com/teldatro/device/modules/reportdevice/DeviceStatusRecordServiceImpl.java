/*
 * Produces device online-status reports for an enterprise from several sources: per-day online
 * strings stored per device and month, daily record counts turned into chart series, live on/off
 * state from the online RPC, and a device inventory enriched with DMS data and alert settings.
 * Most entry points follow one path: build organisation and tag scope ids, ask the organisation
 * RPC which departments the user may see, load those departments' devices, filter them by
 * deviceType strings and dType classes from VersionConstant, and join department names,
 * organisation paths and tags. Paging happens in memory on lists already loaded and filtered, with
 * ListUtil.subList or List.subList. Request data travels only through arguments and locals, while
 * fields hold injected collaborators, the online codes and a static date format.
 */
package com.teldatro.device.modules.reportdevice;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.google.common.collect.Lists;
import com.teldatro.device.common.util.DateUtils;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.ListUtil;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.common.util.StringUtil;
import com.teldatro.device.modules.alert.mysql.DeviceAlertStatusDetail;
import com.teldatro.device.modules.alert.mysql.DeviceAlertStatusDetailMapper;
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
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReport1Vo;
import com.teldatro.device.modules.reportdevice.vo.DeviceStatusReportVo;
import com.teldatro.device.modules.reportdevice.vo.EchartDataVo;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.device.platform.api.OnlineFacade;
import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.platform.api.UsersFacade;
import com.teldatro.device.platform.api.model.OnOffVo;
import com.teldatro.device.signalling.contact.VersionConstant;
import com.teldatro.device.thirdparty.ovoIot.model.dms.DmsStatusRes;
import com.teldatro.device.thirdparty.ovoIot.service.DmsProxyService;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.PageModel;
import com.teldatro.module.shared.Session;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimpleNamePojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.privilege.pojo.UsersPojo;
import com.teldatro.service.dto.CommonPage;

import jakarta.annotation.Resource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

/**
 * Spring service bean; its methods share no mutable per-request state, so each call builds its own
 * maps and lists.
 */
@Service
public class DeviceStatusRecordServiceImpl implements DeviceStatusRecordService {
    private static final Logger log = LoggerFactory.getLogger(DeviceStatusRecordServiceImpl.class);

    /**
     * Each row covers one device status id for one group, year and month; its onlineStr holds one
     * character per day of that month, which queryRecordMonth reads with day d at index d - 1.
     */
    @Autowired
    private DeviceStatusRecordMonthMapper deviceStatusRecordMonthMapper;

    /**
     * Organisation RPC that resolves the root organisation, the departments a user may see inside
     * scope ids, department details and department tags.
     */
    @Autowired
    private RPCFacade rpcService;

    @Autowired
    private DeviceStatusService deviceStatusService;

    @Autowired
    private Device18Service device18Service;

    @Autowired
    private DeviceAlertStatusDetailMapper deviceAlertStatusDetailMapper;

    @Autowired
    private MessageSource messageSource;

    @Autowired
    private DepartmentFacade departmentFacade;

    @Autowired
    private UsersFacade usersFacade;

    /**
     * Its flag value 1 switches the daily count queries to the variant that builds the device id
     * list once instead of once per day.
     */
    @Autowired
    private ReportDeviceConfig reportDeviceConfig;

    /**
     * Daily per-device online records, queried by exact midnight record time and by id lists
     * passed as a parenthesised, comma-separated string such as (4,7).
     */
    @Autowired
    private DeviceStatusRecordMapper deviceStatusRecordMapper;

    /**
     * Live online state: onOffRT maps device id to an online code, onOffTimeRT adds online and
     * offline timestamps in epoch seconds.
     */
    @Autowired
    private OnlineFacade onlineFacadeRPC;

    /**
     * Looks up GB main devices by device code to read their reported device type and version.
     */
    @Autowired
    private DmsProxyService dmsProxyService;

    @Resource(name = "deviceStringRedisTemplate")
    public StringRedisTemplate deviceStringRedisTemplate;

    /**
     * 获取企业设备在指定日期范围内的每日在线状态记录
     *
     * @param groupId     企业ID
     * @param runningDays 连续离线天数
     * @return 设备状态ID与在线状态字符串的映射
     */
    @Override
    public Map<Integer, String> queryRecordMonth(Integer groupId, Integer startDay, Integer endDay, Integer startMonth, Integer endMonth, Integer startYear, Integer endYear, Integer runningDays) {
        // Keyed by device status id; each value holds one character per day of the requested
        // range, earliest day first.
        Map<Integer, String> deviceOnlineStrMap = new HashMap<>();
        //同年同月仅查询一次数据
        if ((runningDays == null || !(endDay < runningDays)) && startYear.equals(endYear) && startMonth.equals(endMonth)) {
            List<DeviceStatusRecordMonth> deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                    .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                    .eq(DeviceStatusRecordMonth::getYear, startYear)
                    .eq(DeviceStatusRecordMonth::getMonth, startMonth));
            for (DeviceStatusRecordMonth item : deviceStatusRecordMonths) {
                    Integer deviceStatusId = item.getDeviceStatusId();
                    String onlineStr = item.getOnlineStr();
                    // endDay works as an exclusive end index that still includes the end day,
                    // because day d sits at index d - 1; a stored string shorter than endDay makes
                    // substring throw StringIndexOutOfBoundsException.
                    String substring = onlineStr.substring(startDay - 1, endDay);
                    deviceOnlineStrMap.put(deviceStatusId, substring);

            }
        } else {
            // Only two adjacent months are merged: the same year with the end month one after the
            // start month, or December into January of the next year; any other span returns the
            // map empty.
            if (startYear.equals(endYear)) {
                if (endMonth - startMonth == 1) {
                    //获取end月份前段线上天数
                    List<DeviceStatusRecordMonth> deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                            .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                            .eq(DeviceStatusRecordMonth::getYear, startYear)
                            .eq(DeviceStatusRecordMonth::getMonth, endMonth));
                    for (DeviceStatusRecordMonth item : deviceStatusRecordMonths) {
                        Integer deviceStatusId = item.getDeviceStatusId();
                        String onlineStr = item.getOnlineStr();
                        // The end month contributes days 1 to endDay and seeds the map; the start
                        // month's tail is prepended to those entries afterwards.
                        String substring = onlineStr.substring(0, endDay);
                        deviceOnlineStrMap.put(deviceStatusId, substring);
                    }
                    //获取start月份后段线上天数
                    deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                            .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                            .eq(DeviceStatusRecordMonth::getYear, startYear)
                            .eq(DeviceStatusRecordMonth::getMonth, startMonth));
                    for (DeviceStatusRecordMonth item : deviceStatusRecordMonths) {
                        Integer deviceStatusId = item.getDeviceStatusId();
                        String onlineStr = item.getOnlineStr();
                        // getDayNum supplies the start month's length so the tail runs from
                        // startDay to month end. E.g. a 30-day month with startDay 28 gives
                        // substring(27, 30), days 28 to 30, and with endDay 3 the merged string is
                        // 3 + 3 = 6 characters, oldest first.
                        String substring = onlineStr.substring(startDay - 1, getDayNum(startYear, startMonth));
                        String existingStr = deviceOnlineStrMap.get(deviceStatusId);
                        // A device with no end-month row has no entry to prepend to, so devices
                        // present only in the start month drop out of the result.
                        if (Util.isNotEmpty(existingStr)) {
                            deviceOnlineStrMap.put(deviceStatusId, substring + existingStr);
                        }
                    }
                } else {
                    // 同年非连续月份不支持
                    return deviceOnlineStrMap;
                }
            } else {
                // 跨年非连续月份不支持
                if (!(endYear - startYear == 1 && startMonth == 12 && endMonth == 1)) {
                    // Reached unless the span is December of one year to January of the next.
                    return deviceOnlineStrMap;
                }
                //获取end月份前段线上天数
                List<DeviceStatusRecordMonth> deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                        .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                        .eq(DeviceStatusRecordMonth::getYear, endYear)
                        .eq(DeviceStatusRecordMonth::getMonth, endMonth));
                for (DeviceStatusRecordMonth item : deviceStatusRecordMonths) {
                    Integer deviceStatusId = item.getDeviceStatusId();
                    String onlineStr = item.getOnlineStr();
                    String substring = onlineStr.substring(0, endDay);
                    deviceOnlineStrMap.put(deviceStatusId, substring);
                }
                //获取start月份后段线上天数
                deviceStatusRecordMonths = deviceStatusRecordMonthMapper.selectList(new LambdaQueryWrapper<DeviceStatusRecordMonth>()
                        .eq(DeviceStatusRecordMonth::getGroupId, groupId)
                        .eq(DeviceStatusRecordMonth::getYear, startYear)
                        .eq(DeviceStatusRecordMonth::getMonth, startMonth));
                for (DeviceStatusRecordMonth item : deviceStatusRecordMonths) {
                    Integer deviceStatusId = item.getDeviceStatusId();
                    String onlineStr = item.getOnlineStr();
                    String substring = onlineStr.substring(startDay - 1, getDayNum(startYear, startMonth));
                    String existingStr = deviceOnlineStrMap.get(deviceStatusId);
                    // Same prepend rule as the same-year branch: the start-month tail goes in
                    // front, and only devices already seeded by the January row keep an entry.
                    if (Util.isNotEmpty(existingStr)) {
                        deviceOnlineStrMap.put(deviceStatusId, substring + existingStr);
                    }
                }
            }

        }
        return deviceOnlineStrMap;
    }

    // 设置日期格式
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * 在线状态
     */
    public static final int ON_LINE = 1;

    /**
     * 不在线(离线) 状态
     */
    public static final int OFF_LINE = 0;

    /**
     * 全部
     */
    public static final int ALL_LINE = 2;

    /**
     * Returns the number of days in a month by parsing the first of that month as yyyyMMdd and
     * asking Calendar for the actual maximum DAY_OF_MONTH; e.g. month 2 of a leap year gives 29,
     * month 4 gives 30. The month is zero-padded so the string keeps the eight characters the
     * pattern expects. A parse failure is logged and the method returns 0.
     */
    private static Integer getDayNum(Integer year, Integer month) {
        String monthStr = month < 10 ? "0" + month : "" + month;
        String date = year + monthStr + "01";
        try
        {
            Date parse = new SimpleDateFormat("yyyyMMdd").parse(date);// 会抛出异常
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parse);
            // 根据年月 获取本月最大天数
            return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        catch (ParseException e)
        {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        return 0;
    }

    /**
     * Builds a paged list of devices with their per-day online strings over startDate to endDate,
     * both yyyy-MM-dd. It resolves the user's permitted departments, loads their devices, fetches
     * day strings through queryRecordMonth, filters by type, the long-offline rule and department,
     * trims strings for devices created inside the range, then pages and fills organisation paths
     * for the page only. total is the count before paging.
     */
    @Override
    public PageModel<DeviceRecordVo> getDeptDeviceRecordListTotal(String startDate, String endDate, Integer runningDays, Integer pageNum, Integer pageSize, String organizeId,
                                                                  Integer groupId, Integer type, Integer devType, Integer openStatus, String deviceTypes, List<Integer> deptTagList, Integer userId, Locale locale) {
        // 筛选摄像头类型
        List<String> deviceTypeList = new ArrayList<>();
        // deviceTypes is a comma-separated list of deviceType strings; empty or null means no
        // deviceType filter.
        if(StringUtils.isNotEmpty(deviceTypes)){
            String[] split = deviceTypes.split(",");
            deviceTypeList = Arrays.asList(split);
        }
        List<String> orgidList = new ArrayList<>();
        if (StringUtils.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            orgidList.addAll(Arrays.asList(split));
        }
        List<Integer> openStatusList = new ArrayList<>();
        if (openStatus != null) {
            openStatusList.add(openStatus);
        }
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        // openStatus narrows departments by their open status; null passes an empty list to the
        // RPC.
        depAndTagsPojo.setOpenStatue(openStatusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(groupId);
        List<String> typeIds = new ArrayList<>();
        // Scope ids: organisation ids pass through as given, tag ids are prefixed with T_, and
        // with neither the root organisation is used as O_ plus its id. E.g. organizeId "a,b" and
        // tag 9 give [a, b, T_9].
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer rootOrganize = rpcService.getRootOrganize(groupId);
            typeIds.add("O_" + rootOrganize);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);
        // Every later step is limited to these department ids.
        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        //首先获取所有有权限的部门名称
        List<DepartmentPojo> departmentList = rpcService.departmentList(deptIdList);
        // Collectors.toMap throws IllegalStateException if the RPC returns the same department id
        // twice.
        Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
        depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setDepartmentIds(deptIdList);
        depAndTagsPojo.setGroupId(groupId);
        //获取所有部门标签
        Map<Integer, List<SimpleNamePojo>> tagByDepIdList = rpcService.getTagByDepIdList(depAndTagsPojo);
        Map<Integer, String> deptTagNameMap = new HashMap<>();
        // Tag names per department are joined with commas, e.g. tags A and B give "A,B";
        // departments without tags have no entry and their rows get null tagNames.
        for (Map.Entry<Integer, List<SimpleNamePojo>> entry : tagByDepIdList.entrySet()) {
            Integer key = entry.getKey();
            String tagNames = entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","));
            deptTagNameMap.put(key, tagNames);
        }

        //然后获取所有有权限部门所有的设备
        List<Integer> depList = deptIdList;
        List<Integer> excludeDtypeList = new ArrayList<>();
        // dType 62 devices are excluded from the device query.
        excludeDtypeList.add(62);
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getUserDeviceStatus(userId, groupId, depList, null, excludeDtypeList);
        //最后获取每台设备每天 是否是长离线 长离线不管list里面是否有这台设备都需要过滤掉
        String[] split = startDate.split("-");
        String[] split1 = endDate.split("-");
        Map<Integer, String> queryRecordMonthMap = queryRecordMonth(groupId, Integer.parseInt(split[2]), Integer.parseInt(split1[2]), Integer.parseInt(split[1]), Integer.parseInt(split1[1]), Integer.parseInt(split[0]), Integer.parseInt(split1[0]), runningDays);

        List<DeviceRecordVo> depDeviceStatusVoListFromDeviceStatusRecord = new ArrayList<>();
        //获取结束日期结束时间
        LocalDateTime dateTime = LocalDateTime.parse(endDate + " 23:59:59", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        //获取开始日期开始时间
        LocalDate startDay = LocalDateTime.parse(startDate + " 23:59:59", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).toLocalDate();
        //然后查出总天数
        Long dataDays = dateTime.toLocalDate().toEpochDay() - startDay.toEpochDay() + 1;
        System.out.println("dataDays" + dataDays);

        for (DeviceStatus deviceStatus : userDeviceStatus) {
            //过滤掉创建时间大于结束日期
           if (deviceStatus.getCreateTime() == null || deviceStatus.getCreateTime().isAfter(dateTime)) {
                  continue;
              }

            Integer deviceStatusId = deviceStatus.getId();
            Integer devicetype = deviceStatus.getDType();
            String deviceType = deviceStatus.getDeviceType();
            //首先筛选类型
            if (Util.isNotEmpty(deviceTypeList) && !deviceTypeList.contains(deviceType)) {
                continue;
            }

            // Devices with no day string, because they have no monthly row or the range is one
            // queryRecordMonth does not merge, are left out.
            String onlineStr = queryRecordMonthMap.get(deviceStatusId);
            if (StringUtils.isEmpty(onlineStr)) {
                continue;
            }

            //在线状态过滤 如果类型是5天及5天以外 那么只要5天（包含）内有在线记录就要去掉
            try {
                // With runningDays set, only devices whose last runningDays characters contain no
                // '1' survive. E.g. runningDays 5 and a tail "00010" skips the device, while
                // "00000" keeps it. A runningDays larger than the string length makes substring
                // throw, and the catch skips that device too.
                if (runningDays != null && (onlineStr.substring(onlineStr.length() - runningDays).contains("1"))) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }

            //筛选设备类型
            if (devType != null) {
                switch (devType) {
                    case 1:
                        if (!VersionConstant.box.contains(devicetype)) {
                            continue;
                        }
                        break;
                    case 2:
                        if (!VersionConstant.ipc.contains(devicetype)) {
                            continue;
                        }
                        break;
                    case 3:
                        if (!VersionConstant.alg.contains(devicetype)) {
                            continue;
                        }
                        break;
                    case 4:
                        if (22 != devicetype) {
                            continue;
                        }
                        break;
                }
            }

            Integer depId = deviceStatus.getDepId();
            //没有部门的设备跳过
            if (depId == null) {
                continue;
            }

            // 添加到统计设备列表中
            DeviceRecordVo deviceRecordVo = new DeviceRecordVo();
            // Devices whose department is not among the permitted departments are dropped.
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
            deviceRecordVo.setDeviceTypeName(device18Service.dType_18(deviceStatus.getDType(), locale));
            deviceRecordVo.setDeviceType(deviceStatus.getDeviceType());
            deviceRecordVo.setRegisterTime(DateUtils.parseTime(deviceStatus.getCreateTime(), DateUtils.Format.LONG_DATE_FORMAT_SLASH));
            // Trims day strings for devices created inside the range: dayGap counts days from
            // creation to the end day, the last dayGap + 1 characters are kept and
            // StringUtil.flushLeft is called with "0" and dataDays. E.g. a range of days 1 to 10
            // and creation on day 8 give dayGap 2, the last 3 characters and requested length 10.
            // Devices created on or before the start day keep the full string.
            if (deviceStatus.getCreateTime().toLocalDate().compareTo(dateTime.toLocalDate()) > 0) {
                deviceRecordVo.setOnlineStr(StringUtil.flushLeft("0", dataDays.intValue(), "0"));
            } else if (deviceStatus.getCreateTime().toLocalDate().compareTo(startDay) > 0) {
                Long dayGap = dateTime.toLocalDate().toEpochDay() - deviceStatus.getCreateTime().toLocalDate().toEpochDay();
                deviceRecordVo.setOnlineStr(StringUtil.flushLeft("0", dataDays.intValue(), onlineStr.substring(onlineStr.length() - 1 - dayGap.intValue())));
            } else {
                deviceRecordVo.setOnlineStr(onlineStr);
            }
            deviceRecordVo.setDeviceStatusId(deviceStatusId);
            deviceRecordVo.setTagNames(deptTagNameMap.get(deviceRecordVo.getMenDianId()));
            depDeviceStatusVoListFromDeviceStatusRecord.add(deviceRecordVo);
        }
        int size = depDeviceStatusVoListFromDeviceStatusRecord.size();
        // ListUtil.subList cuts the requested page; total above keeps the unpaged count.
        List<DeviceRecordVo> list = ListUtil.subList(depDeviceStatusVoListFromDeviceStatusRecord, pageNum, pageSize);

        PageModel<DeviceRecordVo> result = new PageModel<>();
        result.setTotal(size);
        result.setPageNumber(pageNum);
        result.setPageSize(pageSize);
        result.setData(list);

        //设备列表中的部门名称重新获取
        List<Integer> shopIdList = list.stream().filter(recordVo-> recordVo.getMenDianId()!=null).map(recordVo -> recordVo.getMenDianId()).collect(Collectors.toList());
        List<SimplePojo> pojoList = departmentFacade.getDepPathById(groupId, shopIdList,locale);
        if (Util.isNotEmpty(pojoList)) {
            for (DeviceRecordVo deviceRecordVo : list) {
                for (SimplePojo simplePojo : pojoList) {
                    if(deviceRecordVo.getMenDianId()!=null){
                        if (deviceRecordVo.getMenDianId().compareTo(simplePojo.getId()) == 0) {
                            deviceRecordVo.setOrgName(simplePojo.getName());
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }


    /**
     * Resolves the caller's permitted departments with the same scope rules as the record list,
     * then hands them to getTrendData for the daily offline, online and total chart.
     */
    @Override
    public EchartDataVo getDeviceStatusTrend(Integer userId, Integer enterpriseId, String organizeId, String startTime, String endTime, Integer type, Integer lang, Integer devType, List<String> deviceTypeList, Integer openStatus, List<Integer> deptTagList) {
        UsersPojo user = usersFacade.getUsersById(userId);
        // The group id stored on the user record overrides the enterpriseId argument when present.
        if(user!=null && user.getGroupId()!=null){
            enterpriseId = user.getGroupId();
        }
        List<Integer> openStatusList = new ArrayList<>();
        if (openStatus != null) {
            openStatusList.add(openStatus);
        }
        //首先获取用户有权限的部门列表
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setOpenStatue(openStatusList);
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);
        List<String> typeIds = new ArrayList<>();
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer rootOrganize = rpcService.getRootOrganize(enterpriseId);
            typeIds.add("O_" + rootOrganize);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);
        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        return getTrendData(userId, enterpriseId, startTime, endTime, deptIdList, type, lang, devType, deviceTypeList);
    }

    /**
     * 获取设备在线状态趋势图数据
     */
    private EchartDataVo getTrendData(Integer userId, Integer enterpriseId, String startTime, String endTime, List<Integer> depIds, Integer type, Integer lang, Integer devType, List<String> deviceTypeList) {
        // Stays null when the device query returns nothing, so callers receive null rather than an
        // empty chart.
        EchartDataVo charts = null;
        //获取echart标题的分类项
        List<String> dataName = new ArrayList<>();
        //获取坐标系的数据(日期)
        List<String> categories = new ArrayList<>();
        // The service call already narrows by deviceTypeList; the loop below applies the dType 62
        // exclusion, the devType class filter and the creation-time check.
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getDeviceStatusList(enterpriseId, depIds, new ArrayList<>(), deviceTypeList);
        //保存devicestatusid和createtime，后续用来判断devicestatus的创建时间是否晚于开始时间。
        Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap = new HashMap<>();
        for (DeviceStatus deviceStatus : userDeviceStatus) {
            Integer dType = deviceStatus.getDType();
            String deviceType = deviceStatus.getDeviceType();
            //首先筛选类型
            if (Util.isNotEmpty(deviceTypeList) && !deviceTypeList.contains(deviceType)) {
                continue;
            }
            // dType 62 is excluded here as in the other reports.
            if (dType == 62) {
                continue;
            }

            //筛选设备类型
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
                }
            }

            LocalDateTime createTime = deviceStatus.getCreateTime();
            if (createTime == null) {
                continue;
            }
            // Only creation dates of devices that pass every filter are kept; the count queries
            // use them to leave out devices that did not exist yet on a given day.
            deviceStatusIdAndCreateTimeMap.put(deviceStatus.getId(), createTime.toLocalDate());
        }
        // Checks the unfiltered device list, so a chart is still built when every device was
        // filtered out; the count queries then get an empty map and return no rows, and every
        // series becomes zeros.
        if (Util.isNotEmpty(userDeviceStatus)) {
            Integer groupDataFlag = 0;
            List<Map<String, Object>> data = getDeviceStatusRecordList(enterpriseId, startTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
            // Collects the distinct day labels, the first ten characters of recordTime, seen in
            // the count rows.
            for (Map<String, Object> map : data) {
                if (!dataName.contains(map.get("online").toString())) {
                    dataName.add(map.get("online").toString());
                }
                String recordTime = getShowTimeStr(map.get("recordTime").toString(), 2);
                if (!categories.contains(recordTime)) {
                    categories.add(recordTime);
                }
            }
            //补齐日期内所有天
            augment(categories, startTime, endTime);
            //按类目进行排序
            Collections.sort(categories);
            //处理echarts需要的数据结构
            if (lang == 0) {
                dataName = new ArrayList<String>() {
                    private static final long serialVersionUID = 5272468575242893778L;

                    {
                        add("离线");
                        add("在线");
                        add("全部");
                    }
                };
            } else {
                dataName = new ArrayList<String>() {
                    private static final long serialVersionUID = 4419564756424446303L;

                    {
                        add("Offline");
                        add("Online");
                        add("Total");
                    }
                };
            }
            List<Map<String, Object>> series = createSeries(data, dataName, categories);
            charts = new EchartDataVo("", dataName, categories, series);

            // 按查询类型格式化数据展示
            switch (type) {
                case 1: {
                    for (int i = 0; i < series.size(); i++) {
                        Map<String, Object> serial = series.get(i);
                        if (dataName.get(1).equals(serial.get("name"))) {
                            series.remove(i);
                        }
                    }
                    dataName.remove(1);
                    break;
                }
                case 2: {
                    for (int i = 0; i < series.size(); i++) {
                        Map<String, Object> serial = series.get(i);
                        if (dataName.get(0).equals(serial.get("name"))) {
                            series.remove(i);
                        }
                    }
                    dataName.remove(0);
                    break;
                }
            }
        }
        return charts;
    }

    /**
     * 获取统计数据
     *
     * @param groupId
     * @param startTime
     * @param endTime
     * @return
     */
    private List<Map<String, Object>> getDeviceStatusRecordList(Integer groupId, String startTime, String endTime, Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap, Integer groupDataFlag) {
        // Runs three count queries with online 1, 0 and null (no online condition) and tags their
        // rows 1, 0 and 2, appending online rows first, then offline, then all.
        List<Map<String, Object>> data = new ArrayList<>();
        // 查询在线设备
        List<DeviceStatusRecordPojo> onlineDeviceStatusRecordList = getDeviceStatusRecordCountByOnlineAndRecordTime(groupId, ON_LINE, startTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        List<Map<String, Object>> onlineMap = createMap(onlineDeviceStatusRecordList, ON_LINE);
        // 查询不在线
        List<DeviceStatusRecordPojo> offlineDeviceStatusRecordList = getDeviceStatusRecordCountByOnlineAndRecordTime(groupId, OFF_LINE, startTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        List<Map<String, Object>> offlineMap = createMap(offlineDeviceStatusRecordList, OFF_LINE);
        // 查询全部
        List<DeviceStatusRecordPojo> alllineDeviceStatusRecordList = getDeviceStatusRecordCountByOnlineAndRecordTime(groupId, null, startTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        List<Map<String, Object>> alllineMap = createMap(alllineDeviceStatusRecordList, ALL_LINE);

        data.addAll(onlineMap);
        data.addAll(offlineMap);
        data.addAll(alllineMap);

        return data;
    }

    /**
     * 创建返回VO
     *
     * @param deviceStatusRecordList
     * @return
     */
    private List<Map<String, Object>> createMap(List<DeviceStatusRecordPojo> deviceStatusRecordList, Integer type) {
        // Turns each count row into a map with keys online (the tag passed in), total and
        // recordTime; recordTime has to come out as yyyy-MM-dd HH:mm:ss because getShowTimeStr
        // parses it with that pattern.
        List<Map<String, Object>> data = new ArrayList<>();
        for (DeviceStatusRecordPojo deviceStatusRecord : deviceStatusRecordList) {
            Map<String, Object> map = new HashMap<>();
            map.put("online", type);
            map.put("total", deviceStatusRecord.getTotal());
            map.put("recordTime", DateUtils.parseTime(deviceStatusRecord.getRecordTime()));
            data.add(map);
        }
        return data;
    }

    /**
     * 根据在线情况和分组获取设备状态记录条数
     *
     * @param groupId   企业
     * @param online    是否在线
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return
     */
    @Override
    public List<DeviceStatusRecordPojo> getDeviceStatusRecordCountByOnlineAndRecordTime(Integer groupId, Integer online, String startTime, String endTime, Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap, Integer groupDataFlag) {
        // Flag value 1 delegates to the variant that builds the id list once; otherwise the ids
        // are rebuilt for every day.
        if (reportDeviceConfig.getGetDeviceStatusRecordCountByOnlineAndRecordTimeNewFlag() == 1) {
            return getDeviceStatusRecordCountByOnlineAndRecordTimeNew(groupId, online, startTime, endTime, deviceStatusIdAndCreateTimeMap, groupDataFlag);
        }
        // A null group or an empty creation map returns an empty list without any query.
        if (groupId != null && Util.isNotEmpty(deviceStatusIdAndCreateTimeMap)) {
            List<DeviceStatusRecordPojo> resultList = new ArrayList<>();
            // startTime and endTime must match yyyy-MM-dd HH:mm:ss; LocalDate.parse keeps only the
            // date part.
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDate startDate = LocalDate.parse(startTime, dateTimeFormatter);
            LocalDate endDate = LocalDate.parse(endTime, dateTimeFormatter);
            // One mapper call per day from start to end inclusive, each at that day's 00:00:00; a
            // three-day range runs three queries.
            while (startDate.compareTo(endDate) <= 0) {
                // Capacity allows ten digits plus a comma for each id.
                StringBuilder deviceIdsStr = new StringBuilder(deviceStatusIdAndCreateTimeMap.keySet().size() * 11);
                for (Integer item : deviceStatusIdAndCreateTimeMap.keySet()) {
                    LocalDate date = deviceStatusIdAndCreateTimeMap.get(item);
                    if (date != null) {
                        // A device counts on a day only if it was created on or before that day;
                        // e.g. a device created on day 3 is absent from the queries for days 1 and
                        // 2.
                        if (date.compareTo(startDate) <= 0) {
                            deviceIdsStr.append(item).append(",");
                        }
                    }

                }
                if (StringUtils.isNotEmpty(deviceIdsStr)) {
                    // Drops the trailing comma before wrapping in parentheses, giving e.g. (4,7).
                    deviceIdsStr.setLength(deviceIdsStr.length() - 1);
                    String deviceIdsExpr = "(" + deviceIdsStr + ")";
                    DeviceStatusRecordPojo deviceStatusRecordCountByOnlineAndRecordTime = deviceStatusRecordMapper.getDeviceStatusRecordCountByOnlineAndRecordTime(groupId, online, startDate.toString() + " 00:00:00", deviceIdsExpr, groupDataFlag);
                    // Days with no row returned are omitted rather than filled with zero;
                    // createSeries pads missing days later.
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
     * Returns the same row shape as the per-day variant, but the id set is built once against the
     * start date: devices created after the start date are left out of every day's query, later
     * days included. The ids are joined as (id1,id2,...) and each day still makes one mapper call
     * at 00:00:00.
     */
    private List<DeviceStatusRecordPojo> getDeviceStatusRecordCountByOnlineAndRecordTimeNew(Integer groupId, Integer online, String startTime, String endTime, Map<Integer, LocalDate> deviceStatusIdAndCreateTimeMap, Integer groupDataFlag) {
        if (groupId != null && Util.isNotEmpty(deviceStatusIdAndCreateTimeMap)) {
            List<DeviceStatusRecordPojo> resultList = new ArrayList<>();
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            LocalDate startDate = LocalDate.parse(startTime, dateTimeFormatter);
            LocalDate endDate = LocalDate.parse(endTime, dateTimeFormatter);
            Set<Integer> deviceIds = new HashSet<>();
            for (Map.Entry<Integer, LocalDate> entry : deviceStatusIdAndCreateTimeMap.entrySet()) {
                LocalDate date = entry.getValue();
                if (date != null && date.compareTo(startDate) <= 0) {
                    deviceIds.add(entry.getKey());
                }
            }
            if (!deviceIds.isEmpty()) {
                String deviceIdsStr = deviceIds.stream()
                        .map(String::valueOf) // 将Integer转换为String
                        .collect(Collectors.joining(",", "(", ")")); // 前缀为"(", 后缀为")", 元素由","连接
                while (startDate.compareTo(endDate) <= 0) {
                    DeviceStatusRecordPojo deviceStatusRecordCountByOnlineAndRecordTime = deviceStatusRecordMapper.getDeviceStatusRecordCountByOnlineAndRecordTime(groupId, online, startDate.toString() + " 00:00:00", deviceIdsStr, groupDataFlag);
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
     * 　获取显示的时间的字符串 0 天 1小时 2 日 3 周 4 月 5 季度 6 年
     *
     * @param dateStr  yyyy-MM-dd HH:mm:ss
     * @param timeType 界面查询显示的字符串
     * @return
     */
    public static String getShowTimeStr(String dateStr, int timeType) {
        String output = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            // dateStr must match yyyy-MM-dd HH:mm:ss; the Calendar is consulted only for types 3
            // to 6.
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            log.error(LogUtil.getStackTraceInfo(e));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        switch (timeType) {
            case 0:
                // Types 0 and 1 take the HH:mm slice at characters 11 to 16; type 1 shows 00:00 as
                // 24:00.
                output = dateStr.substring(11, 16);
                break;
            case 1:
                output = dateStr.substring(11, 16);
                if ("00:00".equals(output)) {
                    output = "24:00";
                }
                break;
            case 2:
                // Type 2 keeps the yyyy-MM-dd prefix, the label every chart category in this
                // service uses.
                output = dateStr.substring(0, 10);
                break;
            case 3:
                // WEEK_OF_YEAR follows the week rules of the default Calendar locale.
                output = "第" + cal.get(Calendar.WEEK_OF_YEAR) + "周";

                break;
            case 4:
                int month = cal.get(Calendar.MONTH) + 1;

                String monthStr = (month < 10) ? ("0" + month) : ("" + month);

                output = monthStr + "月";
                break;
            case 5:
                // Calendar.MONTH is zero-based, so month index 7 gives 7 / 3 + 1 = 3, the third
                // quarter.
                output = "第" + (cal.get(Calendar.MONTH) / 3 + 1) + "季度";
                break;
            case 6:
                output = cal.get(Calendar.YEAR) + "";
                break;
            default:
                // Any other type falls back to the HH:mm slice, as type 0 does.
                output = dateStr.substring(11, 16);
        }

        return output;
    }

    /**
     * Walks one day at a time from stime to etime and adds each missing yyyy-MM-dd label, so days
     * with no count rows still get a category. The cursor keeps stime's clock time on every step,
     * so the end day is included only while that time is not after etime.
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
        // 起始日期的日期对象
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        while (!cal.getTime().after(endDate)) {

            // 每个日期的字符串
            String dateStr = sdf.format(cal.getTime());
            String timeStr = getShowTimeStr(dateStr, 2);

            if (!categories.contains(timeStr)) {
                categories.add(timeStr);
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    /**
     * 创建图标集合
     *
     * @param data       格式{{"online":0,"total":4,"recordTime":"2017-03-28 00:00:00"},{"online":1,"total":4,"recordTime":"2017-03-28 00:00:00"}}
     * @param dataNames  图例名称集合{离线，在线}
     * @param categories 类目集合{2017-03-28，2017-03-29，2017-03-30...}
     * @return 格式{{"data" : [24, 3, 4, 1, 27, 4, 36, 122], "name": "在线"}, {"data" : [5, 2, 9, 19, 3, 22, 0, 0], "name": "离线"}}
     */
    private List<Map<String, Object>> createSeries(List<Map<String, Object>> data, List<String> dataNames, List<String> categories) {

        List<Map<String, Object>> series = new ArrayList<>();
        // Builds one series per legend name with one value per category, in category order.
        for (String dataName : dataNames) {
            boolean dataNameExists = false;
            List<String> categoryLine = new ArrayList<>();

            for (String category : categories) {
                boolean exists = false;
                for (Map<String, Object> map : data) {
                    // 拼装数据
                    Integer online = Integer.parseInt(map.get("online").toString());

                    // A row belongs to this series when the legend name at its online code
                    // matches; e.g. a row with online 2 belongs to the third name, the total.
                    if (!dataName.equals(dataNames.get(online))) {
                        continue;
                    }
                    dataNameExists = true;

                    String recordTime = getShowTimeStr(map.get("recordTime").toString(), 2);
                    // The first matching row for the day supplies total; a day with no row for a
                    // series that has rows elsewhere gets "0".
                    if (category.equals(recordTime)) {
                        exists = true;
                        categoryLine.add(map.get("total").toString());
                        break;
                    }
                }
                if (dataNameExists && !exists) {
                    categoryLine.add("0");
                }
            }
            // A series with no rows at all is filled with one "0" per category, so every series
            // ends with categories.size() values.
            if (!dataNameExists) {
                for (int i = 0; i < categories.size(); i++) {
                    categoryLine.add("0");
                }
            }

            Map<String, Object> serial = new HashMap<>();
            serial.put("data", categoryLine);
            serial.put("name", dataName);
            series.add(serial);

        }
        return series;
    }
    /**
     * 按天统计设备记录条数
     *
     * @param groupId
     * @param startTime
     * @param endTime
     * @param deviceIds
     * @return
     */
    @Override
    public List<DeviceRecordCountVo> getDeviceStatusRecordNumByRecordTime(Integer groupId, String startTime, String endTime, List<Integer> deviceIds) {
        // Builds the id expression by prefixing each id with a comma and dropping the first
        // character; e.g. ids 4 and 7 give ",4,7" and then "(4,7)". With no ids it returns an
        // empty list without a query.
        if (Util.isNotEmpty(deviceIds)) {
            String deviceIdsStr = "";
            for (Integer item : deviceIds) {
                deviceIdsStr = deviceIdsStr + "," + item;
            }
            if (StringUtils.isNotEmpty(deviceIdsStr)) {
                deviceIdsStr = "(" + deviceIdsStr.substring(1) + ")";
            }
            return deviceStatusRecordMapper.getDeviceStatusRecordNumByRecordTime(groupId, startTime, endTime, deviceIdsStr);
        }
        return Lists.newArrayList();
    }

    /**
     * 根据设备列表和部门信息，获取指定日期的设备在线记录
     *
     * @param date                查询日期
     * @param deptIds             部门Id集合
     * @param userDeviceStatusMap 设备列表
     * @param depNameMap          部门信息
     * @param onlineFlag          在线状态
     * @return 部门设备状态记录集合
     */
    @Override
    public List<DeviceRecordVo> getDepDeviceStatusVoListFromDeviceStatusRecordV2(Integer userId, LocalDate date, List<Integer> deptIds, Integer groupId, Map<Integer, DeviceStatus> userDeviceStatusMap, Map<Integer, DepartmentPojo> depNameMap, Integer onlineFlag, Locale locale) {
        // Daily records carry the day at 00:00:00, so the query matches that exact time.
        String time = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) + " 00:00:00";
        List<DeviceRecordVo> result = new ArrayList<>();

        List<Integer> deviceStatusIds = new ArrayList<>(userDeviceStatusMap.keySet());
        if (Util.isNotEmpty(deviceStatusIds)) {
            LambdaQueryWrapper<DeviceStatusRecord> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(DeviceStatusRecord::getGroupId, groupId);
            queryWrapper.eq(DeviceStatusRecord::getRecordTime, time);
            // Only device id and online are read from each row.
            queryWrapper.select(DeviceStatusRecord::getDeviceId, DeviceStatusRecord::getOnline);
            queryWrapper.in(DeviceStatusRecord::getDeviceId, deviceStatusIds);
            // onlineFlag 0 or 1 restricts rows to that state; null keeps both.
            if(onlineFlag != null){
                queryWrapper.eq(DeviceStatusRecord::getOnline,onlineFlag);
            }
            List<DeviceStatusRecord> deviceStatusRecords = deviceStatusRecordMapper.selectList(queryWrapper);
            Map<Integer, DeviceStatusRecord> deviceStatusRecordMap = new HashMap<>(deviceStatusRecords.size());
            for (DeviceStatusRecord item : deviceStatusRecords) {
                // If a device has several rows for the day, the last one read wins.
                deviceStatusRecordMap.put(item.getDeviceId(), item);
            }

            // Iterates the devices that have a record, so devices without a row for the day are
            // absent from the result; result order follows HashMap iteration, not department or
            // device id order.
            for (Integer deviceStatusId : deviceStatusRecordMap.keySet()) {
                DeviceStatus item = userDeviceStatusMap.get(deviceStatusId);
                if (item == null) {
                    continue;
                }

                Integer depId = item.getDepId();
                if (depId == null) {
                    continue;
                }

                LocalDateTime createTime1 = item.getCreateTime();
                if (createTime1 == null) {
                    continue;
                }
                // Devices created after the queried date are skipped.
                if (createTime1.toLocalDate().compareTo(date) > 0) {
                    continue;
                }

                DepartmentPojo TagSimpleVo = depNameMap.get(depId);
                if (TagSimpleVo == null) {
                    continue;
                }
                DeviceRecordVo depDeviceStatusVo = new DeviceRecordVo();
                depDeviceStatusVo.setMenDianId(TagSimpleVo.getId());
                depDeviceStatusVo.setDeptName(TagSimpleVo.getName());
                depDeviceStatusVo.setDeviceName(item.getDeviceName());
                depDeviceStatusVo.setMac(item.getMac());

                Integer id = item.getId();
                DeviceStatusRecord deviceStatusRecord = deviceStatusRecordMap.get(id);
                int online = 0;
                if (deviceStatusRecord != null) {
                    online = deviceStatusRecord.getOnline();
                }

                depDeviceStatusVo.setOpenStatus(TagSimpleVo.getOpenStatus());
                depDeviceStatusVo.setOnline(online);
                depDeviceStatusVo.setDeviceTypeName(device18Service.dType_18(item.getDType(), locale));
                depDeviceStatusVo.setDeviceType(item.getDeviceType());
                depDeviceStatusVo.setDeviceStatusId(item.getId());
                depDeviceStatusVo.setRegisterTime(DateUtils.parseTime(createTime1,DateUtils.Format.LONG_DATE_FORMAT_SLASH));
                depDeviceStatusVo.setShopId(TagSimpleVo.getShopId());

                result.add(depDeviceStatusVo);
            }

            deviceStatusIds.clear();
            deviceStatusRecordMap.clear();
            deviceStatusRecords.clear();
        }

        return result;
    }


    /**
     * Loads the permitted devices through getDeviceListForDeviceOnlineRate, asks onOffRT for their
     * live codes and tallies them per class; with no devices it returns an empty
     * DeviceOnlineRateVo.
     */
    @Override
    public DeviceOnlineRateVo getDeviceOnlineRate(Integer userId, Integer enterpriseId, String organizeId, List<String> deviceTypeList,
                                                  Integer type, int offlineSecond, Integer deptStatus, List<Integer> deptTagList, Integer validateStatus) {
        log.info("start getDeviceOnlineRate");
        // 配置所有的参数到 DeviceStatusQueryParams 中
        DeviceStatusQueryParams queryParams = new DeviceStatusQueryParams(
                userId, enterpriseId, organizeId, type, deviceTypeList, deptStatus, deptTagList, validateStatus);

        // 获取用户的设备列表
        List<DeviceStatus> userDeviceStatus = this.getDeviceListForDeviceOnlineRate(queryParams);
        log.info("get userDeviceStatus");
        if (Util.isNotEmpty(userDeviceStatus)) {
            Map<Integer, Integer> dmsStatus = onlineFacadeRPC.onOffRT(userDeviceStatus.stream().map(DeviceStatus::getId).toList());
            log.info("onlineFacadeRPC.onOffRT");
            // A null RPC result becomes an empty map, so every device then counts as offline.
            Map<Integer, Integer> result = dmsStatus == null ? new HashMap<>() : dmsStatus;
            // 进入具体的设备在线率 Service 获取在线信息
            return getDeviceOnlineRate(userDeviceStatus, result, type, deviceTypeList);
        }

        return new DeviceOnlineRateVo();
    }

    /**
     * 根据设备查询参数获取设备列表
     *
     * @param queryParams 设备查询参数对象
     * @return 符合条件的设备状态列表
     */
    private List<DeviceStatus> getDeviceListForDeviceOnlineRate(DeviceStatusQueryParams queryParams) {
        long startTime = System.currentTimeMillis();

        // Any exception is logged and turned into an empty list, so callers see no devices rather
        // than a failure.
        try {
            // 输入参数验证
            if (!isValidQueryParams(queryParams.getUserId(), queryParams.getEnterpriseId())) {
                log.warn("getDeviceListForDeviceOnlineRate: 无效查询参数, userId={}, enterpriseId={}",
                        queryParams.getUserId(), queryParams.getEnterpriseId());
                return Collections.emptyList();
            }

            // 1. 构建部门查询条件并获取用户权限部门列表
            DepAndTagsPojo depAndTagsPojo = buildDepartmentQueryCondition(
                    queryParams.getUserId(), queryParams.getEnterpriseId(), queryParams.getOrganizeId(),
                    queryParams.getDeptStatus(), queryParams.getValidateStatus(), queryParams.getDeptTagList());
            log.info("开始获取用户权限部门列表, userId={}, enterpriseId={}", queryParams.getUserId(), queryParams.getEnterpriseId());

            List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
            log.info("获取用户权限部门列表完成, 部门数量={}, 耗时={}ms", deptIdList.size(), System.currentTimeMillis() - startTime);

            // 检查用户权限部门列表，如果为空则直接返回空列表
            if (CollectionUtils.isEmpty(deptIdList)) {
                log.info("用户无权限访问任何部门, 返回空列表");
                return Collections.emptyList();
            }

            // 2. 查询设备状态列表
            List<Integer> excludeDtypeList = Collections.singletonList(62);
            log.info("开始查询设备列表, 企业ID={}, 部门数量={}, 设备类型数量={}",
                    queryParams.getEnterpriseId(), deptIdList.size(),
                    queryParams.getDeviceTypeList() != null ? queryParams.getDeviceTypeList().size() : 0);

            List<DeviceStatus> userDeviceStatusList =  deviceStatusService.queryDeviceStatusByDeptIdsPublic(queryParams.getEnterpriseId(), deptIdList, queryParams.getDeviceTypeList(), excludeDtypeList, null);

            log.info("开始查询设备列表, 设备数量={}, 耗时={}ms", userDeviceStatusList.size(), System.currentTimeMillis() - startTime);

            if (CollectionUtils.isEmpty(userDeviceStatusList)) {
                log.info("未找到符合条件的设备");
                return Collections.emptyList();
            }

            // 3. 应用设备类型过滤
            if (queryParams.getType() != null) {
                log.info("开始设备类型过滤, 过滤类型={}", queryParams.getType());
                userDeviceStatusList = filterDevicesByType(userDeviceStatusList, queryParams.getType());
                log.info("设备类型过滤完成, 过滤后设备数量={}", userDeviceStatusList.size());
            }

            if (CollectionUtils.isEmpty(userDeviceStatusList)) {
                log.info("过滤后无符合条件的设备");
                return Collections.emptyList();
            }

            log.info("getDeviceListForDeviceOnlineRate完成, 总耗时={}ms, 最终设备数量={}", System.currentTimeMillis() - startTime, userDeviceStatusList.size());
            return userDeviceStatusList;

        } catch (Exception e) {
            log.error("获取设备列表异常, userId={}, enterpriseId={}, organizeId={}",
                    queryParams.getUserId(), queryParams.getEnterpriseId(), queryParams.getOrganizeId(), e);
            return Collections.emptyList();
        }
    }

    /**
     * 验证查询参数有效性
     *
     * @param userId      用户ID
     * @param enterpriseId 企业ID
     * @return 参数是否有效
     */
    private boolean isValidQueryParams(Integer userId, Integer enterpriseId) {
        return userId != null && userId > 0 && enterpriseId != null && enterpriseId > 0;
    }

    /**
     * Counts devices per class and how many are live-online. Classes are tested in order box
     * (except dType 150), ipc, alg, then dType 22, so a dType in several sets counts once, in the
     * first; dType 150 and unlisted dTypes add to the overall online count but to no class.
     * deviceTotal is the full input size, while class totals and online counts skip devices
     * removed by shouldExcludeDevice. E.g. three ipc devices with codes 1, 0 and none give
     * ipcTotal 3 and ipcOnlineNum 1.
     */
    @SuppressWarnings("Duplicates")
    public DeviceOnlineRateVo getDeviceOnlineRate(List<DeviceStatus> userDeviceStatusList, Map<Integer, Integer> dmsOnlineMap,
                                                  Integer type, List<String> deviceTypeList) {
        DeviceOnlineRateVo data = new DeviceOnlineRateVo();

        // 数据有效性检查
        if (Util.isEmpty(userDeviceStatusList)) {
            return data;
        }

        // 初始化统计变量
        int deviceOnlineNum = 0, nvrOnlineNum = 0, ipcOnlineNum = 0, pcOnlineNum = 0, gatewayIpcOnlineNum = 0;
        int nvrTotal = 0, ipcTotal = 0, pcTotal = 0, gatewayIpcTotal = 0;

        // 遍历设备列表
        for (DeviceStatus device : userDeviceStatusList) {
            // 应用过滤条件
            if (shouldExcludeDevice(device, type, deviceTypeList)) {
                continue;
            }

            // 判断设备是否在线
            Integer online = dmsOnlineMap.get(device.getId());
            // Only code 1 counts as online; a missing id or any other code counts as offline.
            boolean isOnline = (online != null && online == 1);

            // 按设备类型分类并统计
            if (VersionConstant.box.contains(device.getDType()) && 150 != device.getDType()) {
                nvrTotal++;
                nvrOnlineNum += isOnline ? 1 : 0;

            } else if (VersionConstant.ipc.contains(device.getDType())) {
                ipcTotal++;
                ipcOnlineNum += isOnline ? 1 : 0;

            } else if (VersionConstant.alg.contains(device.getDType())) {
                pcTotal++;
                pcOnlineNum += isOnline ? 1 : 0;

            } else if (22 == device.getDType()) {
                gatewayIpcTotal++;
                gatewayIpcOnlineNum += isOnline ? 1 : 0;
            }

            deviceOnlineNum += isOnline ? 1 : 0;
        }

        // 设置统计结果
        data.setDeviceTotal(userDeviceStatusList.size());
        data.setNvrTotal(nvrTotal);
        data.setIpcTotal(ipcTotal);
        data.setPcTotal(pcTotal);
        data.setGatewayIpcTotal(gatewayIpcTotal);
        data.setDeviceOnlineNum(deviceOnlineNum);
        data.setNvrOnlineNum(nvrOnlineNum);
        data.setIpcOnlineNum(ipcOnlineNum);
        data.setPcOnlineNum(pcOnlineNum);
        data.setGatewayIpcOnlineNum(gatewayIpcOnlineNum);

        return data;
    }

    /**
     * 判断设备是否应该被排除
     *
     * @param device         设备状态
     * @param type           设备类型
     * @param deviceTypeList 设备类型列表
     * @return 是否应该排除
     */
    private boolean shouldExcludeDevice(DeviceStatus device, Integer type, List<String> deviceTypeList) {
        // 如果type不为空，且设备类型不在deviceTypeList中，则排除
        if (type != null && !Util.isEmpty(deviceTypeList)) {
            // Exclusion needs both a non-null type and a non-empty list; otherwise no device is
            // excluded.
            return !deviceTypeList.contains(device.getDeviceType());
        }
        return false;
    }

    /**
     * Pages the live status of permitted devices. Without an online filter and outside export it
     * pages the device list first, so department and online lookups cover one page; with a filter
     * every row is built before the filtered list is paged. Export skips paging, returning all
     * rows while total stays at its initial 0.
     */
    @SuppressWarnings("Duplicates")
    @Override
    public PageModel<DeviceStatusReportVo> getDeviceStatusCurrentList(Integer userId, Integer enterpriseId, String organizeId, Integer type, Integer deviceOnline,
                                                                      String searchName, List<String> deviceTypeList, int offlineSecond, Integer deptStatus, Integer offLineTimeFilterSecond,
                                                                      Integer offLineTimeFilterType, List<Integer> deptTagList, Integer validateStatus, Integer pageNum, Integer pageSize,
                                                                      Boolean exportFlag, Locale locale) {
        log.info("getDeviceStatusCurrentList start");
        PageModel<DeviceStatusReportVo> result = new PageModel<>();
        result.setPageNumber(pageNum);
        result.setPageSize(pageSize);
        result.setTotal(0);
        result.setData(new ArrayList<>());

        DeviceStatusQueryParams deviceQueryParams = new DeviceStatusQueryParams(userId, enterpriseId, organizeId, type, deviceTypeList, deptStatus, deptTagList, validateStatus);
        List<DeviceStatus> userDeviceStatusList = getDeviceListForDeviceOnlineRate(deviceQueryParams);
        // Above 9999 devices a non-export request drops its online filter, so the page-first path
        // is used and rows of both states come back.
        if (!exportFlag && deviceOnline != null && userDeviceStatusList.size() > 9999) { // 设备数量过多时非导出查询不按在线状态过滤，直接进入下面的分页逻辑
            deviceOnline = null;
        }
        Map<Integer, OnOffVo> dmsOnlineMap = new HashMap<>();
        if (deviceOnline == null && !exportFlag) {  // 未按在线离线过滤时可以提前分页
            int totalSize = userDeviceStatusList.size();
            result.setTotal(totalSize);
            userDeviceStatusList = ListUtil.subList(userDeviceStatusList, pageNum, pageSize);
            if (CollectionUtils.isEmpty(userDeviceStatusList)) {
                return result;
            }
        }
        // Department details and tags are fetched only for the departments of the devices still in
        // play, which on the page-first path means the current page.
        List<Integer> deptIdList = userDeviceStatusList.stream().map(DeviceStatus::getDepId).distinct().collect(Collectors.toList());
        DepartmentInfo departmentInfo = getDepartmentInfoBatch(deptIdList, enterpriseId);
        log.info("getDepartmentInfoBatch end");
        // Without department details the page is returned as prepared so far, keeping any total
        // already set.
        if (departmentInfo.isEmpty()) {
            return result;
        }

        // 查询设备在线状态及上下线时间戳
        List<Integer> deviceIds = userDeviceStatusList.stream().map(DeviceStatus::getId).collect(Collectors.toList());
        // onOffTimeRT gives the online code and the online and offline timestamps for each device
        // id.
        dmsOnlineMap = onlineFacadeRPC.onOffTimeRT(deviceIds);
        log.info("onlineFacadeRPC.onOffTimeRT end");

        List<DeviceStatusReportVo> reportVoList = buildDeviceStatusReportList(departmentInfo, deviceOnline, searchName, userDeviceStatusList, dmsOnlineMap, offlineSecond, offLineTimeFilterSecond, offLineTimeFilterType, locale);
        log.info("buildDeviceStatusReportList end");
        if (deviceOnline != null && !exportFlag) { // 有deviceOnline过滤时从结果列表进行分页
            int totalSize = reportVoList.size();
            result.setTotal(totalSize);
            reportVoList = ListUtil.subList(reportVoList, pageNum, pageSize);
        }
        enrichReportDataWithOrgPathAndTags(reportVoList, enterpriseId, departmentInfo.getDeptTagNameMap(), locale);
        log.info("enrichReportDataWithOrgPathAndTags end");
        result.setData(reportVoList);
        return result;
    }

    /**
     * 构建部门查询条件
     */
    private DepAndTagsPojo buildDepartmentQueryCondition(Integer userId, Integer enterpriseId, String organizeId, Integer deptStatus, Integer validateStatus, List<Integer> deptTagList) {
        // Same scope rules as the other reports: organisation ids pass through, tags become T_
        // plus id, and with neither the root organisation is used as O_ plus id. Department status
        // and validate status filters are added only when given.
        DepAndTagsPojo depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setUserId(userId);
        depAndTagsPojo.setGroupId(enterpriseId);
        depAndTagsPojo.setContainAll(false);

        // 设置部门状态过滤条件
        if (deptStatus != null) {
            depAndTagsPojo.setOpenStatue(Arrays.asList(deptStatus));
        }
        if (validateStatus != null) {
            depAndTagsPojo.setValidateStatus(Arrays.asList(validateStatus));
        }

        // 构建组织ID和标签查询条件
        List<String> typeIds = new ArrayList<>();
        if (StringUtils.isNotEmpty(organizeId)) {
            typeIds.addAll(Arrays.asList(organizeId.split(",")));
        }
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }

        // 如果没有指定组织ID和标签，使用根组织ID
        if (Util.isEmpty(typeIds)) {
            Integer rootOrganize = rpcService.getRootOrganize(enterpriseId);
            typeIds.add("O_" + rootOrganize);
        }
        depAndTagsPojo.setTypeIds(typeIds);

        return depAndTagsPojo;
    }

    /**
     * 批量获取部门信息
     */
    private DepartmentInfo getDepartmentInfoBatch(List<Integer> deptIdList, Integer enterpriseId) {
        // 获取当前MDC上下文
        Map<String, String> mdcContext = MDC.getCopyOfContextMap();
        // The two RPCs run in parallel on a per-call virtual-thread executor that the finally
        // block shuts down; the caller's MDC map is copied into each task so its log lines keep
        // the request context, and cleared afterwards.
        ExecutorService virtualThreadExecutor = Executors.newVirtualThreadPerTaskExecutor();

        // 使用虚拟线程池并发获取部门信息
        CompletableFuture<List<DepartmentPojo>> departmentFuture = CompletableFuture.supplyAsync(() -> {
            // 设置MDC上下文到新线程
            if (mdcContext != null) {
                MDC.setContextMap(mdcContext);
            }
            try {
                return rpcService.departmentList(deptIdList);
            } finally {
                // 清理MDC上下文
                MDC.clear();
            }
        }, virtualThreadExecutor);

        CompletableFuture<Map<Integer, List<SimpleNamePojo>>> tagFuture = CompletableFuture.supplyAsync(() -> {
            // 设置MDC上下文到新线程
            if (mdcContext != null) {
                MDC.setContextMap(mdcContext);
            }
            try {
                DepAndTagsPojo tagQuery = new DepAndTagsPojo();
                tagQuery.setDepartmentIds(deptIdList);
                tagQuery.setGroupId(enterpriseId);
                return rpcService.getTagByDepIdList(tagQuery);
            } finally {
                // 清理MDC上下文
                MDC.clear();
            }
        }, virtualThreadExecutor);

        try {
            // get() blocks until both tasks finish; a failure in either surfaces as an exception
            // that is logged and rethrown as RuntimeException.
            List<DepartmentPojo> departmentList = departmentFuture.get();
            Map<Integer, List<SimpleNamePojo>> tagByDepIdList = tagFuture.get();

            // An empty department list yields an empty DepartmentInfo, which the caller treats as
            // nothing to report even if tags arrived.
            if (Util.isEmpty(departmentList)) {
                return new DepartmentInfo();
            }

            // 构建返回结果
            Map<Integer, DepartmentPojo> departmentMap = departmentList.stream()
                    .collect(Collectors.toMap(DepartmentPojo::getId, v -> v));
            // Collectors.toMap throws on duplicate department ids, and for this name map also on a
            // null department name.
            Map<Integer, String> userDepNameMap = departmentList.stream()
                    .collect(Collectors.toMap(DepartmentPojo::getId, DepartmentPojo::getName));
            Map<Integer, String> deptTagNameMap = tagByDepIdList.entrySet().stream()
                    .collect(Collectors.toMap(
                            Map.Entry::getKey,
                            entry -> entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","))
                    ));

            return new DepartmentInfo(departmentMap, userDepNameMap, deptTagNameMap);

        } catch (Exception e) {
            log.error("Failed to get department information", e);
            throw new RuntimeException("GET_DEPARTMENT_INFORMATION_FAILED", e);
        } finally {
            virtualThreadExecutor.shutdown();
        }
    }

    /**
     * 获取设备状态列表
     */
    private List<DeviceStatus> getDeviceStatusList(Integer userId, Integer enterpriseId, List<Integer> depIds, List<String> deviceTypeList) {
        // Asks the service for the user's devices in depIds, filtered by deviceTypeList and
        // excluding dType 62.
        List<Integer> excludeDtypeList = List.of(62);
        return deviceStatusService.getUserDeviceStatus(userId, enterpriseId, depIds, deviceTypeList, excludeDtypeList);
    }

    /**
     * Fills organisation path and tag names for the rows being returned, with one getDepPathById
     * call for the distinct non-null department ids.
     */
    private void enrichReportDataWithOrgPathAndTags(List<DeviceStatusReportVo> reportVoList, Integer enterpriseId, Map<Integer, String> deptTagNameMap, Locale locale) {
        if (CollectionUtils.isEmpty(reportVoList)) {
            return;
        }
        log.info("enrichReportDataWithOrgPathAndTags start");
        // 获取组织路径信息
        List<Integer> shopIdList = reportVoList.stream()
                .map(DeviceStatusReportVo::getMenDianId)
                .filter(Objects::nonNull)
                .distinct()
                .collect(Collectors.toList());

        Map<Integer, String> orgNameMap = new HashMap<>();
        if (Util.isNotEmpty(shopIdList)) {
            log.info("departmentFacade.getDepPathById start");
            List<SimplePojo> pojoList = departmentFacade.getDepPathById(enterpriseId, shopIdList, locale);
            log.info("departmentFacade.getDepPathById end  req param1:{}   param1::{} res:{}",enterpriseId,JsonUtils.beanToJsonStringForLog(shopIdList),JsonUtils.beanToJsonStringForLog(pojoList));
            if (Util.isNotEmpty(pojoList)) {
                // Collectors.toMap throws if getDepPathById returns the same id twice.
                orgNameMap = pojoList.stream()
                        .collect(Collectors.toMap(SimplePojo::getId, SimplePojo::getName));
            }
        }

        // 批量设置组织名称和部门标签
        Map<Integer, String> finalOrgNameMap = orgNameMap;
        // Rows without a department id keep orgName and tagNames unset; rows whose id is missing
        // from either map get null for that field.
        reportVoList.forEach(vo -> {
            if (vo.getMenDianId() != null) {
                vo.setOrgName(finalOrgNameMap.get(vo.getMenDianId()));
                vo.setTagNames(deptTagNameMap.get(vo.getMenDianId()));
            }
        });
        log.info("enrichReportDataWithOrgPathAndTags func end");
    }

    /**
     * Result holder for getDepartmentInfoBatch: departments by id, their names, and comma-joined
     * tag names by department id; all three maps are empty in the no-argument form.
     */
    private static class DepartmentInfo {
        private final Map<Integer, DepartmentPojo> departmentMap;
        private final Map<Integer, String> userDepNameMap;
        private final Map<Integer, String> deptTagNameMap;

        public DepartmentInfo() {
            this.departmentMap = new HashMap<>();
            this.userDepNameMap = new HashMap<>();
            this.deptTagNameMap = new HashMap<>();
        }

        public DepartmentInfo(Map<Integer, DepartmentPojo> departmentMap, Map<Integer, String> userDepNameMap, Map<Integer, String> deptTagNameMap) {
            this.departmentMap = departmentMap;
            this.userDepNameMap = userDepNameMap;
            this.deptTagNameMap = deptTagNameMap;
        }

        /**
         * Emptiness is judged by departments only, so tags alone do not make it non-empty.
         */
        public boolean isEmpty() {
            return departmentMap.isEmpty();
        }

        public Map<Integer, DepartmentPojo> getDepartmentMap() {
            return departmentMap;
        }

        public Map<Integer, String> getDeptTagNameMap() {
            return deptTagNameMap;
        }
    }

    /**
     * Converts each device into a report row, dropping those rejected by the offline-duration
     * filter, then applies the online and search filters.
     */
    private List<DeviceStatusReportVo> buildDeviceStatusReportList(DepartmentInfo departmentInfo, Integer deviceOnline, String searchName, List<DeviceStatus> userDeviceStatusList, Map<Integer, OnOffVo> dmsOnlineMap, int offlineSecond, Integer offLineTimeFilterSecond, Integer offLineTimeFilterType, Locale locale) {
        if (CollectionUtils.isEmpty(userDeviceStatusList)) {
            return new ArrayList<>();
        }

        // 转换为报表 VO 对象
        List<DeviceStatusReportVo> deviceStatusReportVos = buildDeviceStatusReportVos(userDeviceStatusList, dmsOnlineMap, departmentInfo.getDepartmentMap(), offlineSecond, offLineTimeFilterSecond, offLineTimeFilterType, locale);

        // 应用在线状态过滤和搜索条件
        return applySearchAndFilterConditions(deviceStatusReportVos, deviceOnline, searchName);
    }

    private List<DeviceStatus> filterDevicesByType(List<DeviceStatus> userDeviceStatusList, Integer type) {
        // A null or 0 type returns the input list unchanged.
        if (type != null && type != 0) {
            return userDeviceStatusList.stream()
                    .filter(device -> isDeviceTypeMatch(device, type))
                    .collect(Collectors.toList());
        }
        return userDeviceStatusList;
    }

    private boolean isDeviceTypeMatch(DeviceStatus device, Integer type) {
        // Type 1 is box minus dType 150, 2 is ipc, 3 is alg, 4 is only dType 22, and other types
        // match nothing.
        int dType = device.getDType();
        switch (type) {
            case 1:
                return 150 != dType && VersionConstant.box.contains(dType);
            case 2:
                return VersionConstant.ipc.contains(dType);
            case 3:
                return VersionConstant.alg.contains(dType);
            case 4:
                return 22 == dType;
            default:
                return false;
        }
    }

    private List<DeviceStatusReportVo> buildDeviceStatusReportVos(List<DeviceStatus> deviceList, Map<Integer, OnOffVo> dmsOnlineMap, Map<Integer, DepartmentPojo> departmentsMap, int offlineSecond, Integer offLineTimeFilterSecond, Integer offLineTimeFilterType, Locale locale) {
        // now and currentTimeMillis hold the same epoch seconds, taken once, so every row is
        // judged against one instant.
        long currentTimeMillis = System.currentTimeMillis() / 1000L;
        long now = currentTimeMillis;
        return deviceList.stream()
                .map(device -> buildDeviceStatusReportVo(device, dmsOnlineMap, departmentsMap, offlineSecond, offLineTimeFilterSecond, offLineTimeFilterType, now, currentTimeMillis, locale))
                .filter(Objects::nonNull)
                .collect(Collectors.toList());
    }

    /**
     * Returns null to drop the device; buildDeviceStatusReportVos filters the nulls out.
     */
    private DeviceStatusReportVo buildDeviceStatusReportVo(DeviceStatus device, Map<Integer, OnOffVo> dmsOnlineMap, Map<Integer, DepartmentPojo> departmentsMap, int offlineSecond, Integer offLineTimeFilterSecond, Integer offLineTimeFilterType, long now, long currentTimeMillis, Locale locale) {
        Integer deviceId = device.getId();
        OnOffVo onlineVo = dmsOnlineMap.get(deviceId);

        // 计算在线状态
        int online = onlineVo != null ? onlineVo.getOnline() : 0;
        // A device missing from dmsOnlineMap is treated as offline, with the current time as its
        // offline timestamp; it is not given the grace period below.
        long offlineTimeStamp = onlineVo != null ? onlineVo.getOfflineTimeStamp() : currentTimeMillis;

        // 应用离线时间过滤逻辑
        if (onlineVo != null && offlineSecond != 0 && online == 0 && offlineTimeStamp != 0) {
            // Grace period: a device offline for less than offlineSecond seconds is reported
            // online. E.g. offlineSecond 300 and an offline stamp 120 seconds old give online 1,
            // while a stamp 400 seconds old stays 0. A zero offlineSecond or a zero stamp skips
            // this.
            if (now - offlineTimeStamp < offlineSecond) {
                online = 1;
            }
        }

        // 离线时长过滤:获取最后一次离线时间，并且过滤离线时长
        if (offLineTimeFilterSecond != null && offLineTimeFilterType != null) {
            // 启用离线时间过滤:在线设备直接过滤掉
            if (online == 1) {
                // With a duration filter active, online devices, including those made online by
                // the grace period, are dropped.
                return null;
            }
            // 离线设备离线时间为空时，则使用当前时间
            if (offlineTimeStamp == 0) {
                // A zero stamp means no recorded offline time; using now makes the duration 0.
                offlineTimeStamp = currentTimeMillis;
            }

            // 类型1:离线时长大于指定秒数; 类型2:离线时长小于指定秒数
            long offlineDuration = currentTimeMillis - offlineTimeStamp;
            boolean shouldInclude = false;
            // Type 1 keeps devices offline longer than offLineTimeFilterSecond, type 2 those
            // offline for less; equal durations and other types are dropped. E.g. a limit of 3600
            // and 5000 seconds offline: type 1 keeps the device, type 2 drops it.
            if (offLineTimeFilterType == 1 && offLineTimeFilterSecond < offlineDuration) {
                shouldInclude = true;
            } else if (offLineTimeFilterType == 2 && offLineTimeFilterSecond > offlineDuration) {
                shouldInclude = true;
            }

            if (!shouldInclude) {
                return null;
            }
        }

        // 构建报表对象
        DeviceStatusReportVo vo = new DeviceStatusReportVo();
        vo.setDeviceId(deviceId);
        vo.setDeviceName(device.getDeviceName());
        vo.setMac(getDeviceMac(device));
        vo.setOnline(online);

        // The offline stamp is reported only for offline rows; the online stamp whenever live data
        // exists for the device.
        if(online != 1){
            vo.setOfflineTimeStamp(offlineTimeStamp);
        }

        if(onlineVo != null){
            vo.setOnlineTimeStamp(onlineVo.getOnlineTimeStamp());
        }

        vo.setdType(device18Service.dType_18(device.getDType(), locale));
        vo.setDeviceType(device.getDeviceType());
        vo.setCreateTime(device.getCreateTime() == null ? "" : DateUtils.parseTime(device.getCreateTime(), DateUtils.Format.LONG_DATE_FORMAT_SLASH));

        // 设置部门信息
        DepartmentPojo department = departmentsMap.get(device.getDepId());
        if (department != null) {
            vo.setDepName(department.getName());
            vo.setDepOpenStatus(department.getOpenStatus());
            vo.setValidateStatus(department.getValidateStatus());
            vo.setDepTel(department.getPhone());
            vo.setShopId(department.getShopId());
            vo.setMenDianId(department.getId()); // 设置门店ID
        }

        return vo;
    }

    /**
     * Identifier shown as MAC: the MAC if non-empty, else the device code if non-empty, else the
     * third-party device id.
     */
    private String getDeviceMac(DeviceStatus device) {
        if (StringUtils.isNotEmpty(device.getMac())) {
            return device.getMac();
        }
        if (StringUtils.isNotEmpty(device.getDeviceCode())) {
            return device.getDeviceCode();
        }
        return device.getThirdpartDevId();
    }

    private List<DeviceStatusReportVo> applySearchAndFilterConditions(List<DeviceStatusReportVo> deviceStatusReportVos, Integer deviceOnline, String searchName) {
        // With neither filter set the input list is returned as is.
        if (deviceOnline == null && StringUtils.isEmpty(searchName)) {
            return deviceStatusReportVos;
        }

        return deviceStatusReportVos.stream()
                .filter(vo -> matchesOnlineCondition(vo, deviceOnline))
                .filter(vo -> matchesSearchCondition(vo, searchName))
                .collect(Collectors.toList());
    }

    private boolean matchesOnlineCondition(DeviceStatusReportVo vo, Integer deviceOnline) {
        return deviceOnline == null || vo.getOnline().equals(deviceOnline);
    }

    /**
     * Case-sensitive substring match on the device name or on the identifier chosen by
     * getDeviceMac.
     */
    private boolean matchesSearchCondition(DeviceStatusReportVo vo, String searchName) {
        if (StringUtils.isEmpty(searchName)) {
            return true;
        }

        String deviceName = vo.getDeviceName();
        String mac = vo.getMac();

        return (deviceName != null && deviceName.contains(searchName)) ||
                (mac != null && mac.contains(searchName));
    }

    /**
     * Inventory report of devices created within startDate to endDate in the user's departments,
     * with device type and version from DMS for GB main devices and alert settings per device,
     * sorted by department then id and paged in memory. A missing user or group returns an empty
     * first page.
     */
    @Override
    public CommonPage<DeviceStatusReport1Vo> getDeviceStatusReport1(String organizeId, Integer groupId, Integer userId, LocalDate startDate, LocalDate endDate, Integer pageNum, Integer pageSize, Integer devType, String deviceTypes, Integer type, Locale locale) {
        CommonPage<DeviceStatusReport1Vo> result = new CommonPage<>();
        // A null or non-positive page number becomes 1 and a null or non-positive page size
        // becomes 20.
        int safePageNum = (pageNum != null && pageNum >= 1) ? pageNum : 1;
        int safePageSize = (pageSize != null && pageSize >= 1) ? pageSize : 20;
        result.setPageNum((long) safePageNum);
        result.setPageSize((long) safePageSize);
        result.setTotal(0L);
        result.setList(new ArrayList<>());

        if (userId == null || groupId == null) {
            return result;
        }

        // 查询部门列表
        DepIdsAndUserMo depIdsAndUserMo = new DepIdsAndUserMo();
        depIdsAndUserMo.setUserId(userId);
        depIdsAndUserMo.setUserGroupId(groupId);
        depIdsAndUserMo.setIsDel(0);
        if (StringUtils.isNotEmpty(organizeId)) {
            depIdsAndUserMo.setOrganizeIdList(Arrays.asList(organizeId.split(",")));
        }
        // Department map for the user's departments that are not deleted, limited to the
        // organizeId list when given.
        Map<Integer, DepartmentOrgMo> depNameMap = departmentFacade.getUserDepNameMapNew(depIdsAndUserMo);
        if (CollectionUtils.isEmpty(depNameMap)) {
            return result;
        }

        // 查询设备列表
        List<String> deviceTypeList = new ArrayList<>();
        if (StringUtils.isNotEmpty(deviceTypes)) {
            deviceTypeList = Arrays.asList(deviceTypes.split(","));
        }

        // devType maps to a dType list: 1 box, 2 ipc, 3 alg, 4 [22]; null or other values give
        // null.
        List<Integer> dtypeList = resolveDtypeList(devType);
        List<Integer> deptIds = new ArrayList<>(depNameMap.keySet());

        // 根据部门id查询部门列表
        List<DepartmentPojo> departmentList = departmentFacade.getDepartmentList(deptIds);
        Map<Integer, DepartmentPojo> departmentMap = new HashMap<>();
        for (DepartmentPojo item : departmentList) {
            departmentMap.put(item.getId(), item);
        }

        List<DeviceStatus> deviceStatusList = deviceStatusService.getUserDeviceStatus(userId, groupId, deptIds, deviceTypeList, null, dtypeList);
        if (CollectionUtils.isEmpty(deviceStatusList)) {
            return result;
        }

        List<DeviceStatus> filteredList = new ArrayList<>();
        for (DeviceStatus deviceStatus : deviceStatusList) {
            if (deviceStatus == null) {
                continue;
            }
            if (!matchesDeviceCreateTime(deviceStatus, startDate, endDate)) {
                continue;
            }
            filteredList.add(deviceStatus);
        }
        if (filteredList.isEmpty()) {
            result.setTotal(0L);
            return result;
        }

        Map<String, DmsStatusRes.DataBean> gbMainDeviceStatusMap = resolveGbMainDeviceStatusMap(filteredList);
        // Sorting by department id then device id, nulls last, keeps page contents in a fixed
        // order across calls.
        filteredList.sort(Comparator
                .comparing(DeviceStatus::getDepId, Comparator.nullsLast(Integer::compareTo))
                .thenComparing(DeviceStatus::getId, Comparator.nullsLast(Integer::compareTo)));

        List<Integer> deviceStatusIds = filteredList.stream()
                .map(DeviceStatus::getId)
                .filter(Objects::nonNull)
                .toList();
        // Alert settings per device status id; if several rows share an id the last one read wins.
        Map<Integer, DeviceAlertStatusDetail> detailMap = new HashMap<>();
        if (CollectionUtils.isNotEmpty(deviceStatusIds)) {
            List<DeviceAlertStatusDetail> detailList = deviceAlertStatusDetailMapper.selectList(new LambdaQueryWrapper<DeviceAlertStatusDetail>()
                    .in(DeviceAlertStatusDetail::getDeviceStatusId, deviceStatusIds));
            if (CollectionUtils.isNotEmpty(detailList)) {
                for (DeviceAlertStatusDetail detail : detailList) {
                    if (Objects.isNull(detail) || Objects.isNull(detail.getDeviceStatusId())) {
                        continue;
                    }
                    detailMap.put(detail.getDeviceStatusId(), detail);
                }
            }
        }

        List<DeviceStatusReport1Vo> report1List = new ArrayList<>(filteredList.size());
        for (DeviceStatus deviceStatus : filteredList) {
            String deviceType = deviceStatus.getDeviceType();
            String version = deviceStatus.getVersion();
            Integer dType = deviceStatus.getDType();
            Integer pId = deviceStatus.getPId();
            // gb上级设备
            if (isGbMainDevice(dType, pId)) {
                DmsStatusRes.DataBean gbMainDeviceStatus = gbMainDeviceStatusMap.get(deviceStatus.getDeviceCode());
                if (gbMainDeviceStatus != null) {
                    if (StringUtils.isNotEmpty(gbMainDeviceStatus.getDeviceType())) {
                        deviceType = gbMainDeviceStatus.getDeviceType();
                    }
                    if (StringUtils.isNotEmpty(gbMainDeviceStatus.getVersion())) {
                        version = gbMainDeviceStatus.getVersion();
                    }
                }
            }
            DeviceStatusReport1Vo vo = new DeviceStatusReport1Vo();
            vo.setDeviceName(deviceStatus.getDeviceName());
            vo.setDepId(deviceStatus.getDepId());
            vo.setDeviceType(deviceType);
            vo.setVersion(version);
            vo.setDeviceIp(deviceStatus.getDeviceIp());
            vo.setMac(deviceStatus.getMac());
            vo.setCreateTime(deviceStatus.getCreateTime());
            vo.setDType(dType);
            vo.setDeviceTypeName(device18Service.dType_18(dType, locale));

            // 获取部门信息
            DepartmentPojo department = departmentMap.get(deviceStatus.getDepId());
            if (department != null) {
                vo.setDeptName(department.getName());
                vo.setShopId(department.getShopId());
                vo.setOpenStatus(department.getOpenStatus());
                vo.setOpenStatusStr(formatOpenStatus(department.getOpenStatus(), locale));
            }

            // 获取设备报警配置信息
            DeviceAlertStatusDetail detail = detailMap.get(deviceStatus.getId());
            if (detail != null) {
                vo.setMotionDetect(detail.getMotionDetect());
                vo.setJobVacancy(detail.getJobVacancy());
                vo.setIO(detail.getIO());
                vo.setOffLineAlarmStatus(detail.getOffLineAlarmStatus());
                // Null disk and SD switches show as 0; devices without an alert row keep all these
                // fields unset.
                vo.setDiskOnOff(detail.getDiskOnOff() == null ? 0 : detail.getDiskOnOff());
                vo.setSdOnOff(detail.getSdOnOff() == null ? 0 : detail.getSdOnOff());
            }
            report1List.add(vo);
        }

        // 分页处理
        long total = report1List.size();
        result.setTotal(total);
        // In-memory paging: page 3 of size 20 over 45 rows gives start 40 and end 45; a page past
        // the end gives start equal to end and an empty list.
        int startIndex = Math.min((safePageNum - 1) * safePageSize, report1List.size());
        int endIndex = Math.min(startIndex + safePageSize, report1List.size());
        result.setList(report1List.subList(startIndex, endIndex));
        return result;
    }

    /**
     * Collects the distinct non-empty device codes of GB main devices, asks DMS for them in one
     * call, and keeps the first data entry of each response keyed by device code; responses
     * without data are skipped.
     */
    private Map<String, DmsStatusRes.DataBean> resolveGbMainDeviceStatusMap(List<DeviceStatus> filteredList) {
        List<String> gbMainDeviceCodeList = filteredList.stream()
                .filter(deviceStatus -> isGbMainDevice(deviceStatus == null ? null : deviceStatus.getDType(),
                        deviceStatus == null ? null : deviceStatus.getPId()))
                .map(DeviceStatus::getDeviceCode)
                .filter(StringUtils::isNotEmpty)
                .distinct()
                .toList();
        if (CollectionUtils.isEmpty(gbMainDeviceCodeList)) {
            return Collections.emptyMap();
        }
        Map<String, DmsStatusRes> gbMainDeviceStatusMap = dmsProxyService.getGbMainDeviceStatus(gbMainDeviceCodeList);
        if (CollectionUtils.isEmpty(gbMainDeviceStatusMap)) {
            return Collections.emptyMap();
        }

        Map<String, DmsStatusRes.DataBean> result = new HashMap<>();
        for (Map.Entry<String, DmsStatusRes> entry : gbMainDeviceStatusMap.entrySet()) {
            DmsStatusRes value = entry.getValue();
            if (value == null || CollectionUtils.isEmpty(value.getData())) {
                continue;
            }
            DmsStatusRes.DataBean dataBean = value.getData().get(0);
            if (dataBean != null) {
                result.put(entry.getKey(), dataBean);
            }
        }
        return result;
    }

    private boolean isGbMainDevice(Integer dType, Integer pId) {
        // A GB main device has no parent id and dType 50 or 51.
        return pId == null && (Objects.equals(dType, 50) || Objects.equals(dType, 51));
    }

    /**
     * Inclusive on both ends and by date only; a null bound is open, and a null creation time
     * excludes the device.
     */
    private boolean matchesDeviceCreateTime(DeviceStatus deviceStatus, LocalDate startDate, LocalDate endDate) {
        LocalDateTime createTime = deviceStatus.getCreateTime();
        if (createTime == null) {
            return false;
        }
        LocalDate createDate = createTime.toLocalDate();
        if (startDate != null && createDate.isBefore(startDate)) {
            return false;
        }
        return endDate == null || !createDate.isAfter(endDate);
    }

    private List<Integer> resolveDtypeList(Integer devType) {
        if (devType == null) {
            return null;
        }
        return switch (devType) {
            case 1 -> new ArrayList<>(VersionConstant.box);
            case 2 -> new ArrayList<>(VersionConstant.ipc);
            case 3 -> new ArrayList<>(VersionConstant.alg);
            case 4 -> List.of(22);
            default -> null;
        };
    }

    /**
     * Localised open-status label; a null locale falls back to Locale.CHINA and each key has a
     * Chinese default when no message is found. A null or unknown status gives an empty string.
     */
    private String formatOpenStatus(Integer openStatus, Locale locale) {
        if (openStatus == null) {
            return "";
        }
        String message;
        Locale safeLocale = (locale == null) ? Locale.CHINA : locale;
        message = switch (openStatus) {
            case 0 -> messageSource.getMessage("department.export.status.preparing", null, "准备开门", safeLocale);
            case 1 -> messageSource.getMessage("department.export.status.open", null, "营业中", safeLocale);
            case 2 -> messageSource.getMessage("department.export.status.closed", null, "已关店", safeLocale);
            case 3 -> messageSource.getMessage("department.export.status.temporarily-closed", null, "临时歇业", safeLocale);
            default -> "";
        };
        return message;
    }

    /**
     * Paged list of devices with their online value for one day, given as yyyy-MM-dd, read from
     * the daily record table. The locale comes from the current Session rather than a parameter.
     */
    @Override
    public PageModel<DeviceRecordVo> getDeptDeviceRecordList(Integer userId, Integer enterpriseId, String date, Integer pageNum,
                                                             Integer pageSize, String organizeId, Integer type, Integer devType, String deviceTypes, Integer openStatus, List<Integer> deptTagList) {
        Locale locale = Session.getOrCreate().get().clientInfo().getLocale();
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
        if (StringUtils.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            typeIds.addAll(Arrays.asList(split));
        }
        // 参数带标签
        if (Util.isNotEmpty(deptTagList)) {
            typeIds.addAll(deptTagList.stream().map(v -> "T_" + v).collect(Collectors.toList()));
        }
        if (Util.isEmpty(typeIds)) {
            Integer rootOrganize = rpcService.getRootOrganize(enterpriseId);
            typeIds.add("O_" + rootOrganize);
        }
        depAndTagsPojo.setTypeIds(typeIds);
        depAndTagsPojo.setContainAll(false);
        List<Integer> deptIdList = rpcService.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        // No permitted departments, or no details for them, returns an empty page.
        if (Util.isEmpty(deptIdList)) {
            return PageModel.empty(pageNum, pageSize, 0);
        }
        //首先获取所有有权限的部门名称
        List<DepartmentPojo> departmentList = rpcService.departmentList(deptIdList);
        Map<Integer, DepartmentPojo> userDepNameMapNew = departmentList.stream().collect(Collectors.toMap(DepartmentPojo::getId, v -> v));

        if (Util.isEmpty(userDepNameMapNew)) {
            return PageModel.empty(pageNum, pageSize, 0);
        }
        Map<Integer, String> userDepNameMap = new HashMap<>();
        for (Integer deptId : userDepNameMapNew.keySet()) {
            DepartmentPojo department = userDepNameMapNew.get(deptId);
            if (department != null) {
                userDepNameMap.put(deptId, department.getName());
            }
        }

        depAndTagsPojo = new DepAndTagsPojo();
        depAndTagsPojo.setDepartmentIds(deptIdList);
        depAndTagsPojo.setGroupId(enterpriseId);
        Map<Integer, List<SimpleNamePojo>> tagByDepIdList = rpcService.getTagByDepIdList(depAndTagsPojo);
        Map<Integer, String> deptTagNameMap = new HashMap<>();
        for (Map.Entry<Integer, List<SimpleNamePojo>> entry : tagByDepIdList.entrySet()) {
            Integer key = entry.getKey();
            String tagNames = entry.getValue().stream().map(SimpleNamePojo::getName).collect(Collectors.joining(","));
            deptTagNameMap.put(key, tagNames);
        }

        List<Integer> depList = new ArrayList<>(userDepNameMap.keySet());
        //筛选摄像头类型
        List<String> deviceTypeList = new ArrayList<>();
        if (StringUtils.isNotEmpty(deviceTypes)) {
            String[] split = deviceTypes.split(",");
            deviceTypeList = Arrays.asList(split);
        }
        // This query passes no dType exclusion; the loop below applies the deviceType, devType and
        // creation-date filters used by the other record reports.
        List<DeviceStatus> userDeviceStatus = deviceStatusService.getUserDeviceStatus(userId, enterpriseId, depList);
        Map<Integer, DeviceStatus> userDeviceStatusMap = new HashMap<>();
        for (DeviceStatus deviceStatus : userDeviceStatus) {
            Integer dType = deviceStatus.getDType();
            String deviceType = deviceStatus.getDeviceType();
            //首先筛选类型
            if (Util.isNotEmpty(deviceTypeList) && !deviceTypeList.contains(deviceType)) {
                continue;
            }
            //筛选设备类型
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
                }
            }
            LocalDateTime createTime = deviceStatus.getCreateTime();
            if (createTime == null) {
                continue;
            }
            //过滤掉创建时间晚于查询日期的设备
            if (createTime.toLocalDate().compareTo(parse) > 0) {
                continue;
            }
            userDeviceStatusMap.put(deviceStatus.getId(), deviceStatus);
        }

        // type 1 asks for offline rows (0), type 2 for online rows (1), and any other value for
        // both.
        Integer onlineFlag = null;
        if (type == 1) {
            onlineFlag = 0;
        }
        if (type == 2) {
            onlineFlag = 1;
        }
        //从设备状态记录表中获取在线离线信息
        List<DeviceRecordVo> depDeviceStatusVoListFromDeviceStatusRecord = getDepDeviceStatusVoListFromDeviceStatusRecordV2(userId, parse, depList, enterpriseId, userDeviceStatusMap, userDepNameMapNew, onlineFlag, locale);
        int size = depDeviceStatusVoListFromDeviceStatusRecord.size();

        PageModel<DeviceRecordVo> result = new PageModel<>();
        List<DeviceRecordVo> list = new ArrayList<>(pageNum);
        // total counts every matching row; only the page gets organisation paths and tag names.
        list = ListUtil.subList(depDeviceStatusVoListFromDeviceStatusRecord, pageNum, pageSize);

        result.setTotal(size);
        result.setPageNumber(pageNum);
        result.setPageSize(pageSize);
        result.setData(list);
        //设备列表中的部门名称重新获取
        List<Integer> shopIdList = list.stream().filter(recordVo-> recordVo.getMenDianId()!=null).map(recordVo -> recordVo.getMenDianId()).collect(Collectors.toList());
        List<SimplePojo> pojoList = departmentFacade.getDepPathById(enterpriseId, shopIdList,locale);
        if (Util.isNotEmpty(pojoList)) {
            for (DeviceRecordVo deviceRecordVo : list) {
                for (SimplePojo simplePojo : pojoList) {
                    if(deviceRecordVo.getMenDianId()!=null){
                        if (deviceRecordVo.getMenDianId().compareTo(simplePojo.getId()) == 0) {
                            deviceRecordVo.setOrgName(simplePojo.getName());
                            break;
                        }
                    }
                }
            }
        }

        // Tag names are set on the page rows after paging, from the map built before the device
        // query.
        for (DeviceRecordVo recordVo : result.getData()) {
            Integer menDianId = recordVo.getMenDianId();
            recordVo.setTagNames(deptTagNameMap.get(menDianId));
        }

        return result;
    }

    /**
     * Splits ids into chunks of 1000 with Guava Lists.partition and runs one mapper query per
     * chunk, concatenating the results; e.g. 2500 ids give three queries of 1000, 1000 and 500
     * ids. Null or empty input returns an empty list.
     */
    @Override
    public List<DeviceOnlineCountDto> getOnlineCountInTimesGroupByDeviceId(String startTime, String endTime, List<Integer> deviceIdList) {
        if (CollectionUtils.isNotEmpty(deviceIdList)) {
            List<List<Integer>> split = Lists.partition(deviceIdList, 1000);
            List<DeviceOnlineCountDto> resultList = new ArrayList<>();
            for (List<Integer> deviceIds : split) {
                String deviceIdsStr = "";
                for (Integer item : deviceIds) {
                    // Same comma-prefix build as getDeviceStatusRecordNumByRecordTime, giving
                    // (id1,...,idN) for each chunk.
                    deviceIdsStr = deviceIdsStr + "," + item;
                }
                if (org.apache.commons.lang3.StringUtils.isNotEmpty(deviceIdsStr)) {
                    deviceIdsStr = "(" + deviceIdsStr.substring(1) + ")";
                }
                List<DeviceOnlineCountDto> onlineCountInTimesGroupByDeviceId = deviceStatusRecordMapper.getOnlineCountInTimesGroupByDeviceId(startTime, endTime, deviceIdsStr);
                if(CollectionUtils.isNotEmpty(onlineCountInTimesGroupByDeviceId)){
                    resultList.addAll(onlineCountInTimesGroupByDeviceId);
                }
            }
           return resultList;
        }
        return Lists.newArrayList();
    }

}
