/*
 * Declares the device operations this module offers. The operation names cover door lock state,
 * audio playback, voice and video calls, welcome and idle videos, cloud guard state, switch state,
 * human sensor rules and audio loudness. No implementation is shown, so only the signatures define
 * the contract. Most methods take an Integer deviceId, and the rest take a MAC string or request
 * objects. All but two return BaseResult; getDoorLockState and getYzsDeviceStatusByMac return
 * typed results instead.
 */
package com.teldatro.device.modules.integration.ovo.impl;

import com.teldatro.device.sdk.common.model.mo.CapAudioLoudnessMo;
import com.teldatro.device.sdk.common.model.mo.CloudWatchPlayAudioMo;
import com.teldatro.device.sdk.common.model.mo.DoorLockStateMo;
import com.teldatro.device.sdk.common.model.mo.SetHumanSensorRuleMo;
import com.teldatro.device.sdk.common.model.mo.SetIdelPlayVideoMo;
import com.teldatro.device.sdk.common.model.mo.SetWelcomeVideoMo;
import com.teldatro.device.sdk.common.model.mo.SwitchStateMo;
import com.teldatro.device.sdk.common.model.vo.GetYzsDeviceStatusByMac;
import com.teldatro.device.thirdparty.ovoIot.model.GetDoorLockStateRes;
import com.teldatro.device.thirdparty.ovoIot.model.req.CloudWatchPlayAudioReq;
import com.teldatro.module.shared.BaseResult;

import java.util.List;

import org.springframework.web.bind.annotation.RequestBody;

public interface CouldWatchService {
    GetDoorLockStateRes getDoorLockState(Integer deviceId);
    /**
     * Takes the picture, volume settings, speech text and nested audio and video play settings as
     * separate arguments, all for one deviceId.
     */
    BaseResult setDoorLockState(Integer deviceId,
                                String pic,
                                Integer setSysVolumeFlag,
                                Integer sysVolume,
                                String tts,
                                String echoText,
                                DoorLockStateMo.PlayAudio playAudio,
                                DoorLockStateMo.PlayVideo playVideo);
    BaseResult cloudWatchVoiceCall(Integer deviceId, Integer mode);
    BaseResult cloudWatchPlayAudio(Integer deviceId, CloudWatchPlayAudioReq audioReq);
    /**
     * The only operation keyed by a MAC string instead of a device ID.
     */
    GetYzsDeviceStatusByMac getYzsDeviceStatusByMac(String mac);
    BaseResult startVideoCall(Integer deviceId, String phone);
    BaseResult stopVideoCall(Integer deviceId);
    BaseResult setCloudGuardEventCB(Integer deviceId);
    BaseResult setWelcomeVideo(Integer deviceId, String welcomeVideoUrl, String welcomeVideoMd5);
    /**
     * Applies one string value, together with a list of channel IDs, for a single device.
     */
    BaseResult setCloudGuardState(Integer deviceId, String value, List<Integer> channelIdList);
    /**
     * Shares its request type with playAlarm, so one CloudWatchPlayAudioMo can feed either call.
     */
    BaseResult cloudWatchPlayAudioConvert(CloudWatchPlayAudioMo cloudWatchPlayAudioMo);
    BaseResult playAlarm(CloudWatchPlayAudioMo cloudWatchPlayAudioMo);

    /**
     * 获取智网盒子开关状态
     * @param deviceId
     */
    public BaseResult getSwitchState(Integer deviceId);

    /**
     * 设置智网盒子开关状态
     * @param switchStateMo
     */
    public BaseResult setSwitchState(SwitchStateMo switchStateMo);

    /**
     * 通过企业ID设置欢迎视频
     * @param id
     * @param url
     * @param md5
     * @param personId
     */
    public BaseResult setWelcomeVideoByEnterpriseId(Integer id, String url, String md5, Integer personId);

    /**
     * 通过部门ID集合设置欢迎视频
     * @param mo
     */
    public BaseResult setWelcomeVideoByDepId(List<SetWelcomeVideoMo> mo);

    /**
     * 设置待机视频
     * @param setIdelPlayVideoMo 待机视频参数
     */
    public BaseResult setIdelPlayVideo(SetIdelPlayVideoMo setIdelPlayVideoMo);

    /**
     * 设置人体传感器规则
     *
     * @param rule 规则参数
     * @return 是否设置成功
     */
    public BaseResult setHumanSensorRule(@RequestBody SetHumanSensorRuleMo rule);

    public BaseResult getHumanSensorRule(@RequestBody SetHumanSensorRuleMo setHumanSensorRuleMo);

    /**
     * Combines a device ID with a separate loudness request object, unlike the Mo-only setters
     * above it.
     */
    public BaseResult capAudioLoudness(Integer deviceId, CapAudioLoudnessMo capAudioLoudnessMo);
}
