/*
 * Declares the Feign client for the device service's /feign/device endpoints, plus one /feign/pc8
 * endpoint. It covers device lookup by id, department, group, shop area or enterprise, along with
 * online and access status, counts, saves and updates, snapshots and PTZ control. Scalar arguments
 * travel as query parameters, while id lists and model objects travel as a JSON request body, and
 * every response is a BaseResult. The client keeps no state between calls and imposes no call
 * order. Several lookups come as a single-id GET paired with an id-list POST, such as
 * getDeviceMoById with getDeviceMoByIds.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.DepIdsAndGroupIdMo;
import com.teldatro.device.cloud.common.model.mo.DepartmentsMo;
import com.teldatro.device.cloud.common.model.mo.DeviceForMobMo;
import com.teldatro.device.cloud.common.model.mo.DeviceStatusSimpleListV2Mo;
import com.teldatro.device.cloud.common.model.mo.DevicesMo;
import com.teldatro.device.cloud.common.model.mo.DevicesOnlineMo;
import com.teldatro.device.cloud.common.model.mo.SetDeviceWatchingFeignMo;
import com.teldatro.device.cloud.common.model.mo.SnapshotByHandFmo;
import com.teldatro.device.cloud.common.model.mo.UpdateDeviceThumbUrlMo;
import com.teldatro.device.cloud.common.model.mo.UserDeviceMo;
import com.teldatro.device.cloud.common.model.vo.DepVideoAiInfoFeignVo;
import com.teldatro.device.cloud.common.model.vo.DevSimpleFeignVo;
import com.teldatro.device.cloud.common.model.vo.DeviceFeignVo;
import com.teldatro.device.cloud.common.model.vo.DeviceSimple1Vo;
import com.teldatro.device.cloud.common.model.vo.DeviceSimpleVo;
import com.teldatro.device.cloud.common.model.vo.DeviceStatisticsFeignVo;
import com.teldatro.device.cloud.common.model.vo.DevicesAllInfoVo;
import com.teldatro.device.cloud.common.model.vo.DevicesVo;
import com.teldatro.device.cloud.common.model.vo.SnapshotByHandFVo;
import com.teldatro.device.cloud.common.model.vo.YingxiaoDeviceFeignVo;
import com.teldatro.device.common.response.BaseResult;
import com.teldatro.device.signalling.model.response.BooleanAndResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * No fallback is declared, so a transport or HTTP failure reaches the caller as a Feign exception
 * rather than as a BaseResult. Each path carries the service name as its own prefix.
 */
@FeignClient(value = "teldatro-device")
public interface DeviceApi {

    /**
     * Returns the DevicesVo view. getDeviceMoById below takes the same deviceId query parameter
     * but returns the DevicesMo model, so choose by the type the caller needs.
     */
    @GetMapping(value = "/teldatro-device/feign/device/getDeviceById")
    BaseResult<DevicesVo> getDeviceById(@RequestParam(value = "deviceId") Integer deviceId);

    /**
     * 根据设备信息id查询设备信息
     *
     * @param deviceInfoId
     * @return
     */
    @GetMapping(value = "/teldatro-device/feign/device/getDeviceByDeviceinfoId")
    BaseResult<DevicesVo> getDeviceByDeviceInfoId(@RequestParam(value = "deviceinfoId") Integer deviceInfoId);

    /**
     * Returns a raw BaseResult, so any payload comes back without a declared type.
     */
    @PostMapping(value = "/teldatro-device/feign/device/updateDeviceThumbUrl")
    BaseResult updateDeviceThumbUrl(@RequestBody UpdateDeviceThumbUrlMo updateDevThumbUrlMo);

    /**
     * The whole DevicesMo is sent as JSON. The same model is also the body of getDeviceMob, so a
     * field change in DevicesMo alters both requests.
     */
    @PostMapping(value = "/teldatro-device/feign/device/saveOrUpdateDevice")
    BaseResult saveOrUpdateDevice(@RequestBody DevicesMo devices);

    /**
     * 根据部门id查询设备信息
     *
     * @param depId
     * @return
     */
    @GetMapping(value = "/teldatro-device/feign/device/getDeviceByDepId")
    BaseResult<List<DevicesMo>> getDeviceByDepId(@RequestParam(value = "depId") Integer depId);

    /**
     * 根据设备信息id查询设备信息
     *
     * @return List<DevicesMo>
     * @Param deviceinfoIdList 设备信息id集合
     */
    @PostMapping(value = "/teldatro-device/feign/device/getDeviceByDeviceinfoIds")
    BaseResult<List<DevicesMo>> getDeviceByDeviceinfoIds(@RequestBody List<Integer> deviceinfoIdList);

    /**
     * depId and canAddCount both go in the query string of a GET, and the reply carries a single
     * Integer.
     */
    @GetMapping(value = "/teldatro-device/feign/device/saveDeviceIpc")
    BaseResult<Integer> saveDeviceIpc(@RequestParam(value = "depId") Integer depId, @RequestParam(value = "canAddCount") Integer canAddCount);

    @Deprecated
    @GetMapping(value = "/teldatro-device/feign/device/deleteDeviceByDeptId")
    BaseResult deleteDeviceByDeptId(@RequestParam(value = "depId") Integer deptId);

    /**
     * The result map is keyed by String, unlike the Integer-keyed count maps further down.
     * findBollDevsByDepId returns the same shape and also takes an enterpriseId query parameter,
     * not a depId.
     */
    @GetMapping(value = "/teldatro-device/feign/device/findDevs")
    BaseResult<Map<String, Integer>> findDevs(@RequestParam(value = "enterpriseId") Integer enterpriseId);


    /**
     * 获取设备bollbird数量
     * @param enterpriseId
     * @return
     */
    @GetMapping(value = "/teldatro-device/feign/device/findBollDevsByDepId")
    BaseResult<Map<String, Integer>> findBollDevsByDepId(@RequestParam(value = "enterpriseId") Integer enterpriseId);

    /**
     * 通过设备id列表获取在线状态
     *
     * @param deviceIds 设备id列表
     * @return 设备在线状态
     */
    @PostMapping(value = "/teldatro-device/feign/device/selectDeviceIdOnlineMap")
    BaseResult<Map<Integer, Boolean>> selectDeviceIdOnlineMap(@RequestBody List<Integer> deviceIds);


    /**
     * 批量通过设备id获取设备的接入方式
     *
     * @param deviceIds 设备id
     * @return 设备id与接入方式的映射
     */
    @PostMapping(value = "/teldatro-device/feign/device/selectDeviceAccessType")
    BaseResult<Map<Integer, Integer>> selectDeviceAccessType(@RequestBody List<Integer> deviceIds);

    /**
     * userId is optional, and when it is null Feign drops it from the query string. depId has no
     * required=false.
     */
    @GetMapping(value = "/teldatro-device/feign/device/findDeviceByDepIdSql")
    BaseResult<List<DevicesMo>> findDeviceByDepIdSql(@RequestParam(value = "depId") Integer depId,
                                                     @RequestParam(value = "userId", required = false) Integer userId);

    @GetMapping(value = "/teldatro-device/feign/device/findDeviceBollDevsByDepId")
    BaseResult<List<DevicesMo>> findDeviceBollDevsByDepId(@RequestParam(value = "depId") Integer depId);

    /**
     * updateHiddenDevice is a primitive boolean, so it is always sent as true or false. The
     * request body and the returned payload share the DepartmentsMo type.
     */
    @PostMapping(value = "/teldatro-device/feign/device/updateCurrentIpcCount")
    BaseResult<DepartmentsMo> updateCurrentIpcCount(@RequestBody DepartmentsMo currentCamsAndCurrentIpcMo,
                                                    @RequestParam(value = "updateHiddenDevice") boolean updateHiddenDevice);

    @GetMapping(value = "/teldatro-device/feign/device/getDeviceMoById")
    BaseResult<DevicesMo> getDeviceMoById(@RequestParam(value = "deviceId") Integer deviceId);

    @PostMapping(value = "/teldatro-device/feign/device/getDeviceMoByIds")
    BaseResult<List<DevicesMo>> getDeviceMoByIds(@RequestBody List<Integer> deviceIds);

    /**
     * The Integer-keyed maps returned here and below arrive as JSON objects with string keys, and
     * the JSON decoder turns them back into Integer keys. Lookups on the result must therefore use
     * Integer values.
     */
    @GetMapping(value = "/teldatro-device/feign/device/getDeptDevicesNum")
    BaseResult<Map<Integer, Integer>> getDeptDevicesNum(@RequestParam(value = "groupId") Integer groupId);

    @PostMapping(value = "/teldatro-device/feign/device/getDeviceSimpleList")
    BaseResult<List<DeviceSimpleVo>> getDeviceSimpleList(@RequestBody List<Integer> deviceIds);

    /**
     * deviceId, deviceCode and mac have no required=false, unlike channelId and
     * needParentInfoFlag. needParentInfoFlag also declares 0 as its default.
     */
    @GetMapping(value = "/teldatro-device/feign/device/getDeviceList")
    BaseResult<List<DeviceFeignVo>> getDeviceList(@RequestParam(value = "deviceId") Integer deviceId,
                                                  @RequestParam(value = "deviceCode") String deviceCode,
                                                  @RequestParam(value = "channelId", required = false) Integer channelId,
                                                  @RequestParam(value = "mac") String mac,
                                                  @RequestParam(value = "needParentInfoFlag", required = false, defaultValue = "0") Integer needParentInfoFlag);

    /**
     * getDeptDevicesNum, this method and getDeptDeviceNumMapByGroupId all take one groupId and
     * return an Integer-to-Integer map. Only their paths tell them apart.
     */
    @GetMapping(value = "/teldatro-device/feign/device/getDeptDeviceNumByGroupId")
    BaseResult<Map<Integer, Integer>> getDeptDeviceNumByGroupId(@RequestParam(value = "groupId") Integer groupId);

    /**
     * This method and findDevsByDepIdAndType post the same DepIdsAndGroupIdMo body to different
     * paths. Each path decides which fields of the body it reads.
     */
    @PostMapping(value = "/teldatro-device/feign/device/getDeviceByDepIdsAndName")
    BaseResult<List<DevicesMo>> getDeviceByDepIdsAndName(@RequestBody DepIdsAndGroupIdMo depIdsAndGroupIdMo);

    @PostMapping(value = "/teldatro-device/feign/device/findDevsByDepIdAndType")
    BaseResult<List<DevicesMo>> findDevsByDepIdAndType(@RequestBody DepIdsAndGroupIdMo depIdsAndGroupIdMo);

    @GetMapping(value = "/teldatro-device/feign/device/getFavorDeviceByUserDevice")
    BaseResult<List<Integer>> getFavorDeviceByUserDevice(@RequestParam(value = "userId") Integer userId);

    @PostMapping(value = "/teldatro-device/feign/device/saveUserUnauthedDevices")
    BaseResult saveUserUnauthedDevices(@RequestBody UserDeviceMo userDeviceMo);

    @PostMapping(value = "/teldatro-device/feign/device/getDeviceCanPtzMap")
    BaseResult<Map<Integer, Integer>> getDeviceCanPtzMap(@RequestBody List<Integer> ids);

    @PostMapping(value = "/teldatro-device/feign/device/getDeviceMob")
    BaseResult<DeviceForMobMo> getDeviceMob(@RequestBody DevicesMo devices);

    @PostMapping(value = "/teldatro-device/feign/device/getDeptDeviceNumMap")
    BaseResult<Map<Integer, Integer>> getDeptDeviceNumMap(@RequestBody List<Integer> depIds);

    /**
     * The body is a list named groups. getDeviceOnlineStatusNew below returns the same
     * DevicesOnlineMo list through a GET with one userId and one groupId.
     */
    @PostMapping(value = "/teldatro-device/feign/device/getDeviceOnlineStatus")
    BaseResult<List<DevicesOnlineMo>> getDeviceOnlineStatus(@RequestBody List<Integer> groups);

    @GetMapping(value = "/teldatro-device/feign/device/getDeviceOnlineStatusNew")
    BaseResult<List<DevicesOnlineMo>> getDeviceOnlineStatusNew(@RequestParam(value = "userId", required = true) Integer userId, @RequestParam(value = "groupId", required = true) Integer groupId);

    @GetMapping(value = "/teldatro-device/feign/device/findDevsByShopAreaId")
    BaseResult<List<DevicesMo>> findDevsByShopAreaId(@RequestParam(value = "shopAreaId") Integer shopAreaId);

    //获取到设备的bollbird类型
    @GetMapping(value = "/teldatro-device/feign/device/findBollDevsByShopAreaId")
    BaseResult<List<DevicesMo>> findBollDevsByShopAreaId(@RequestParam(value = "shopAreaId") Integer shopAreaId);

    //获取到设备的bollbird类型
    @PostMapping(value = "/teldatro-device/feign/device/findBollDevsByDepIds")
    BaseResult<List<DevicesMo>> findBollDevsByDepIds(@RequestBody List<Integer> depIds);

    /**
     * This method and the v2 and v3 variants below return the same DevSimpleFeignVo list. The v2
     * and v3 variants share the DeviceStatusSimpleListV2Mo body, so switching between them changes
     * only the server path.
     */
    @PostMapping(value = "/teldatro-device/feign/device/getDeviceStatusSimpleList")
    BaseResult<List<DevSimpleFeignVo>> getDeviceStatusSimpleList(@RequestBody List<Integer> deviceStatusIds);

    @PostMapping(value = "/teldatro-device/feign/device/v2/getDeviceStatusSimpleList")
    BaseResult<List<DevSimpleFeignVo>> getDeviceStatusSimpleListV2(@RequestBody DeviceStatusSimpleListV2Mo deviceIdAndGroupIdMo);

    @PostMapping(value = "/teldatro-device/feign/device/v3/getDeviceStatusSimpleList")
    BaseResult<List<DevSimpleFeignVo>> getDeviceStatusSimpleListV3(@RequestBody DeviceStatusSimpleListV2Mo deviceIdAndGroupIdMo);

    @GetMapping(value = "/teldatro-device/feign/device/setDeviceAntiShake")
    BaseResult setDeviceAntiShake(@RequestParam(value = "groupId") Integer groupId, @RequestParam(value = "time") Integer time, @RequestParam(value = "type") Integer type);

    @GetMapping(value = "/teldatro-device/feign/device/getYingxiaoDeviceInfo")
    BaseResult<YingxiaoDeviceFeignVo> getYingxiaoDeviceInfo(@RequestParam(value = "deviceId") Integer deviceId);

    /**
     * needFlashCache declares a default of 0, while groupId has none.
     */
    @GetMapping(value = "/teldatro-device/feign/device/getGroupDeviceNumMap")
    BaseResult<Map<Integer, Integer>> getGroupDeviceNumMap(@RequestParam(value = "groupId") Integer groupId,
                                                           @RequestParam(value = "needFlashCache", defaultValue = "0") Integer needFlashCache);

    /**
     * This path sits under /feign/pc8 rather than /feign/device. It combines an enterpriseId query
     * parameter with a JSON array of guid strings as the body.
     */
    @PostMapping(value = "/teldatro-device/feign/pc8/delPFlowHotspots")
    BaseResult delPFlowHotspots(@RequestParam(value = "enterpriseId") Integer enterpriseId,
                                @RequestBody List<String> guidList);

    @GetMapping(value = "/teldatro-device/feign/device/getDeptDeviceNumMapByGroupId")
    BaseResult<Map<Integer, Integer>> getDeptDeviceNumMapByGroupId(@RequestParam(value = "groupId") Integer groupId);

    /**
     * The posted list is named groupIdList even though the method name speaks of department ids.
     * The result is an Integer-keyed count map like the ones above.
     */
    @PostMapping(value = "/teldatro-device/feign/device/getDepDeviceNumByDepIdList")
    BaseResult<Map<Integer, Integer>> getDepDeviceNumByDepIdList(@RequestBody List<Integer> groupIdList);

    @PostMapping(value = "/teldatro-device/feign/device/getDevicesAllInfoByIdList")
    BaseResult<List<DevicesAllInfoVo>> getDevicesAllInfoByIdList(@RequestBody List<Integer> deviceIdList);

    /**
     * organizeId is a String while the other identifiers are Integer, and it is the only optional
     * one of the three.
     */
    @GetMapping(value = "/teldatro-device/feign/device/getDeviceStatistics")
    BaseResult<DeviceStatisticsFeignVo> getDeviceStatistics(@RequestParam(value = "userId") Integer userId,
                                                            @RequestParam(value = "enterpriseId") Integer enterpriseId,
                                                            @RequestParam(value = "organizeId", required = false) String organizeId);

    /**
     * The result groups DeviceSimple1Vo lists under Integer keys, from one posted list of ids.
     */
    @PostMapping(value = "/teldatro-device/feign/device/getDepDeviceSimpleList")
    BaseResult<Map<Integer, List<DeviceSimple1Vo>>> getDepDeviceSimpleList(@RequestBody List<Integer> depIdList);

    @GetMapping(value = "/teldatro-device/feign/device/getDeviceSnapshotType")
    BaseResult<Integer> getDeviceSnapshotType(@RequestParam(value = "deviceId") Integer deviceId);

    @GetMapping(value = "/teldatro-device/feign/device/getDepVideoAiInfoList")
    BaseResult<List<DepVideoAiInfoFeignVo>> getDepVideoAiInfoList(@RequestParam(value = "depId") Integer depId);

    /**
     * The body is an untyped Map, so key names and value types are not checked at compile time and
     * must match what the endpoint reads.
     */
    @PostMapping(value = "/teldatro-device/feign/device/snapshotNvr")
    BaseResult snapshotNvr(@RequestBody Map<String, Object> paramMap);

    @PostMapping(value = "/teldatro-device/feign/device/setDeviceWatching")
    BaseResult<BooleanAndResult> setDeviceWatching(@RequestBody SetDeviceWatchingFeignMo setStartOrStopMo);

    /**
     * Of the ten query parameters, devicesId, param1, param2, commandValue and userId have no
     * required=false. time declares a default of 3000, waitTime 30 and needSpeedUpFlag 0, while
     * presetNum and ptzStatus are optional with no default. The query name is devicesId, not the
     * deviceId used elsewhere.
     */
    @GetMapping(value = "/teldatro-device/feign/device/ptzCtrlAll")
    BaseResult ptzCtrlAll(@RequestParam(name = "devicesId") Integer devicesId, @RequestParam(name = "param1") Integer param1, @RequestParam(name = "param2") Integer param2
            , @RequestParam(name = "commandValue") Integer commandValue
            , @RequestParam(name = "time", required = false, defaultValue = "3000") Integer time
            , @RequestParam(name = "presetNum", required = false) Integer presetNum
            , @RequestParam(name = "waitTime", required = false,defaultValue = "30") Integer waitTime
            , @RequestParam(name = "ptzStatus", required = false) Integer ptzStatus
            , @RequestParam(name = "needSpeedUpFlag", required = false, defaultValue = "0") Integer needSpeedUpFlag,
                                            @RequestParam("userId") Integer userId);

    @PostMapping(value = "/teldatro-device/feign/device/getDeviceDepIdListByEnterpriseIds")
    BaseResult<List<Integer>> getDeviceDepIdListByEnterpriseIds(@RequestBody List<Integer> enterpriseIdList);

    /**
     * This POST has no body, so all three identifiers travel in the query string, and the reply is
     * a single Boolean.
     */
    @PostMapping("/teldatro-device/feign/device/checkUserDeviceAuthSpecial")
    BaseResult<Boolean> checkUserDeviceAuthSpecial(@RequestParam("userId")Integer userId,
                                                    @RequestParam("deviceDepartmentId")Integer deviceDepartmentId,
                                                    @RequestParam("deviceId")Integer deviceId);

    /**
     * Takes a typed SnapshotByHandFmo body and returns a SnapshotByHandFVo, unlike snapshotNvr
     * above, which posts an untyped Map and returns a raw BaseResult.
     */
    @PostMapping("/teldatro-device/feign/device/snapshotByHand")
    BaseResult<SnapshotByHandFVo> snapshotByHand(@RequestBody SnapshotByHandFmo snapshotByHandFmo);

}
