package com.teldatro.device.thirdparty.aispeech.api;

import com.teldatro.device.thirdparty.aispeech.config.AispeechFeignConfig;
import com.teldatro.device.thirdparty.aispeech.model.common.AispeechBaseRes;
import com.teldatro.device.thirdparty.aispeech.model.common.AispeechPageRes;
import com.teldatro.device.thirdparty.aispeech.model.req.AispeechAudioListReq;
import com.teldatro.device.thirdparty.aispeech.model.req.AispeechDeviceOperateReq;
import com.teldatro.device.thirdparty.aispeech.model.req.AispeechDeviceRegisterReq;
import com.teldatro.device.thirdparty.aispeech.model.req.AispeechDeviceSnListReq;
import com.teldatro.device.thirdparty.aispeech.model.req.AispeechDeviceUpgradeVersionReq;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechAudioInfoRes;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechDeviceConfigRes;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechDeviceFlowInfoRes;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechDeviceInfoRes;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechDeviceOperateRes;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechDeviceRegisterRes;
import com.teldatro.device.thirdparty.aispeech.model.res.AispeechDeviceUpgradeVersionRes;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 爱声支持业务调用的最小 Feign 接口
 */
@FeignClient(
        name = "sdk-aispeech",
        url = "${sdk.aispeech.url:https://aistore-iot.duiopen.com}",
        configuration = AispeechFeignConfig.class
)
public interface AispeechCloudApi {

    /**
     * 获取全部设备 snCode
     */
    @GetMapping(value = "/v1/api/all/device")
    AispeechBaseRes<List<String>> getAllDevices();

    /**
     * 获取设备配置
     */
    @PostMapping(value = "/v1/api/device/config", consumes = MediaType.APPLICATION_JSON_VALUE)
    AispeechBaseRes<List<AispeechDeviceConfigRes>> getDeviceConfig(@RequestBody AispeechDeviceSnListReq request);

    /**
     * 设备操作
     */
    @PostMapping(value = "/v1/api/device/control", consumes = MediaType.APPLICATION_JSON_VALUE)
    AispeechBaseRes<AispeechDeviceOperateRes> deviceControl(@RequestBody AispeechDeviceOperateReq request);

    /**
     * 获取设备信息
     */
    @PostMapping(value = "/v1/api/device/info", consumes = MediaType.APPLICATION_JSON_VALUE)
    AispeechBaseRes<List<AispeechDeviceInfoRes>> getDeviceInfo(@RequestBody AispeechDeviceSnListReq request);

    /**
     * 获取升级版本
     */
    @PostMapping(value = "/v1/api/device/upgrade/version/", consumes = MediaType.APPLICATION_JSON_VALUE)
    AispeechBaseRes<List<AispeechDeviceUpgradeVersionRes>> getDeviceUpgradeVersion(@RequestBody AispeechDeviceUpgradeVersionReq request);

    /**
     * 设备注册
     */
    @PostMapping(value = "/v1/api/device/register", consumes = MediaType.APPLICATION_JSON_VALUE)
    AispeechBaseRes<AispeechDeviceRegisterRes> registerDevices(@RequestBody AispeechDeviceRegisterReq request);

    /**
     * 获取设备流信息
     */
    @PostMapping(value = "/v1/api/device/flow/info", consumes = MediaType.APPLICATION_JSON_VALUE)
    AispeechBaseRes<List<AispeechDeviceFlowInfoRes>> getDeviceFlowInfo(@RequestBody AispeechDeviceSnListReq request);

    /**
     * 查询上传的音频信息
     */
    @GetMapping(value = "/v1/api/list/audio")
    AispeechBaseRes<AispeechPageRes<AispeechAudioInfoRes>> listAudio(@SpringQueryMap AispeechAudioListReq request);
}
