/*
 * Builds a paged report of people-flow re-identification settings for the devices a user may see,
 * caching each finished page in Redis for 30 minutes. A request first looks up its cache key. On a
 * miss it resolves the user's departments through the privilege API, loads the devices of those
 * departments and keeps those whose capability flag is set. It then loads their platforms and asks
 * each whitelisted model's platform for its settings through DeviceFlowReidConfigReportAcl. The
 * rows are turned into localized view objects, sorted, cut to the requested page and cached.
 */
package com.teldatro.device.modules.reportpfconfig;

import cn.hutool.core.collection.ListUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.modules.platform.mysql.Platforms;
import com.teldatro.device.modules.platform.mysql.PlatformsMapper;
import com.teldatro.device.modules.reportpfconfig.devicereport.DeviceFlowReidConfigReportAcl;
import com.teldatro.device.modules.reportpfconfig.vo.DeviceFlowReidConfigReportInParamMo;
import com.teldatro.device.modules.reportpfconfig.vo.DeviceFlowReidConfigReportOutParamVo;
import com.teldatro.device.platform.api.UserDepartmentPrivilegeFacade;
import com.teldatro.device.platform.api.UserRoleFacade;
import com.teldatro.device.platform.api.UsersFacade;
import com.teldatro.module.shared.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;

import jakarta.annotation.Resource;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.DigestUtils;

@Service("reportDeviceConfig")
public class ReportDeviceConfigServiceImpl implements ReportDeviceConfigService {

    private final static Logger log = LoggerFactory.getLogger(ReportDeviceConfigServiceImpl.class);

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Autowired
    private PlatformsMapper platformsMapper;

    @Autowired
    private UserDepPrivilegeApi userDepPrivilegeApi;

    @Resource(name = "deviceStringRedisTemplate")
    private StringRedisTemplate deviceRedisTemplate;

    @Resource
    private UsersFacade usersService;
    @Resource
    private UserRoleFacade userRoleService;
    @Resource
    private UserDepartmentPrivilegeFacade userDepartmentPrivilegeService;

    @Resource
    private MessageSource messageSource;

    @Override
    public BaseResult getDeviceFlowReidConfigReport(DeviceFlowReidConfigReportInParamMo inParam, Integer groupId, Integer userId) {
        //分页
        Page<DeviceFlowReidConfigReportOutParamVo> page = new Page<>(inParam.getPageNumber().intValue(), inParam.getPageSize().intValue());
        // Without a locale the Chinese message texts are used, and the locale is part of the cache
        // key.
        Locale locale = inParam.getLocale() == null ? Locale.CHINESE : inParam.getLocale();
        // The key text holds the whole request as JSON plus group, user and language tag, so a
        // change in any filter, sort or page number gives its own cache entry.
        String param = "getDeviceFlowReidConfigReport {%s, %s, %s, %s}".formatted(JSONObject.toJSON(inParam), groupId, userId, locale.toLanguageTag());
        // MD5 shortens the key text to a fixed 32-character hex string.
        String redisKey = DigestUtils.md5DigestAsHex(param.getBytes(StandardCharsets.UTF_8));
        String string = deviceRedisTemplate.opsForValue().get(redisKey);
        //先判断redis是否有结果，有的话直接返回
        if (StringUtils.isNotEmpty(string)) {
            try {
                // The cached JSON is read back into a raw Page, so its records are parsed without
                // their element type.
                page = JSONObject.parseObject(string, Page.class);
                return BaseResult.success(page);
            } catch (Exception e) {
                log.error("getDeviceFlowReidConfigReportRedisConvert error: {}", e);
                // A cache entry that cannot be parsed gives the empty page; the report is not
                // rebuilt.
                return BaseResult.success(page);
            }
        }
        //根据用户组织结构信息查询部门id集合
        List<DepartmentOrgMo> depIdsByOrganizeIds = getDepIdsByOrganizeIds(groupId, inParam.getOrganizeIds(), userId);
        //depIdsByOrganizeIds是否为空
        if (CollectionUtils.isEmpty(depIdsByOrganizeIds)) {
            return BaseResult.success(page);
        }

        List<Integer> depIds = depIdsByOrganizeIds.stream().map(DepartmentOrgMo::getDepId).collect(Collectors.toList());
        //根据部门id查询设备信息
        List<DeviceStatus> deviceStatuses = getDeviceFlowReidConfigReportDeviceList(depIds, inParam);
        //deviceStatuses是否为空
        if (CollectionUtils.isEmpty(deviceStatuses)) {
            return BaseResult.success(page);
        }
        //根据条件查询有效设备
        List<DeviceStatus> deviceStatusList = deviceStatuses.stream().filter(a ->
                a.getDType() != null && 52 == a.getDType() && a.getExtendCapacity() != null && a.getExtendCapacity().length() > 34 && a.getExtendCapacity().charAt(34) == '1'
                        || a.getDType() != null && a.getDType() == 20 && a.getExtendCapacity() != null && a.getExtendCapacity().length() > 63 && a.getExtendCapacity().charAt(63) == '1'
        ).collect(Collectors.toList());
        // The filter above keeps dType 52 rows with '1' at index 34 of extendCapacity, and dType
        // 20 rows whose extendCapacity has at least 64 characters with '1' at index 63. A null
        // value is skipped in both branches. Because &&
        // binds tighter than ||, each branch checks dType for null on its own.
        if (CollectionUtils.isEmpty(deviceStatusList)) {
            return BaseResult.success(page);
        }

        //过滤出平台id
        List<Integer> getPlatformIds = deviceStatusList.stream().map(DeviceStatus::getPlatformId).collect(Collectors.toList());

        //查询平台
        Map<Integer, Platforms> integerPlatformsMap = getDeviceFlowReidConfigReportPlatformsList(getPlatformIds);
        //初始化返回参数
        List<DeviceFlowReidConfigReportOutParamVo> vos = new ArrayList<>();
        //将depIdsByOrganizeIds转换为map
        Map<Integer, DepartmentOrgMo> collect = depIdsByOrganizeIds.stream().collect(Collectors.toMap(DepartmentOrgMo::getDepId, // key: 部门ID
                Function.identity()));
        //处理过滤到的最终设备
        vos = processDeviceFlowReidConfigReport(deviceStatusList, integerPlatformsMap, vos, collect, inParam, locale);
        // Hutool's ListUtil.page counts pages from zero, hence the minus one: page 2 with size 10
        // over 25 rows returns rows 10 to 19.
        List<DeviceFlowReidConfigReportOutParamVo> rankVos = ListUtil.page(inParam.getPageNumber().intValue() - 1, inParam.getPageSize(), vos);
        //设置分页内容
        page.setRecords(rankVos);
        //设置总记录数
        page.setTotal(vos.size());
        // Only a fully built report is cached; none of the early empty results are stored, so they
        // are checked again on the next request.
        deviceRedisTemplate.opsForValue().set(redisKey, JSONObject.toJSONString(page), 30, TimeUnit.MINUTES);
        return BaseResult.success(page);
    }

    /**
     * 查询平台
     *
     * @param getPlatformIds 平台id集合
     * @return
     */
    private Map<Integer, Platforms> getDeviceFlowReidConfigReportPlatformsList(List<Integer> getPlatformIds) {
        // Stays null when no ids are given, which is why the caller checks the map for null before
        // use.
        Map<Integer, Platforms> integerPlatformsMap = null;
        if (!CollectionUtils.isEmpty(getPlatformIds)) {
            // Only id, upgrade server and port are read, from platforms not marked deleted; a
            // platform id that matches nothing has no map entry, and its devices are skipped
            // later.
            List<Platforms> platformsList = platformsMapper.selectList(new LambdaQueryWrapper<Platforms>()
                    .select(Platforms::getId, Platforms::getUpgradeServer, Platforms::getUpgradePort)
                    .in(Platforms::getId, getPlatformIds)
                    .eq(Platforms::getIsDel, 0));
            // toMap throws if the query returns the same id twice.
            integerPlatformsMap = platformsList.stream().collect(Collectors.toMap(Platforms::getId, Function.identity()));
        }
        return integerPlatformsMap;
    }


    /**
     * 查询设备
     *
     * @param depIds
     * @param inParam
     * @return
     */
    private List<DeviceStatus> getDeviceFlowReidConfigReportDeviceList(List<Integer> depIds, DeviceFlowReidConfigReportInParamMo inParam) {
        // An empty department list returns at once without querying the database.
        if (CollectionUtils.isEmpty(depIds)) {
            return new ArrayList<>();
        }
        // Only the listed columns are selected, so every other DeviceStatus field of the result is
        // null.
        LambdaQueryWrapper<DeviceStatus> eq = new LambdaQueryWrapper<DeviceStatus>()
                .select(DeviceStatus::getDeviceName, DeviceStatus::getExtendCapacity, DeviceStatus::getMac,
                        DeviceStatus::getDeviceType, DeviceStatus::getPlatformId, DeviceStatus::getDepId, DeviceStatus::getDType)
                .in(DeviceStatus::getDepId, depIds);
        if (StringUtils.isNotEmpty(inParam.getDeviceTypes())) {
            // The types are split on commas without trimming, so "A,B" matches A and B, while "A,
            // B" looks for " B" with a leading space.
            eq.in(DeviceStatus::getDeviceType, Arrays.asList(inParam.getDeviceTypes().split(",")));
        }
        // Deleted devices, those with isDelete other than 0, are excluded last, after the optional
        // type filter.
        List<DeviceStatus> deviceStatuses = deviceStatusMapper.selectList(eq.eq(DeviceStatus::getIsDelete, 0));
        return deviceStatuses;
    }


    /**
     * 处理过滤到的最终设备
     *
     * @param deviceStatusList   设备集合
     * @param integerPlatformsMap 平台集合
     * @param vos                返回的vo
     * @param inParam
     * @return
     */
    private List<DeviceFlowReidConfigReportOutParamVo> processDeviceFlowReidConfigReport(List<DeviceStatus> deviceStatusList,
                                                                                         Map<Integer, Platforms> integerPlatformsMap,
                                                                                         List<DeviceFlowReidConfigReportOutParamVo> vos,
                                                                                         Map<Integer, DepartmentOrgMo> departmentOrgMoMap,
                                                                                         DeviceFlowReidConfigReportInParamMo inParam, Locale locale) {

        for (DeviceStatus deviceStatus : deviceStatusList) {
            String deviceType = deviceStatus.getDeviceType();
            // Only these device models are reported: "PC8-C" must match exactly, the others ignore
            // case.
            if ((StringUtils.equals("PC8-C", deviceType) || StringUtils.equalsIgnoreCase("PC8-C Plus", deviceType)
                    || StringUtils.equalsIgnoreCase("PC8-C Plus Ver.B", deviceType)
                    || StringUtils.equalsIgnoreCase("PC8-C Plus(W)", deviceType) ||
                    StringUtils.equalsIgnoreCase("Dolphin1-A", deviceType) || StringUtils.equalsIgnoreCase("Dolphin1-A Pro", deviceType)
                    || StringUtils.equalsIgnoreCase("Dolphin1-A-16CH", deviceType) || StringUtils.equalsIgnoreCase("Dolphin1-A-32CH", deviceType)) && integerPlatformsMap != null) {

                // Devices whose platform was not loaded are left out of the report.
                if (integerPlatformsMap.containsKey(deviceStatus.getPlatformId()) && integerPlatformsMap.get(deviceStatus.getPlatformId()) != null) {
                    // The settings can only be fetched when the platform has both an upgrade
                    // server and a port.
                    if (integerPlatformsMap.get(deviceStatus.getPlatformId()) != null && integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradeServer() != null && integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradePort() != null) {
                        // The request is addressed to the platform's upgrade server and port and
                        // names the device by mac and model.
                        DeviceFlowReidConfigReportAcl.PlatformReidConfigInParam platformReidConfigInParam = new DeviceFlowReidConfigReportAcl.PlatformReidConfigInParam(integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradeServer(),
                                integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradePort(), deviceStatus.getMac(), deviceType);
                        // data may be null, and every output field then falls back to "-" or "--".
                        // Otherwise the employee times are zero-padded, so 9:5 to 18:30 gives
                        // 09:05-18:30. allDayMerging pads only the minute, so 23 and 5 show as 23:05.
                        DeviceFlowReidConfigReportAcl.PlatformReidConfigOutParam data = DeviceFlowReidConfigReportAcl.getDeviceFlowReidConfigReport(platformReidConfigInParam);

                        //默认数据处理
                        String getEmployeeTrackThreshold = (data == null) ? "--" : data.getEmployeeTrackThreshold() == null ? "--" : data.getEmployeeTrackThreshold() + "";
                        // The threshold is divided by 60*1000, so 300000 counts as 5 minutes; a
                        // missing value shows as "-- min" with a space, unlike the computed case.
                        String getEmployeeTimeThreshold = (data == null) ? "--" : data.getEmployeeTimeThreshold() == null ? "-- min" : data.getEmployeeTimeThreshold() / (60*1000) + "min";

                        //返回数据处理
                        DeviceFlowReidConfigReportOutParamVo deviceFlowReidConfigReportOutParamVo = new DeviceFlowReidConfigReportOutParamVo.Builder()
                                //门店
                                .depName(departmentOrgMoMap != null && departmentOrgMoMap.get(deviceStatus.getDepId()) != null ? departmentOrgMoMap.get(deviceStatus.getDepId()).getName() : "")
                                //设备名称
                                .deviceName(deviceStatus.getDeviceName())
                                //设备类型
                                .deviceType(deviceStatus.getDeviceType())
                                //设备mac
                                .mac(deviceStatus.getMac())
                                //全天合并
                                .allDayMerging(data == null ? "-" : data.getDayReidEndHour() + ":" + (data.getDayReidEndMinute() >= 10 ? data.getDayReidEndMinute() : ("0" + data.getDayReidEndMinute())))
                                //进出店去重
                                .enableStorePasserbyStr(data == null ? "-" : (data.getEnableStorePasserby() ? messageSource.getMessage("device.enum.quchong", null, locale) : messageSource.getMessage("device.enum.nquchong", null, locale)))
                                //员工屏蔽等级
                                .employeeCompareLevelStr(data == null ? "-" : data.getEmployeeCompareLevel() + "")
                                //员工轨迹屏蔽
                                .employeeTimeMarkEnable(data == null ? false : data.getEmployeeTimeMarkEnable())
                                .employeeTimeMarkTime(data == null ? "-" : (data != null && !data.getEmployeeTimeMarkEnable() ? messageSource.getMessage("device.enum.weikaiqi", null, locale) : (data.getEmployeeBeginHour() >= 10 ? data.getEmployeeBeginHour() : ("0" + data.getEmployeeBeginHour())) + ":" + (data.getEmployeeBeginMinute() >= 10 ? data.getEmployeeBeginMinute() : ("0" + data.getEmployeeBeginMinute())) + "-" + (data.getEmployeeEndHour() >= 10 ? data.getEmployeeEndHour() : ("0" + data.getEmployeeEndHour())) + ":" + (data.getEmployeeEndMinute() >= 10 ? data.getEmployeeEndMinute() : ("0" + data.getEmployeeEndMinute()))))
                                //员工轨迹屏蔽时间
                                .employeeTrackTimeThresholdStr(data == null ? "--" : getEmployeeTrackThreshold + ";" + getEmployeeTimeThreshold).build();
                        //轨迹配置
                        vos.add(deviceFlowReidConfigReportOutParamVo);
                    }
                }
            }
        }

        //设置排序
        vos = processDeviceFlowReidConfigReportSort(vos, inParam.getSort());
        return vos;
    }

    /**
     * 排序
     *
     * @param vos
     * @param sort
     * @return
     */
    private List<DeviceFlowReidConfigReportOutParamVo> processDeviceFlowReidConfigReportSort(List<DeviceFlowReidConfigReportOutParamVo> vos, Integer sort) {
        // A null sort keeps the device order, like any other value. Cases 1 and 2 compare
        // the localized dedup labels, so the order depends on the locale. Cases 3 and 4 compare
        // levels as numbers, with "-" first. Any other value keeps the device order.
        switch (sort == null ? 0 : sort) {
            case 1:
                //去重排序升序
                vos.sort((a, b) -> a.getEnableStorePasserbyStr().compareTo(b.getEnableStorePasserbyStr()));
                break;
            case 2:
                //去重排序降序
                vos.sort((a, b) -> b.getEnableStorePasserbyStr().compareTo(a.getEnableStorePasserbyStr()));
                break;
            case 3:
                //员工屏蔽等级升序
                vos.sort((a, b) -> Double.compare(compareLevelOf(a), compareLevelOf(b)));
                break;
            case 4:
                //员工屏蔽等级降序
                vos.sort((a, b) -> Double.compare(compareLevelOf(b), compareLevelOf(a)));
            default:
                break;
        }
        return vos;
    }

    /**
     * Parses the level label as a number; any label that is not a number yields negative infinity,
     * so such rows sort below every real level.
     */
    private static double compareLevelOf(DeviceFlowReidConfigReportOutParamVo vo) {
        return NumberUtils.toDouble(vo.getEmployeeCompareLevelStr(), Double.NEGATIVE_INFINITY);
    }

    /**
     * 根据用户组织结构信息查询部门id集合
     *
     * @param groupId
     * @param organizeIds
     * @param userId
     * @return
     */
    private List<DepartmentOrgMo> getDepIdsByOrganizeIds(Integer groupId, String organizeIds, Integer userId) {
        try {
            DepIdsAndUserMo mo = new DepIdsAndUserMo();
            // Organize ids are split on commas; when none are given the list stays unset.
            if (StringUtils.isNotEmpty(organizeIds)) {
                mo.setOrganizeIdList(Arrays.asList(organizeIds.split(",")));
            }
            mo.setUserGroupId(groupId);
            mo.setUserId(userId);

            com.teldatro.organize.common.base.BaseResult<List<DepartmentOrgMo>> userPrivilegeDepByOrganizeIds = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(mo);
            // A call without error returns its data as is; a null list is treated as empty by the
            // caller's CollectionUtils.isEmpty check.
            if (!userPrivilegeDepByOrganizeIds.getIsError()) {
                return userPrivilegeDepByOrganizeIds.getData();
            }
        } catch (Exception e) {
            // Any exception is logged and gives the same empty list as an error result, so the
            // report comes back empty.
            log.error("getDeviceFlowReidConfigReport", e);
        }
        return new ArrayList<>();
    }
}
