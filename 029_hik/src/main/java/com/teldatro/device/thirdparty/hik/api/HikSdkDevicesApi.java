package com.teldatro.device.thirdparty.hik.api;

import com.teldatro.device.thirdparty.hik.model.req.CustomizationCameraListReq;
import com.teldatro.device.thirdparty.hik.model.req.CustomizationStoreInfoReq;
import com.teldatro.device.thirdparty.hik.model.req.CustomizationStoreInfoRes;
import com.teldatro.device.thirdparty.hik.model.req.HikAppKeyReq;
import com.teldatro.device.thirdparty.hik.model.req.HikCaptureReq;
import com.teldatro.device.thirdparty.hik.model.req.HikChannelListReq;
import com.teldatro.device.thirdparty.hik.model.req.HikDailyRecordReq;
import com.teldatro.device.thirdparty.hik.model.req.HikDeviceChannelsByDevSerialReq;
import com.teldatro.device.thirdparty.hik.model.req.HikDevicesListReq;
import com.teldatro.device.thirdparty.hik.model.req.HikGetVideoUrlReq;
import com.teldatro.device.thirdparty.hik.model.req.HikGroupsActionsChildrenLisReq;
import com.teldatro.device.thirdparty.hik.model.req.HikLSReqModel;
import com.teldatro.device.thirdparty.hik.model.req.HikRebootReq;
import com.teldatro.device.thirdparty.hik.model.res.HikBaseRes;
import com.teldatro.device.thirdparty.hik.model.res.HikCaptureRes;
import com.teldatro.device.thirdparty.hik.model.res.HikCustomizationCameraListRes;
import com.teldatro.device.thirdparty.hik.model.res.HikDailyRecordRes;
import com.teldatro.device.thirdparty.hik.model.res.HikDevice1Res;
import com.teldatro.device.thirdparty.hik.model.res.HikDeviceChannelByDevSerialRes;
import com.teldatro.device.thirdparty.hik.model.res.HikDeviceChannelRes;
import com.teldatro.device.thirdparty.hik.model.res.HikGetVideoUrlRes;
import com.teldatro.device.thirdparty.hik.model.res.HikGroupItemRes;
import com.teldatro.device.thirdparty.hik.model.res.HikPageRes;
import com.teldatro.device.thirdparty.hik.model.res.HikQueryDeviceStatusRes;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 海康平台-设备服务-设备API
 */
@FeignClient(name = "sdk-hik", contextId = "hikSdkDevicesApi", url = "${sdk.hik.url:https://api2.hik-cloud.com}")
public interface HikSdkDevicesApi {

    /**
     * 批量获取设备列表
     *
     * @param hikDevicesListReq 请求参数
     * @return 返回设备连接列表
     */
    @GetMapping("/api/v1/open/basic/devices/list")
    HikBaseRes<HikPageRes<HikDevice1Res>> getDevicesList(@SpringQueryMap @Validated HikDevicesListReq hikDevicesListReq);


    /**
     * 批量获取通道列表
     *
     * @param channelListReq 请求参数
     * @return 返回通道列表
     */
    @GetMapping("/api/v1/open/basic/channels/list")
    HikBaseRes<HikPageRes<HikDeviceChannelRes>> getChannelList(@SpringQueryMap @Validated HikChannelListReq channelListReq);


    /**
     * 通过设备序列号获取通道列表
     *
     * @param hikDeviceChannelsByDevSerialReq 请求参数
     * @return 返回通道列表
     */
    @GetMapping("/v1/customization/devices/channels/actions/listByDevSerial")
    HikBaseRes<List<HikDeviceChannelByDevSerialRes>> listByDevSerial(@SpringQueryMap @Validated HikDeviceChannelsByDevSerialReq hikDeviceChannelsByDevSerialReq);


    /**
     * 通道抓图
     *
     * @param hikCaptureReq 请求参数
     * @return 抓图操作返回
     */
    @PostMapping("/api/v1/open/basic/channels/actions/capture")
    HikBaseRes<HikCaptureRes> captur(@RequestBody @Validated HikCaptureReq hikCaptureReq);

    /**
     * 定制化通道抓图
     *
     * @param hikCaptureReq 请求参数
     * @return 抓图操作返回
     */
    @PostMapping("/v1/customization/capture")
    HikBaseRes<HikCaptureRes> customizationCaptur(@SpringQueryMap @Validated HikCaptureReq hikCaptureReq);


    /**
     * 获取视频地址
     *
     * @param getVideoUrlReq 请求参数
     * @return 视频地址
     */
    @GetMapping("/v1/carrier/wing/endpoint/video/getVideoUrl")
    HikBaseRes<HikGetVideoUrlRes> getVideoUrl(@SpringQueryMap @Validated HikGetVideoUrlReq getVideoUrlReq);

    /**
     * 录像按天统计
     *
     * @param dailyRecordReq 请求参数
     * @return 录像按天统计结果
     */
    @GetMapping("/v1/carrier/communicate/record/daily")
    HikBaseRes<HikDailyRecordRes> getDailyRecord(@SpringQueryMap @Validated HikDailyRecordReq dailyRecordReq);


    /**
     * 获取所有分组信息
     *
     * @param appKeyReq 请求参数
     * @return 响应数据
     */
    @GetMapping("/api/v1/open/basic/groups/actions/listAll")
    HikBaseRes<List<HikGroupItemRes>> getAllGroups(@SpringQueryMap HikAppKeyReq appKeyReq);


    /**
     * 获取组下分组信息
     *
     * @param groupsActionsChildrenLisReq 请求参数
     * @return 响应结果
     */
    @GetMapping("/api/v1/open/basic/groups/actions/childrenLis")
    HikBaseRes<List<HikGroupItemRes>> getGroupschildrenList(@SpringQueryMap HikGroupsActionsChildrenLisReq groupsActionsChildrenLisReq);

    /**
     * 设备重启
     *
     * @param rebootReq 请求参数
     * @return 响应结果
     */
    @PostMapping("/api/v1/open/basic/devices/actions/system/reboot")
    HikBaseRes reboot(@RequestBody @Validated HikRebootReq rebootReq);


    /**
     * 查询设备是否在线
     *
     * @param appKeyReq 请求参数，只需要 appKey
     * @return 查询设备是否在线请求响应对象
     */
    @GetMapping("/api/v1/ezviz/devices/queryDeviceStatus")
    HikBaseRes<HikQueryDeviceStatusRes> queryDeviceStatus(@SpringQueryMap HikAppKeyReq appKeyReq);


    /**
     * 查询门店、设备信息
     *
     * @param customizationStoreInfoReq 请求参数
     * @return 门店、设备信息
     */
    @GetMapping("/v1/customization/storeInfo")
    HikBaseRes<CustomizationStoreInfoRes> customizationStoreInfo(@SpringQueryMap CustomizationStoreInfoReq customizationStoreInfoReq);


    /**
     * 查询设备下的通道信息
     *
     * @param customizationCameraListReq 请求参数
     * @return 返回设备下的通道信息。
     */
    @GetMapping("/v1/customization/cameraList")
    HikBaseRes<HikCustomizationCameraListRes> customizationCameraList(@SpringQueryMap CustomizationCameraListReq customizationCameraListReq);

    /**
     * 开始云台控制
     *
     * @param channelId 通道ID
     * @param req       控制请求参数
     * @return 厂商返回的响应数据
     */
    @PostMapping("/v1/customization/channels/{channelId}/ptz/start")
    HikBaseRes customizationPtzStart(@PathVariable("channelId") String channelId,
                                     @SpringQueryMap HikLSReqModel.HikPtzStartReq req);

    /**
     * 停止云台控制
     *
     * @param channelId 通道ID
     * @param req       控制请求参数
     * @return 厂商返回的响应数据
     */
    @PostMapping("/v1/customization/channels/{channelId}/ptz/stop")
    HikBaseRes customizationPtzStop(@PathVariable("channelId") String channelId,
                                    @SpringQueryMap HikLSReqModel.HikPtzStopReq req);

    /**
     * LS-获取设备和对应通道信息列表
     *
     * @param req 请求参数
     * @return 响应结果
     */
    @GetMapping("/v1/carrier/charon/open/device/getDeviceList")
    HikBaseRes<HikLSReqModel.GetDeviceListRes> getDeviceListForLS(@SpringQueryMap HikLSReqModel.GetDeviceListReq req);

    /**
     * LS-获取通道列表
     *
     * @param getChannelsListForLSReq 请求参数
     * @return 通道列表
     */
    @GetMapping("/v1/customization/channels/list")
    HikBaseRes<List<HikLSReqModel.GetChannelsListItemForLSRes>> getChannelsListForLS(@SpringQueryMap HikLSReqModel.GetChannelsListForLSReq getChannelsListForLSReq);
}
