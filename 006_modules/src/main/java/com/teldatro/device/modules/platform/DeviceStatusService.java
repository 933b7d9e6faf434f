/*
 * Declares the query and update operations for DeviceStatus device records. Lookups run by id,
 * department, enterprise, type, code or name, and writes cover insert, a delete-flag update,
 * renaming, adding a child device and moving devices to another enterprise. Several queries are
 * overloaded, so a caller passes only the filters it holds. A few return view objects for apps, AI
 * or paging instead of raw DeviceStatus rows.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.model.vo.DeviceAbilityVo;
import com.teldatro.device.modules.model.vo.DeviceStatusForAppVo;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.platform.api.model.ChildDeviceAddMo;
import com.teldatro.device.sdk.common.model.mo.GetDeviceList1Fmo;
import com.teldatro.device.sdk.common.model.vo.AiMainDeviceVo;
import com.teldatro.device.sdk.common.model.vo.DeviceForAiFvo;
import com.teldatro.device.sdk.common.model.vo.YzsDeviceFeignVo;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DeviceStatusService {
    List<DeviceStatus> listDevice(Integer depId);

    DeviceStatus getById(Integer id);

    /**
     * Takes and returns the same types as getDeviceStatusListByIds, so a caller can switch between
     * the two without changing the code around the call; the result still comes back as a List.
     */
    List<DeviceStatus> getDeviceStatusListByIdsAsync(List<Integer> ids);

    List<DeviceStatus> getDeviceStatusListByIds(List<Integer> ids);

    Map<Integer, String> getUserDepNameMap(Integer enterprise, Integer depId, String deviceStatusCode);

    /**
     * First of three getUserDeviceStatus overloads, and each later one adds filters: this one
     * takes only device ids, the next takes device types, status codes and terminal ids, and the
     * last also takes accounts.
     */
    List<DeviceStatus> getUserDeviceStatus(Integer enterpriseId, Integer depId, List<Integer> ids);

    List<DeviceStatus> getUserDeviceStatus(Integer enterpriseId, Integer depId, List<Integer> deviceTypes, List<String> deviceStatusCodes, List<Integer> terminalIds);

    List<DeviceStatus> getUserDeviceStatus(Integer enterprise, Integer depId, List<Integer> deviceTypes, List<String> deviceStatusCodes, List<Integer> terminalIds, List<Integer> accounts);

    /**
     * Takes both a list named depIds and a list named depId, and both are List<Integer>, so the
     * compiler will not catch swapped arguments; keep the declared order. deviceTypes is a
     * List<String> here, unlike the Integer type lists elsewhere.
     */
    List<DeviceStatus> queryDeviceStatusByDeptIdsPublic(Integer enterpriseId, List<Integer> depIds, List<String> deviceTypes, List<Integer> depId, List<Integer> ignoreDeviceIds);

    /**
     * One of four getDeviceStatusList overloads that differ only in parameter types; a call such
     * as getDeviceStatusList(null, null) fits both two-argument forms and will not compile, so
     * cast null arguments to the intended type.
     */
    List<DeviceStatus> getDeviceStatusList(Integer deptVersion, List<Integer> deviceIds, List<Integer> deptIds, List<String> deviceCodes);

    /**
     * getDeviceList
     *
     * @param queryType
     * @param enterpriseId
     * @param depId
     * @return
     */
    List<DeviceStatus> getDeviceList(@NotNull String queryType, @NotNull Integer enterpriseId, @NotNull Integer depId, Integer ignoreDeviceType);

    List<DeviceStatus> getDeviceList(@NotNull String queryType, @NotNull Integer enterpriseId, @NotNull Integer depId, Integer ignoreDeviceType, Integer deleteFlag);

    void insert(DeviceStatus device);

    void updateDelFlagById(Integer id, Integer value);

    List<YzsDeviceFeignVo> getDeviceStatusListByDepIdForYzs(Integer depId, String appKey);

    void updateDeviceName(String deviceCode, Integer enterpriseId, Integer depId);

    DeviceStatus getMainDevice(String deviceName, Integer enterpriseId);

    /**
     * Here deptVersion is a list, while getDeviceStatusList and getDeviceStatusListForApp take a
     * single Integer deptVersion.
     */
    List<DeviceStatus> getMainDmsDeviceList(@NotNull Integer enterpriseId, @NotNull List<Integer> deptVersion, String queryType, List<Integer> ignoreDeviceTypes);

    List<AiMainDeviceVo> getAiMainDeviceList(Integer enterpriseId, Integer deviceId);

    List<DeviceStatus> getDeviceListByName(@NotNull String name, @NotNull Integer enterpriseId, List<Integer> ignoreDeviceTypes);

    /**
     * Returns a Map keyed by Integer rather than a List, so at most one DeviceStatus is held per
     * key.
     */
    Map<Integer, DeviceStatus> getDeviceStatusList(List<Integer> compressHistory, String query, List<Integer> nvrDeviceAllTypesIds);

    Long getGroupDeviceNum(Integer enterpriseId);

    void deviceEnterpriseMigration(Integer enterpriseId, Integer deptVersion, Integer newEnterprise);

    List<DeviceStatus> getEnterpriseDeviceStatusList(Integer enterpriseId, Integer hotspaceId);

    List<DeviceStatus> getDepDeviceList(Integer i);

    List<DeviceStatus> getDeviceStatusListByPid(Integer id, Integer hotspaceId, Integer types);

    void addChild(ChildDeviceAddMo mo);

    List<DeviceStatus> getDeviceStatusList(Integer enterpriseId, List<Integer> deptIds);

    List<DeviceStatusForAppVo> getDeviceStatusListForApp(Integer enterpriseId, Integer enterpriseId1, Integer deptVersion, Integer deviceType);

    /**
     * 获取设备能力信息
     * @param deviceId 设备id
     * @return DeviceAbilityVo
     */
    DeviceAbilityVo getDeviceAbility(Integer deviceId);

    /**
     * Paged by a raw offset and pageSize: offset 40 with pageSize 20 asks for the third page of
     * 20. getDevicePageListForGbSwitch takes a page number instead.
     */
    List<DeviceStatus> getEnterpriseDeviceStatusList(Integer enterpriseId, Integer hotspaceId, List<Integer> deviceTypes, Integer offset, Integer pageSize);
    List<DeviceStatus> getDeviceStatusList(List<Integer> deviceIds, String deviceCode);

    /**
     * Returns a MyBatis-Plus Page, where current is the page number counting from 1, so current 3
     * with pageSize 20 covers rows 41 to 60; the Page also carries the total count.
     */
    Page<DeviceStatus> getDevicePageListForGbSwitch(Long current, Long pageSize, Integer enterpriseId, List<Integer> deptVersion, String query, List<String> typeCodes);

    /**
     * 获取可以上传日志的设备
     *
     * @return {@link List}<{@link DeviceStatus}>
     */
    List<DeviceStatus> supportLocalLog();

    List<DeviceForAiFvo> getDeviceByGetDeviceList1Fmo(GetDeviceList1Fmo mo);

    DeviceStatus getMainDeviceByDeviceId(Integer deviceId);
}
