package com.teldatro.device.thirdparty.ezviz.api;

import com.teldatro.device.thirdparty.ezviz.model.res.AccessTokenRes;
import com.teldatro.device.thirdparty.ezviz.model.res.EzvizCameraRes;
import com.teldatro.device.thirdparty.ezviz.model.res.MetadataChannelStatusRes;
import com.teldatro.device.thirdparty.ezviz.model.res.YsOpenBaseRes;

import feign.Request;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 萤石开放平台 API
 *
 * <p>调用方可在请求中传入 {@link Request.Options} 指定超时
 */
@FeignClient(name = "sdk-ezviz", url = "${sdk.ezviz.url:https://open.ys7.com}")
public interface EzvizSdkDevicesApi {

    /**
     * 查询设备元数据通道状态
     * headers: accessToken, deviceSerial
     */
    @GetMapping(value = "/api/v3/open/device/metadata/channel/status")
    MetadataChannelStatusRes metadataChannelStatus(
            @RequestHeader("accessToken") String accessToken,
            @RequestHeader("deviceSerial") String deviceSerial,
            Request.Options options
    );

    /** 获取 DA accessToken（表单提交 appKey、appSecret） */
    @PostMapping(
            value = "/api/lapp/trust/device/v2/token/get",
            consumes = MediaType.APPLICATION_FORM_URLENCODED_VALUE
    )
    YsOpenBaseRes<AccessTokenRes> getDaAccessToken(
            @RequestParam("appKey") String appKey,
            @RequestParam("appSecret") String appSecret
    );

    /**
     * 获取相机列表（分页参数可选）
     */
    @PostMapping(value = "/api/lapp/camera/list")
    YsOpenBaseRes<List<EzvizCameraRes>> getCameraList(
            @RequestParam("accessToken") String accessToken,
            @RequestParam(value = "pageStart", required = false) Integer pageStart,
            @RequestParam(value = "pageSize", required = false) Integer pageSize,
            Request.Options options
    );

    /**
     * 设置视频清晰度等级
     * headers: accessToken, deviceSerial, localIndex
     * 返回原始响应字符串
     */
    @PostMapping(value = "/api/v3/device/setVideoLevel")
    String setVideoLevel(
            @RequestHeader("accessToken") String accessToken,
            @RequestHeader("deviceSerial") String deviceSerial,
            @RequestHeader("localIndex") String localIndex,
            @RequestParam("videoLevel") Integer videoLevel,
            Request.Options options
    );

}
