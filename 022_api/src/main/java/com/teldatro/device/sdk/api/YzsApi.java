package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.mo.CapAudioLoudnessMo;
import com.teldatro.device.sdk.common.model.mo.ChangeLogoMo;
import com.teldatro.device.sdk.common.model.mo.CloudWatchPlayAudioMo;
import com.teldatro.device.sdk.common.model.mo.DoorLockStateMo;
import com.teldatro.device.sdk.common.model.mo.GetAudioVolumeFeignMo;
import com.teldatro.device.sdk.common.model.mo.SetAudioVolumeFeignMo;
import com.teldatro.device.sdk.common.model.mo.SetCloudGuardEventMo;
import com.teldatro.device.sdk.common.model.mo.SetCloudGuardStateMo;
import com.teldatro.device.sdk.common.model.mo.SetHumanSensorRuleMo;
import com.teldatro.device.sdk.common.model.mo.SetIdelPlayVideoMo;
import com.teldatro.device.sdk.common.model.mo.SetWelcomeVideoMo;
import com.teldatro.device.sdk.common.model.mo.SwitchStateMo;
import com.teldatro.device.sdk.common.model.mo.UpdateDeviceNameFeignMo;
import com.teldatro.device.sdk.common.model.vo.CloudWatchVoiceCallVo;
import com.teldatro.device.sdk.common.model.vo.GetAudioVolumeFeignVo;
import com.teldatro.device.sdk.common.model.vo.GetCloudWatchVoiceCallVo;
import com.teldatro.device.sdk.common.model.vo.SetAudioVolumeFeignVo;
import com.teldatro.device.sdk.common.model.vo.StartVideoCallVo;
import com.teldatro.device.sdk.common.model.vo.YzsDeviceFeignVo;
import com.teldatro.module.shared.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * This client has its own name and takes its url from the LOCAL_CONTROL_URL property, so
 * configuration alone can point it at a different host than the other device-manage clients. The
 * paths still carry the teldatro-device-manage prefix and must match that host's mapping. Most
 * methods return a raw BaseResult, so their payloads arrive untyped and callers must cast them.
 * Several methods share one request type, and only the path decides the operation:
 * getDoorLockState and setDoorLockState, startVideoCall and stopVideoCall, cloudWatchPlayAudio and
 * playAlarm, and setWelcomeVideo and setWelcomeVideoByEnterpriseId. setWelcomeVideoByDepId posts a
 * bare JSON array of SetWelcomeVideoMo, while the other welcome-video setters post a single
 * object. The GET methods name their query parameters explicitly, so those strings must match the
 * server.
 */
@FeignClient(name = "teldatro-device-manage-for-yzs", url = "${LOCAL_CONTROL_URL:}")
public interface YzsApi {

    /**
     * 获取部门下的设备列表
     *
     * @param depId
     * @param userId
     * @return
     */
    @GetMapping(value = "/teldatro-device-manage/feign/yzs/depDeviceList")
    BaseResult<List<YzsDeviceFeignVo>> depDeviceList(@RequestParam("depId") Integer depId, @RequestParam("userId") Integer userId);

    /**
     * This is one of the few typed results in this client, with a String payload inside
     * BaseResult.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/updateDeviceName")
    BaseResult<String> updateDeviceName(@RequestBody UpdateDeviceNameFeignMo request);


    /**
     * 获取中控的门锁状态.
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/getDoorLockState")
    BaseResult getDoorLockState(@RequestBody DoorLockStateMo request);


    /**
     * 设置中控的门锁状态.
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setDoorLockState")
    BaseResult setDoorLockState(@RequestBody DoorLockStateMo request);

    /**
     * 获取语音对讲地址和开关状态.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/getCloudWatchVoiceCall")
    BaseResult<CloudWatchVoiceCallVo> getCloudWatchVoiceCall(@RequestBody GetCloudWatchVoiceCallVo moList);

    /**
     * 室内助手流数据播放
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/cloudWatchPlayAudio")
    BaseResult cloudWatchPlayAudio(@RequestBody CloudWatchPlayAudioMo voList);

    /**
     * 开始远程视频通话
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/startVideoCall")
    BaseResult startVideoCall(@RequestBody StartVideoCallVo request);

    /**
     * 终止远程视频通话
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/stopVideoCall")
    BaseResult stopVideoCall(@RequestBody StartVideoCallVo request);

    /**
     * 获取音量
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/getAudioVolume")
    BaseResult<GetAudioVolumeFeignVo> getAudioVolume(@RequestBody GetAudioVolumeFeignMo request);

    /**
     * 设置音量
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setAudioVolume")
    BaseResult<SetAudioVolumeFeignVo> setAudioVolume(@RequestBody SetAudioVolumeFeignMo request);

    /**
     * 设置安防事件回调
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setCloudGuardEventCB")
    BaseResult setCloudGuardEventCB(@RequestBody SetCloudGuardEventMo request);

    /**
     * 设置欢迎视频
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setWelcomeVideo")
    BaseResult setWelcomeVideo(@RequestBody SetWelcomeVideoMo request);

    /**
     * 设置开启关闭安防
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setCloudGuardState")
    BaseResult setCloudGuardState(@RequestBody SetCloudGuardStateMo request);

    /**
     * 播放流数据告警
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/playAlarm")
    BaseResult playAlarm(@RequestBody CloudWatchPlayAudioMo request);

    /**
     * 根据deviceStatusId获取开关状态.
     * @param deviceStatusId
     * @return
     */
    @GetMapping(value = "/teldatro-device-manage/feign/yzs/getSwitchState")
    BaseResult getSwitchState(@RequestParam(value = "deviceStatusId") Integer deviceStatusId);

    /**
     * 根据deviceStatusId设置开关状态.
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setSwitchState")
    BaseResult setSwitchState(@RequestBody SwitchStateMo request);

    /**
     * 通过eid设置所有中控终端的欢迎视频
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setWelcomeVideoByEnterpriseId")
    BaseResult setWelcomeVideoByEnterpriseId(@RequestBody SetWelcomeVideoMo request);

    /**
     * 通过部门id批量设置所有中控终端的欢迎视频
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setWelcomeVideoByDepId")
    BaseResult setWelcomeVideoByDepId(@RequestBody  List<SetWelcomeVideoMo> request);

    /**
     * 设置空闲播放视频
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setIdelPlayVideo")
    BaseResult setIdelPlayVideo(@RequestBody SetIdelPlayVideoMo request);

    /**
     * 设置人体传感规则
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/setHumanSensorRule")
    BaseResult setHumanSensorRule(@RequestBody SetHumanSensorRuleMo request);

    /**
     * 采集音频响度
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/capAudioLoudness")
    BaseResult capAudioLoudness(@RequestBody CapAudioLoudnessMo request);

    /**
     * 修改logo
     * @param request
     * @return
     */
    @PostMapping(value = "/teldatro-device-manage/feign/yzs/changeLogo")
    BaseResult changeLogo(@RequestBody ChangeLogoMo request);
}
