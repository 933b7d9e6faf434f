/*
 * Spring Cloud OpenFeign client for the "teldatro-device" service that covers device status work.
 * It handles lookups by mac and channel, by device id, by department or by tag; batch online and
 * screen on/off maps; creating, moving and deleting devices; syncing added or removed macs;
 * listing NVR children and IoT children; reading and writing the multi-ReID algorithm config; and
 * hotspot or passenger-flow updates. Feign builds the implementation at runtime, so every method
 * is one blocking HTTP call. Each call's arguments go out as query parameters or as a JSON body,
 * and the reply is decoded into BaseResult. The methods share no state and need no particular call
 * order.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.BatchUpdateDeviceHotspotMo;
import com.teldatro.device.cloud.common.model.mo.BatchUpdateDevicePassengerFlowOrHotspotMo;
import com.teldatro.device.cloud.common.model.mo.DelDeviceStaticPlayUrlMo;
import com.teldatro.device.cloud.common.model.mo.DepIdsAndTypeMo;
import com.teldatro.device.cloud.common.model.mo.DeviceStatusMo;
import com.teldatro.device.cloud.common.model.mo.DeviceStatusPojoMo;
import com.teldatro.device.cloud.common.model.mo.GetDeviceStoragesFeignMo;
import com.teldatro.device.cloud.common.model.mo.GetHasDevDepNumFeignMo;
import com.teldatro.device.cloud.common.model.mo.GetNvrChildInfoItemMo;
import com.teldatro.device.cloud.common.model.mo.GetPassFlowDeviceStatusListMo;
import com.teldatro.device.cloud.common.model.mo.MoveDeviceMo;
import com.teldatro.device.cloud.common.model.mo.QlyDeviceAddMo;
import com.teldatro.device.cloud.common.model.mo.QueryDeviceStatusForMacAndChannelIdMo;
import com.teldatro.device.cloud.common.model.mo.SetDeviceTimeMo;
import com.teldatro.device.cloud.common.model.mo.SetMultiReidCfgMo;
import com.teldatro.device.cloud.common.model.mo.SimpleMo;
import com.teldatro.device.cloud.common.model.vo.DepDeviceTypeCreateTimeVo;
import com.teldatro.device.cloud.common.model.vo.DeviceStatusVo;
import com.teldatro.device.cloud.common.model.vo.GetDeviceStoragesFeignVo;
import com.teldatro.device.cloud.common.model.vo.GetNvrChildInfoItemFeignVo;
import com.teldatro.device.cloud.common.model.vo.GetPassFlowDeviceStatusVo;
import com.teldatro.device.cloud.common.model.vo.IotChildInfoFeignVo;
import com.teldatro.device.cloud.common.model.vo.IpcSimpleFeignVo;
import com.teldatro.device.cloud.common.model.vo.OnOffVo;
import com.teldatro.device.cloud.common.model.vo.QueryDeviceStatusForMacAndChannelIdVo;
import com.teldatro.device.common.response.BaseResult;
import com.teldatro.device.signalling.model.response.Dms2New1Res;
import com.teldatro.device.signalling.model.response.SetMultiReidCfgRes;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 *
 * 设备提供的服务
 *
 *
 */
@FeignClient("teldatro-device")
public interface DeviceStatusApi {

    /**
     * 通过Mac和m_nChannel查询DeviceStatus的状态
     *
     * @param mac
     * @param channelId
     * @return
     */
    @GetMapping("/teldatro-device/feign/device-status/getDeviceStatusByMacAndChannelId")
    BaseResult<DeviceStatusVo> getDeviceStatusByMacAndChannelId(@RequestParam("mac") String mac,
                                                                @RequestParam(value = "channelId", required = false) Integer channelId);


    ///////////////////////////////////////////////////////////////////////
    //  batch
    /////////////////////////////////////////////////////////////////////

    /**
     * 根据DeviceIds获取onlineMap 在线状态/状态
     * @param deviceIds
     * @return
     */
    @PostMapping("/teldatro-device/feign/device-status/getDmsOnlineMap")
    BaseResult<Map<Integer, Integer>> getDmsOnlineMap(@RequestBody List<Integer> deviceIds);

    /**
     * 根据DeviceIds获取onOffMap 开关屏,亮屏熄屏状态
     * @param deviceIds
     * @return
     */
    @PostMapping("/teldatro-device/feign/device-status/getDmsOnOffMap")
    BaseResult<Map<Integer, OnOffVo>> getDmsOnOffMap(@RequestBody List<Integer> deviceIds);


    /**
     * 通过设备IDs获取设备的在线状态
     * @param deviceIds
     * @return
     */
    @PostMapping("getDmsOnlineMapByDeviceIds")
    BaseResult<Map<Integer, Integer>> getDmsOnlineMapByDeviceIds(@RequestBody List<Integer> deviceIds);

    /**
     * 通过企业组ID获取已经被暂时被隐藏的设备
     * @param groupId
     * @return
     */
    @GetMapping("/teldatro-device/feign/device-status/getHiddenDevicesByDepId")
    BaseResult<List<DeviceStatusPojoMo>> getHiddenDevicesByDepId(@RequestParam("depId") Integer groupId);

    /**
     * Posts the id list as the JSON body and returns the persisted DeviceStatusMo records for
     * those ids.
     */
    @PostMapping("/teldatro-device/feign/device-status/findByIds")
    BaseResult<List<DeviceStatusMo>> findByIds(@RequestBody List<Integer> ids);

    /**
     * The Java argument is named groupId but is sent as the query parameter "depId". The server
     * binds by that query name, so renaming the Java parameter alone changes nothing on the wire.
     */
    @GetMapping("/teldatro-device/feign/device-status/findDepCountDevices")
    BaseResult<List<DeviceStatusMo>> findDepCountDevices(@RequestParam("depId") Integer groupId);

    /**
     * Posts a DeviceStatusPojoMo to create a device status record. The return is a raw BaseResult,
     * so its payload is not bound to any type and callers can only act on the wrapper itself.
     */
    @PostMapping("/teldatro-device/feign/device-status/createDeviceStatus")
    BaseResult createDeviceStatus(@RequestBody DeviceStatusPojoMo deviceStatus);

    /**
     * Sends enterpriseId as a query parameter. The result map is keyed by String with Integer
     * values, unlike the batch methods above, which key by Integer device id.
     */
    @GetMapping("/teldatro-device/feign/device-status/getDevicesByType")
    BaseResult<Map<String,Integer>> getDevicesByType(@RequestParam("enterpriseId") Integer enterpriseId);


    /**
     * 根据企业id和设备类型获取该企业该类型设备id
     * @param enterpriseId
     * @param fr3
     * @return
     */
    @GetMapping("/teldatro-device/feign/device-status/findByGroupIdAndDType")
    BaseResult<List<Integer>> findByGroupIdAndDType(@RequestParam("enterpriseId") Integer enterpriseId, @RequestParam("fr3") Integer fr3);

    /**
     * 根据标签id和标签类型获取设备id和名称
     */
    @GetMapping("/teldatro-device/feign/device-status/findDeviceStatusByTagId")
    BaseResult<List<SimpleMo>> findDeviceStatusByTagId(@RequestParam("tagId") Integer tagId,
                                                       @RequestParam(value = "tagType", required = false) Integer tagType);

    /**
     * 获取设备状态
     */
    @GetMapping("/teldatro-device/feign/device-status/getDeviceStatus")
    BaseResult<List<DeviceStatusMo>> getDeviceStatus(@RequestParam("deviceId") Integer deviceId);


    /**
     * 根据设备id获取设备状态持久层信息
     *
     * @param deviceStatusId
     */
    @GetMapping("/teldatro-device/feign/device-status/findById")
    BaseResult<DeviceStatusMo> findById(@RequestParam("deviceStatusId") Integer deviceStatusId);

    /**
     * 根据部门查出隶属组的, 标签还没关联的客流设备, 返回 id 和 名称
     *
     * @param groupId
     */
    @GetMapping("/teldatro-device/feign/device-status/findPeopleCountDevicesNotInShopFlowTag")
    BaseResult<List<SimpleMo>> findPeopleCountDevicesNotInShopFlowTag(@RequestParam("depId") Integer groupId,
                                                                      @RequestParam("version") Integer version);

    /**
     * 根据dept获取类型,和对应类型的设备数量
     *
     * @param enterpriseIds
     */
    @PostMapping("/teldatro-device/feign/device-status/getDeviceCountsByDeps")
    BaseResult<Map<Integer, Integer>> getDeviceCountsByDeps(@RequestBody List<Integer> enterpriseIds);

    /**
     * Marked deprecated. It still maps a delete-by-department operation onto a GET request
     * carrying "depId", and it returns an untyped BaseResult.
     */
    @Deprecated
    @GetMapping("/teldatro-device/feign/device-status/deleteDeviceStatusByDeptId")
    BaseResult deleteDeviceStatusByDeptId(@RequestParam("depId") Integer depId);

    /**
     * Takes enterprise ids, posts them as the JSON body, and returns DeviceStatusMo records for
     * devices in those departments.
     */
    @PostMapping("/teldatro-device/feign/device-status/getDevicesInDeps")
    BaseResult<List<DeviceStatusMo>> getDevicesInDeps(@RequestBody List<Integer> enterpriseIds);

    /**
     * 获取绑定关键字的设备
     *
     * @param enterpriseId
     * @param dType
     * @return
     */
    @GetMapping("/teldatro-device/feign/device-status/getDevicesByTypeMo")
    public BaseResult<List<SimpleMo>> getDevicesByTypeMo(@RequestParam("depId") Integer enterpriseId,
                                                         @RequestParam(value = "version", required = false) Integer dType);

    /**
     * Posts a SetDeviceTimeMo. The reply is an untyped BaseResult, so no response data is decoded
     * beyond the wrapper.
     */
    @PostMapping("/teldatro-device/feign/device-status/setDeviceTimeConfig")
    BaseResult setDeviceTimeConfig(@RequestBody SetDeviceTimeMo setDeviceTimeMo);

    /**
     * Posts a MoveDeviceMo and gets a Boolean in BaseResult. Callers must check the wrapped value
     * as well as the wrapper, because the call can succeed at the HTTP level yet carry false.
     */
    @PostMapping("/teldatro-device/feign/device-status/moveDevice")
    BaseResult<Boolean> moveDevice(@RequestBody MoveDeviceMo moveDeviceMo);

    /**
     * Sends department ids and a type together in one DepIdsAndTypeMo body, instead of as query
     * parameters, and returns the matching DeviceStatusMo list.
     */
    @PostMapping("/teldatro-device/feign/device-status/findDepCountDevicesByIds")
    BaseResult<List<DeviceStatusMo>> findDepCountDevicesByIds(@RequestBody DepIdsAndTypeMo depIdsAndTypeMo);


    /**
     * 查询区域下的所有客流设备
     * @param shopAreaId
     * @param version   设备类型
     * @return
     */
    @GetMapping("/teldatro-device/feign/device-status/findPeopleCountDevicesInArea")
    BaseResult<List<DeviceStatusMo>> findPeopleCountDevicesInArea(@RequestParam("shopAreaId") Integer shopAreaId,
                                                                  @RequestParam(value = "version", required = false) Integer version);


    /**
     * All four query parameters are required on this mapping. signal and capacity are sent as
     * plain strings, with no type checking on the client side. Feign leaves any null argument out
     * of the query string.
     */
    @GetMapping("/teldatro-device/feign/device-status/ioSwitch")
    BaseResult ioSwitch(@RequestParam("userId") Integer userId, @RequestParam("deviceStatusId") Integer deviceStatusId,
                        @RequestParam("signal") String signal, @RequestParam("capacity") String capacity);

    /**
     * 用户离职分配设备
     *
     * @param userId
     * @param deptId
     * @return
     */
    @GetMapping("/teldatro-device/feign/device-status/deleteDeptDevice")
    BaseResult deleteDeptDevice(@RequestParam("userId") Integer userId, @RequestParam("depId") Integer deptId);

    /**
     * 获取设备名称
     *
     * @param deviceStatusIds
     */
    @PostMapping("/teldatro-device/feign/device-status/getDeviceName")
    BaseResult<Map<Integer, String>> getDeviceName(@RequestBody List<Integer> deviceStatusIds);



    /**
     * 根据mac和通道号删除静态流
     *
     * @param delDeviceStaticPlayUrlMo
     */
    @PostMapping("/teldatro-device/feign/device-status/delDeviceStaticPlayUrl")
    BaseResult delDeviceStaticPlayUrl(@RequestBody DelDeviceStaticPlayUrlMo delDeviceStaticPlayUrlMo);

    /**
     * 获取人流设备状态
     *
     * @param getPassFlowDeviceStatusListMo
     * @return
     */
    @PostMapping("/teldatro-device/feign/device-status/getPassFlowDeviceStatusList")
    BaseResult<List<GetPassFlowDeviceStatusVo>> getPassFlowDeviceStatusList(@RequestBody
                                                                             GetPassFlowDeviceStatusListMo getPassFlowDeviceStatusListMo);


    /**
     * 获取部门下devicetype分类首次创建时间
     *
     * @param groupIds
     * @return
     */
    @PostMapping("/teldatro-device/feign/device-status/getDeviceTypeFirstCreateTimeAndNum")
    BaseResult<Map<Integer, DepDeviceTypeCreateTimeVo>> getDeviceTypeFirstCreateTimeAndNum(@RequestBody
                                                                                            List<Integer> groupIds);

    /**
     * 通过deviceType 和mac获取DeviceStatus信息
     * @param dType
     * @param mac
     * @return
     */
    @GetMapping("/teldatro-device/feign/device-status/getDeviceStatusVoByDtypeAndMac")
    BaseResult<DeviceStatusVo> getDeviceStatusVoByDtypeAndMac(@RequestParam("dType") Integer dType,
                                                              @RequestParam("mac") String mac);



    /**
     * 获取所有已分配设备
     * @param groupId 组id
     * @param deptId 部门id
     * @param deviceType 设备类型
     * @return 设备列表
     */
    @GetMapping("/teldatro-device/feign/device-status/getDeviceStatusOnlineListByDeviceType")
    BaseResult<List<DeviceStatusVo>> getDeviceStatusOnlineListByDeviceType(@RequestParam("groupId") Integer groupId,
                                                                           @RequestParam(value = "depId", required = false) Integer deptId,
                                                                           @RequestParam("deviceType") String deviceType);



    /**
     * 同步添加设备
     * @return
     */
    @PostMapping("/teldatro-device/feign/device-status/qlyDeviceAddSync")
    BaseResult qlyDeviceAddSync(@RequestBody List<QlyDeviceAddMo> mos);


    /**
     * 同步删除设备mac
     * @return
     */
    @PostMapping("/teldatro-device/feign/device-status/qlyDeviceRemoveSync")
    BaseResult qlyDeviceRemove(@RequestBody List<String> macs);


    /**
     * 获取主iot mac对应的子iot状态
     * @return mainmac对应的list列表，列表中是 子iot的部分属性的内容
     */
    @PostMapping("/teldatro-device/feign/device-status/getIotChildStatusListByMainMacList")
    BaseResult<List<IotChildInfoFeignVo>> getIotChildStatusListByMainMacList(@RequestBody List<String> mainMacs);


    /**
     * Posts a GetHasDevDepNumFeignMo and returns a single Integer count inside BaseResult.
     */
    @PostMapping("/teldatro-device/feign/device-status/getHasDevDepNum")
    BaseResult<Integer> getHasDevDepNum(@RequestBody GetHasDevDepNumFeignMo mo);


    // 预览算法配置
    @GetMapping("/teldatro-device/feign/device-status/getMultiReidCfg")
    BaseResult<Dms2New1Res<SetMultiReidCfgRes>> getMultiReidCfg(
            @RequestParam("deviceStatusId") Integer deviceStatusId,
            @RequestParam("userId") Integer userId,
            @RequestParam(value = "selfAlgo", required = false, defaultValue = "0") Integer selfAlgo);

    /**
     * Pairs with getMultiReidCfg above, which reads the config. This call posts the new config.
     * Its Dms2New1Res is raw, without the SetMultiReidCfgRes type argument the getter uses, so the
     * nested response is not decoded into that type.
     */
    @PostMapping("/teldatro-device/feign/device-status/setMultiReidCfg")
    BaseResult<Dms2New1Res> setMultiReidCfg(@RequestBody SetMultiReidCfgMo setMultiReidCfgMo);


    /**
     * The Java argument nvrDeviceStatusId is sent as the query parameter "nvrId". It returns the
     * simplified IPC entries under that NVR.
     */
    @GetMapping("/teldatro-device/feign/device-status/getIpcListSimpleByNvrId")
    BaseResult<List<IpcSimpleFeignVo>> getIpcListSimpleByNvrId(@RequestParam("nvrId") Integer nvrDeviceStatusId);



    /**
     * @deprecated 这个接口不要再进行使用
     * @param batchUpdateDeviceHotspotMo
     * @return
     */
    @Deprecated
    @PostMapping("/teldatro-device/feign/device-status/batchUpdateDeviceHotspot")
    BaseResult batchUpdateDeviceHotspot(@RequestBody BatchUpdateDeviceHotspotMo batchUpdateDeviceHotspotMo);


    /**
     * Posts a BatchUpdateDevicePassengerFlowOrHotspotMo in one request and returns an untyped
     * BaseResult. It sits next to batchUpdateDeviceHotspot, whose own comment marks it as not to
     * be used.
     */
    @PostMapping("/teldatro-device/feign/device-status/batchUpdateDevicePassengerFlowOrHotspot")
    BaseResult batchUpdateDevicePassengerFlowOrHotspot(@RequestBody BatchUpdateDevicePassengerFlowOrHotspotMo mo);


    // 根据nvr id获取所有nvr下的ipc的id,mac,channerId,name, status tcp/sip status  信息
    @PostMapping("/teldatro-device/feign/device-status/getNvrChildInfoItemFeignVoList")
    BaseResult<List<GetNvrChildInfoItemFeignVo>> getNvrChildInfoItemFeignVoList(@RequestBody GetNvrChildInfoItemMo mo);

    /**
     * 获取设备存储
     */
    @PostMapping("/teldatro-device/feign/device-status/getDeviceStorages")
    BaseResult<List<GetDeviceStoragesFeignVo>> getDeviceStorages(@RequestBody GetDeviceStoragesFeignMo mo);

    /**
     * 获取设备状态
     */
    @PostMapping("/teldatro-device/feign/device-status/queryDeviceStatusForMacAndChannelId")
    BaseResult<List<QueryDeviceStatusForMacAndChannelIdVo>> queryDeviceStatusForMacAndChannelId(@RequestBody QueryDeviceStatusForMacAndChannelIdMo mo);


}
