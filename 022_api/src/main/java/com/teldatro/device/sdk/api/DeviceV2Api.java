/*
 * Gives callers a generated HTTP proxy for device queries and commands on the device-manage
 * service: lookups by group, department, MAC or search criteria, PTZ moves and positions,
 * snapshots, event pushes and deletion by video ids. GET methods pass scalar ids as named query
 * parameters or headers. POST methods send one JSON body, either a request object or a bare array
 * of ids.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.AbsolPTZPostionFModel;
import com.teldatro.device.sdk.common.model.Dms2New1FVo;
import com.teldatro.device.sdk.common.model.EventOnOff;
import com.teldatro.device.sdk.common.model.mo.GetAiMainDeviceListMo;
import com.teldatro.device.sdk.common.model.mo.GetDepDeviceAndMacMapFeignMo;
import com.teldatro.device.sdk.common.model.mo.GetDepVideoListByMacsFeignMo;
import com.teldatro.device.sdk.common.model.mo.GetDeviceList1Fmo;
import com.teldatro.device.sdk.common.model.mo.GetDeviceSearchFeignMo;
import com.teldatro.device.sdk.common.model.mo.PtzFmo;
import com.teldatro.device.sdk.common.model.mo.SnapshotPanoramicFmo;
import com.teldatro.device.sdk.common.model.vo.AiMainDeviceVo;
import com.teldatro.device.sdk.common.model.vo.DeptTodoEventVo;
import com.teldatro.device.sdk.common.model.vo.DeviceForAiFvo;
import com.teldatro.device.sdk.common.model.vo.DeviceSearchFeignVo;
import com.teldatro.device.sdk.common.model.vo.DeviceStatusShareFVo;
import com.teldatro.device.sdk.common.model.vo.EnterpriseDevicesSimpleFvo;
import com.teldatro.device.sdk.common.model.vo.GetDepVideoListByMacsFeignVo;
import com.teldatro.device.sdk.common.model.vo.GroupDeviceNumFeignVo;
import com.teldatro.device.sdk.common.model.vo.SnapshotPanoramicFvo;
import com.teldatro.device.sdk.common.model.vo.VideoFeignV1Vo;
import com.teldatro.module.shared.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * This shares the teldatro-device-manage service name with the other clients. Every path carries
 * the same service prefix, which must match the server mapping.
 */
@FeignClient(name = "teldatro-device-manage")
public interface DeviceV2Api {

    /**
     * deviceId goes into the query string under that exact name, which the server must accept.
     */
    @GetMapping(value = "/teldatro-device-manage/feign/device/eventOnOff")
    BaseResult<EventOnOff> eventOnOff(@RequestParam(name = "deviceId") Integer deviceId);

    /**
     * The v1 segment lives only in the path string; the method's V1 suffix has no effect on the
     * request.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/v1/getAiMainDeviceList")
    BaseResult<List<AiMainDeviceVo>> getAiMainDeviceListV1(@RequestBody GetAiMainDeviceListMo request);


    /**
     * groupId travels as a query parameter, and like every GET here the call sends no body.
     */
    @GetMapping(value = "/teldatro-device-manage/feign/device/getEnterpriseDeviceNum")
    BaseResult<GroupDeviceNumFeignVo> getEnterpriseDeviceNum(@RequestParam("groupId") Integer groupId);

    /**
     * Matching by MACs is done by the server; the client only serializes the request object.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/getDepVideoListByMacs")
    BaseResult<List<GetDepVideoListByMacsFeignVo>> getDepVideoListByMacs(@RequestBody GetDepVideoListByMacsFeignMo request);


    @GetMapping(value = "/teldatro-device-manage/feign/device/getVideoDetailList")
    BaseResult<List<VideoFeignV1Vo>> getVideoDetailList(@RequestParam("depId") Integer depId);

    /**
     * JSON object keys arrive as strings, so decoding parses each key into an Integer, and a
     * non-numeric key makes decoding fail.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/getDepDeviceAndMacMap")
    BaseResult<Map<Integer, String>> getDepDeviceAndMacMap(@RequestBody GetDepDeviceAndMacMapFeignMo request);

    /**
     * Takes the same groupId query parameter as getEnterpriseDeviceNum but decodes a list instead
     * of a single object.
     */
    @GetMapping(value = "/teldatro-device-manage/feign/device/getEnterpriseDevicesSimple")
    BaseResult<List<EnterpriseDevicesSimpleFvo>> getEnterpriseDevicesSimple(@RequestParam("groupId") Integer groupId);

    /**
     * Posts a DeptTodoEventVo as the request body and decodes a Boolean payload.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/pushTodoMsgEvent")
    BaseResult<Boolean> pushTodoMsgEvent(@RequestBody DeptTodoEventVo request);

    /**
     * PTZ commands go as a PtzFmo JSON body, and only a Boolean comes back.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/ptz")
    BaseResult<Boolean> ptz(@RequestBody PtzFmo request);

    @PostMapping(value = "/teldatro-device-manage/feign/device/snapshotPanoramic")
    BaseResult<SnapshotPanoramicFvo> snapshotPanoramic(@RequestBody SnapshotPanoramicFmo request);


    /**
     * Only the literal path string routes the call; renaming the request class does not change it.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/getDeviceByGetDeviceList1Fmo")
    BaseResult<List<DeviceForAiFvo>> getDeviceByGetDeviceList1Fmo(@RequestBody GetDeviceList1Fmo mo);


    /**
     * Posts a bare JSON array of Long ids; the method name is singular while the path is plural,
     * and the path decides the endpoint.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/delGbDeviceListByVideoIds")
    BaseResult delGbDeviceListByVideoId(@RequestBody List<Long> request);


    /**
     * Same array body as the method above; only the path differs.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/delGbDeviceListByVideoIdsAsync")
    BaseResult delGbDeviceListByVideoIdsAsync(@RequestBody List<Long> request);



    /**
     * The body is a bare JSON array of Integer ids rather than a request object.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/getDeviceStatusShareList")
    BaseResult<List<DeviceStatusShareFVo>> getDeviceStatusShareList(@RequestBody List<Integer> request);


    @PostMapping(value = "/teldatro-device-manage/feign/device/searchDeviceList")
    BaseResult<List<DeviceSearchFeignVo>> searchDeviceList(@RequestBody GetDeviceSearchFeignMo request);

    /**
     * userId goes in an HTTP header named userId, whereas getCanAbsolPTZPostion below sends it as
     * a query parameter.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device/setAbsolPTZPostion")
    BaseResult<Dms2New1FVo> setAbsolPTZPostion(@RequestHeader("userId") Integer userId, @RequestBody AbsolPTZPostionFModel.AbsolPTZPostionSetFMo request);

    /**
     * videoId is a query parameter here, and the typed Dms2New1FVo argument lets the position
     * object decode without a cast.
     */
    @GetMapping(value = "/teldatro-device-manage/feign/device/getAbsolPTZPostion")
    BaseResult<Dms2New1FVo<AbsolPTZPostionFModel.AbsolPTZPostionGetFVo>> getAbsolPTZPostion(@RequestHeader("userId") Integer userId,
                                                                                            @RequestParam(value = "videoId") Integer videoId);


    /**
     * 通过视频id判断是否有绝对云台
     *
     * @param videoId
     * @return
     */
    @GetMapping(value = "/teldatro-device-manage/feign/device/getCanAbsolPTZPostion")
    BaseResult<Boolean> getCanAbsolPTZPostion(@RequestParam(value = "videoId") Integer videoId, @RequestParam(value = "userId")  Integer userId);

}
