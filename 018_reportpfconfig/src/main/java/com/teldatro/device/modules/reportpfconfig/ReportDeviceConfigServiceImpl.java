/*
 * Builds a paged, Redis-cached report of each permitted device's flow-reid configuration.
 * getDeviceFlowReidConfigReport first looks for a cached page keyed by a digest of the request,
 * group and user. On a miss it resolves the departments the user may see, loads their devices and
 * keeps those with the required capability flag. It then fetches each device's platform upgrade
 * server and port and asks DeviceFlowReidConfigReportAcl for that device's settings. Rows are
 * formatted, sorted and paged in memory, and the finished page is cached for 30 minutes.
 */
package com.teldatro.device.modules.reportpfconfig;

import cn.hutool.core.collection.ListUtil;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.util.DigestUtils;
import org.springframework.util.StringUtils;

@Service("reportDeviceConfig")
public class ReportDeviceConfigServiceImpl implements ReportDeviceConfigService {

    private static final Logger log = LoggerFactory.getLogger(ReportDeviceConfigServiceImpl.class);

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Autowired
    private PlatformsMapper platformsMapper;

    @Autowired
    private UserDepPrivilegeApi userDepPrivilegeApi;

    /**
     * Only the named device Redis template is used here; it both reads and writes the cached
     * report pages.
     */
    @Resource(name = "deviceStringRedisTemplate")
    private StringRedisTemplate deviceRedisTemplate;

    @Resource
    private UsersFacade usersService;

    @Resource
    private UserRoleFacade userRoleService;

    @Resource
    private UserDepartmentPrivilegeFacade userDepartmentPrivilegeService;

    @Override
    public BaseResult getDeviceFlowReidConfigReport(DeviceFlowReidConfigReportInParamMo inParam, Integer groupId, Integer userId) {

        // The page is created from the requested number and size before any lookup, so every early
        // return still reports those values with no records.
        Page<DeviceFlowReidConfigReportOutParamVo> page = new Page<>(inParam.getPageNumber(), inParam.getPageSize());
        // The cache key text holds the whole input object as JSON plus group and user, so any
        // change in filters, sort or paging gives a different key.
        String param = "getDeviceFlowReidConfigReport {%s, %s, %s}".formatted(JSONObject.toJSON(inParam), groupId, userId);
        // Hashing keeps the key a fixed 32-character hex string however large the serialized
        // request is.
        String redisKey = DigestUtils.md5DigestAsHex(param.getBytes(StandardCharsets.UTF_8));
        String string =  deviceRedisTemplate.opsForValue().get(redisKey);
        // Only a non-blank cached value counts as a hit; an empty string falls through to a full
        // recomputation.
        if (StringUtils.hasText(string)) {
            try {
                page = JSONObject.parseObject(string, Page.class);
                return BaseResult.success(page);
            } catch (Exception e) {
                // A cached value that fails to parse yields the empty page built above rather than
                // a recomputed one.
                log.error("getDeviceFlowReidConfigReportRedisConvert error: {}", e);
                return BaseResult.success(page);
            }
        } else  {
            //获取员工机构
            List<DepartmentOrgMo> depIdsByOrganizeIds = this.getDepIdsByOrganizeIds(groupId, inParam.getOrganizeIds(), userId);
            // No permitted departments, from an API error or an empty result, ends with an empty
            // page that is not written to the cache.
            if (CollectionUtils.isEmpty(depIdsByOrganizeIds)) {
                return BaseResult.success(page);
            }
            //获取员工机构、员工的所有设备
            List<Integer> depIds = depIdsByOrganizeIds.stream().map(DepartmentOrgMo::getDepId).collect(Collectors.toList());

            List<DeviceStatus> deviceStatuses = getDeviceFlowReidConfigReportDeviceList(depIds, inParam);

            // Early returns on this path skip the cache write, so empty reports are recomputed on
            // every call.
            if (CollectionUtils.isEmpty(deviceStatuses)) {
                return BaseResult.success(page);
            }
            //只保留扩展能力第35位为1的设备
            List<DeviceStatus> deviceStatusList = deviceStatuses.stream()
                    .filter(a -> a.getExtendCapacity() != null && a.getExtendCapacity().length() > 34
                            && a.getExtendCapacity().charAt(34) == ('1')).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(deviceStatusList)) {
                return BaseResult.success(page);
            }
            // Platform ids may repeat when several devices share a platform; the IN query returns
            // each platform once.
            List<Integer> getPlatformIds = deviceStatusList.stream().map(DeviceStatus::getPlatformId).collect(Collectors.toList());
            Map<Integer, Platforms> integerPlatformsMap = getDeviceFlowReidConfigReportPlatformsList(getPlatformIds);
            List<DeviceFlowReidConfigReportOutParamVo> vos = new ArrayList<>();
            // Collectors.toMap throws IllegalStateException if the organize API returns the same
            // depId twice.
            Map<Integer, DepartmentOrgMo> collect = depIdsByOrganizeIds.stream()
                    .collect(Collectors.toMap(DepartmentOrgMo::getDepId, Function.identity()));
            vos = processDeviceFlowReidConfigReport(deviceStatusList, integerPlatformsMap, vos, collect, inParam);
            // Hutool's page index is zero-based, hence the minus one: page 2 with size 10 takes
            // rows 10 to 19 of the sorted list.
            List<DeviceFlowReidConfigReportOutParamVo> rankVos = ListUtil.page(inParam.getPageNumber()-1, inParam.getPageSize(),vos);
            page.setRecords(rankVos);
            // The total counts every row that survived filtering and platform checks, not just the
            // rows on this page.
            page.setTotal(vos.size());
            // The cache is written only after records and total are set, so a later hit returns
            // the complete page.
            deviceRedisTemplate.opsForValue().set(redisKey, JSONObject.toJSONString(page), 30, TimeUnit.MINUTES);
        }
        return BaseResult.success(page);
    }

    /**
     * Returns null rather than an empty map when no ids are given; the row builder checks for a
     * null map before any lookup.
     */
    private Map<Integer, Platforms> getDeviceFlowReidConfigReportPlatformsList(List<Integer> getPlatformIds) {
        Map<Integer, Platforms> integerPlatformsMap = null;
        if (!CollectionUtils.isEmpty(getPlatformIds)) {
            // Only id, upgrade server and upgrade port are selected, and platforms flagged as
            // deleted are excluded.
            List<Platforms> platformsList = platformsMapper.selectList(
                    new LambdaQueryWrapper<Platforms>()
                            .select(Platforms::getId, Platforms::getUpgradeServer, Platforms::getUpgradePort)
                            .in(Platforms::getId, getPlatformIds)
                            .eq(Platforms::getIsDel, 0)
            );
            integerPlatformsMap = platformsList.stream().collect(Collectors.toMap(Platforms::getId, Function.identity()));
        }
        return integerPlatformsMap;
    }

    /**
     * Returns an empty list without querying when there are no departments, since an empty IN
     * clause cannot be queried.
     */
    private List<DeviceStatus> getDeviceFlowReidConfigReportDeviceList(List<Integer> depIds, DeviceFlowReidConfigReportInParamMo inParam) {
        if (CollectionUtils.isEmpty(depIds)) {
            return new ArrayList<>();
        }
        // The select list limits the returned columns to those the filter and the row builder
        // read; the other DeviceStatus fields come back unset.
        LambdaQueryWrapper<DeviceStatus> eq = new LambdaQueryWrapper<DeviceStatus>()
                .select(DeviceStatus::getDeviceName,
                        DeviceStatus::getExtendCapacity,
                        DeviceStatus::getMac,
                        DeviceStatus::getDeviceType,
                        DeviceStatus::getPlatformId,
                        DeviceStatus::getDepId)
                .in(DeviceStatus::getDepId, depIds)
                .eq(DeviceStatus::getDType, 52);
        // deviceTypes is a comma-separated string; "a,b" adds the condition deviceType IN
        // ('a','b'). A null or empty value applies no type filter.
        if (StringUtils.hasLength(inParam.getDeviceTypes())) {
            eq.in(DeviceStatus::getDeviceType, Arrays.asList(inParam.getDeviceTypes().split(",")));
        }
        // The isDelete condition is appended last, so it holds whether or not the type filter was
        // added.
        List<DeviceStatus> deviceStatuses = deviceStatusMapper.selectList(
                eq.eq(DeviceStatus::getIsDelete, 0)
        );
        return deviceStatuses;
    }


    /**
     * Fills the passed list in place, then returns it sorted. Devices that were skipped appear
     * neither in the rows nor in the total.
     */
    private List<DeviceFlowReidConfigReportOutParamVo> processDeviceFlowReidConfigReport(List<DeviceStatus> deviceStatusList,
                                                                                         Map<Integer, Platforms> integerPlatformsMap,
                                                                                         List<DeviceFlowReidConfigReportOutParamVo> vos,
                                                                                         Map<Integer, DepartmentOrgMo> departmentOrgMoMap,
                                                                                         DeviceFlowReidConfigReportInParamMo inParam) {
        for (DeviceStatus deviceStatus : deviceStatusList) {
            //缺少平台升级服务地址或端口的设备跳过
            if (integerPlatformsMap == null || !integerPlatformsMap.containsKey(deviceStatus.getPlatformId())
                    || integerPlatformsMap.get(deviceStatus.getPlatformId()) == null || integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradeServer() == null
                    || integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradePort() == null ) {
                continue;
            }
            // The config is fetched one device at a time, addressed by platform server, port and
            // device MAC. A null result turns every config column into a dash placeholder.
            DeviceFlowReidConfigReportAcl.PlatformReidConfigOutParam data = DeviceFlowReidConfigReportAcl.getDeviceFlowReidConfigReport
                    (new DeviceFlowReidConfigReportAcl.PlatformReidConfigInParam(integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradeServer(),
                            integerPlatformsMap.get(deviceStatus.getPlatformId()).getUpgradePort(),
                            deviceStatus.getMac()));
            // The track threshold and the time threshold fall back to their placeholders
            // separately, so a missing time threshold alone shows "-- min".
            String getEmployeeTrackThreshold = data == null ? "--" : (data.getEmployeeTrackThreshold() == null ? "--" : "" + data.getEmployeeTrackThreshold());
            // The time threshold is in milliseconds, so dividing by 60000 converts it: 300000
            // becomes "5min".
            String getEmployeeTimeThreshold = data == null ? "--" : (data.getEmployeeTimeThreshold() == null ? "-- min" : (data.getEmployeeTimeThreshold() / (1000 * 60) + "min"));

            DeviceFlowReidConfigReportOutParamVo deviceFlowReidConfigReportOutParamVo = new DeviceFlowReidConfigReportOutParamVo.Builder()
                    .depName(departmentOrgMoMap != null && departmentOrgMoMap.get(deviceStatus.getDepId()) != null ?
                            departmentOrgMoMap.get(deviceStatus.getDepId()).getName() : "")
                    .deviceName(deviceStatus.getDeviceName())
                    .deviceType(deviceStatus.getDeviceType())
                    .mac(deviceStatus.getMac())
                    .allDayMerging(data == null ? "-" : data.getDayReidEndHour() + ":" + (data.getDayReidEndMinute() >= 10 ? data.getDayReidEndMinute() : ("0" + data.getDayReidEndMinute())))
                    .enableStorePasserbyStr(data == null ? "-" : data.getEnableStorePasserby() ? "去重" : "不去重")
                    .employeeCompareLevelStr(data == null ? "-" : "" + data.getEmployeeCompareLevel())
                    .employeeTimeMarkEnable(data == null ? false : data.getEmployeeTimeMarkEnable())
                    .employeeTimeMarkTime(data == null ? "-" : data == null || data.getEmployeeTimeMarkEnable() ? String.valueOf(data.getEmployeeBeginHour() >= 10 ? data.getEmployeeBeginHour() : "0" + data.getEmployeeBeginHour()) + ":"
                            + String.valueOf(data.getEmployeeBeginMinute() >= 10 ? data.getEmployeeBeginMinute() : "0" + data.getEmployeeBeginMinute()) + "-"
                            + String.valueOf(data.getEmployeeEndHour() >= 10 ? data.getEmployeeEndHour() : "0" + data.getEmployeeEndHour()) + ":"
                            + String.valueOf(data.getEmployeeEndMinute() >= 10 ? data.getEmployeeEndMinute() : "0" + data.getEmployeeEndMinute()) : "未开启")
                    .employeeTrackTimeThresholdStr(
                            data == null ? "--" : getEmployeeTrackThreshold + ";" + getEmployeeTimeThreshold)
                    .build();
            vos.add(deviceFlowReidConfigReportOutParamVo);
        }
        vos = this.processDeviceFlowReidConfigReportSort(vos, inParam.getSort());
        return vos;
    }

    /**
     * Sorts the list in place and returns the same instance, so the caller's reference stays valid
     * either way.
     */
    private List<DeviceFlowReidConfigReportOutParamVo> processDeviceFlowReidConfigReportSort(List<DeviceFlowReidConfigReportOutParamVo> vos, Integer sort) {
        // The dedup labels compare as strings; compare levels compare as numbers, with "-" rows
        // first. Any other sort value keeps fetch order.
        switch (sort == null ? 0 : sort) {
            case 1:
                // Both label sorts assume no row has a null passerby label; the builder above
                // always sets one.
                vos.sort((a, b) -> a.getEnableStorePasserbyStr().compareTo(b.getEnableStorePasserbyStr()));
                break;
            case 2:
                vos.sort((a, b) -> b.getEnableStorePasserbyStr().compareTo(a.getEnableStorePasserbyStr()));
                break;
            case 3:
                vos.sort((a, b) -> Double.compare(compareLevelOf(a), compareLevelOf(b)));
                break;
            case 4:
                vos.sort((a, b) -> Double.compare(compareLevelOf(b), compareLevelOf(a)));
                break;
        }
        return vos;
    }

    /**
     * NumberUtils returns the fallback for null or unparsable text, so "3" gives 3.0 and "-" gives
     * negative infinity.
     */
    private static double compareLevelOf(DeviceFlowReidConfigReportOutParamVo vo) {
        return NumberUtils.toDouble(vo.getEmployeeCompareLevelStr(), Double.NEGATIVE_INFINITY);
    }

    /**
     * A null or empty organizeIds leaves the organize list unset, and the group and user are
     * passed to the privilege API alone.
     */
    private List<DepartmentOrgMo> getDepIdsByOrganizeIds(Integer groupId, String organizeIds, Integer userId) {
        try {
            DepIdsAndUserMo mo = new DepIdsAndUserMo();
            if (StringUtils.hasLength(organizeIds)) {
                mo.setOrganizeIdList(Arrays.asList(organizeIds.split(",")));
            }
            mo.setUserGroupId(groupId);
            mo.setUserId(userId);
            com.teldatro.organize.common.base.BaseResult<List<DepartmentOrgMo>> userPrivilegeDepByOrganizeIds = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(mo);
            // When the API reports an error, or its call throws, the method returns an empty list
            // and the report comes back empty.
            if (!userPrivilegeDepByOrganizeIds.getIsError()) {
                return userPrivilegeDepByOrganizeIds.getData();
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed here, so a failing privilege service yields an
            // empty report instead of an error result.
            log.error("getDeviceFlowReidConfigReport", e);
        }
        return new ArrayList<>();
    }


}
