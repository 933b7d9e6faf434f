/*
 * Drives store NVR features (door lock, voice intercom, audio playback, video calls, guard arming,
 * welcome media, switch outputs, idle video, human-sensor rules and loudness capture) by resolving
 * a DeviceStatus row and forwarding a request to NvrService. Device-control methods first pick the
 * device, either by department through getDeviceMacByDepId or by primary key through
 * DeviceStatusService.getById. They then gate the call on one character of the device's
 * extendCapacity string via supportWatch, and send a request keyed by the device MAC. A device
 * reply whose status is not "comm_success" becomes a DEVICE_ERROR exception. Media requests
 * download the file first so getAudioMD5FromUrl can checksum it, and the voice-call path also
 * fetches a playback token and opens a WebRTC channel through OvoVideoService.
 */
package com.teldatro.device.modules.integration.ovo.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.teldatro.device.cloud.api.VideoFeignService;
import com.teldatro.device.modules.integration.api.model.req.BaseVideoPlayBackReq;
import com.teldatro.device.modules.integration.api.model.res.BasePlayVideoBackRes;
import com.teldatro.device.modules.platform.DeviceStatusService;
import com.teldatro.device.modules.platform.mysql.DeviceStatus;
import com.teldatro.device.modules.platform.mysql.DeviceStatusMapper;
import com.teldatro.device.sdk.common.model.mo.CapAudioLoudnessMo;
import com.teldatro.device.sdk.common.model.mo.CloudWatchPlayAudioMo;
import com.teldatro.device.sdk.common.model.mo.DoorLockStateMo;
import com.teldatro.device.sdk.common.model.mo.SetHumanSensorRuleMo;
import com.teldatro.device.sdk.common.model.mo.SetIdelPlayVideoMo;
import com.teldatro.device.sdk.common.model.mo.SetWelcomeVideoMo;
import com.teldatro.device.sdk.common.model.mo.SwitchStateMo;
import com.teldatro.device.sdk.common.model.vo.CloudWatchVoiceCallVo;
import com.teldatro.device.sdk.common.model.vo.GetYzsDeviceStatusByMac;
import com.teldatro.device.thirdparty.ovoIot.config.OvoIotConfig;
import com.teldatro.device.thirdparty.ovoIot.model.GeneralDataStatusRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetDataSourceBaseMo;
import com.teldatro.device.thirdparty.ovoIot.model.GetDoorLockStateRes;
import com.teldatro.device.thirdparty.ovoIot.model.GetSwitchStateRes;
import com.teldatro.device.thirdparty.ovoIot.model.SetDoorLockStateRes;
import com.teldatro.device.thirdparty.ovoIot.model.StartVideoCallRes;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.mms.channel.MmsCreateChannelInfoResWebRtc;
import com.teldatro.device.thirdparty.ovoIot.model.req.CapAudioLoudnessReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.CloudWatchPlayAudioReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.DoorLockStateReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetCloudGuardEventCBReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetCloudGuardStateReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetSwitchStateReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.SetWelcomeVideoReq;
import com.teldatro.device.thirdparty.ovoIot.model.req.StartVideoCallReq;
import com.teldatro.device.thirdparty.ovoIot.model.res.GetHumanSensorRuleRes;
import com.teldatro.device.thirdparty.ovoIot.service.NvrService;
import com.teldatro.device.thirdparty.ovoIot.service.OvoVideoService;
import com.teldatro.device.thirdparty.ovoIot.util.AbilityUtil;
import com.teldatro.module.shared.BaseResult;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.sdk.api.DepartmentApi;

import jakarta.annotation.Resource;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Spring service implementing CouldWatchService; it holds no per-request state, so all device
 * context comes from the DeviceStatus rows it looks up on each call.
 */
@Service
public class CouldWatchServiceImpl implements CouldWatchService {

    private static final Logger log = LoggerFactory.getLogger(CouldWatchServiceImpl.class);

    @Autowired
    private NvrService nvrService;

    @Autowired
    private DeviceStatusMapper deviceStatusMapper;

    @Autowired
    private OvoVideoService videoService;

    @Autowired
    private OvoIotConfig ovoIotConfig;

    @Resource
    private DeviceStatusService deviceStatusService;

    @Resource
    private VideoFeignService videoFeignService;

    /**
     * Callback address sent to the NVR by setCloudGuardEventCB; the SpEL default makes it null
     * when the yzs.event-url property is absent, and null is then sent as the URL.
     */
    @Value("${yzs.event-url:#{null}}")
    private String eventUrl;

    @Resource
    private DepartmentApi departmentApi;

    /**
     * Picks one NVR row for a department from deviceStatusService.listDevice, scanning in list
     * order and returning the first hit. With nvrMac set, only a case-insensitive MAC match
     * counts. With nvrMac empty, the first row with dType 20 whose deviceType contains the fixed
     * model substring wins. Returns null for an empty list or no match, and every caller turns
     * that null into DEVICE_NOT_EXIST, except getHumanSensorRule, which returns defaults.
     */
    private DeviceStatus getDeviceMacByDepId(Integer depId, String nvrMac) {
        List<DeviceStatus> deviceStatuses = deviceStatusService.listDevice(depId);
        if (CollectionUtils.isEmpty(deviceStatuses)) {
            return null;
        }
        for (DeviceStatus deviceStatus : deviceStatuses) {
            // The MAC branch ignores dType and model, so an explicit MAC can select any device
            // type in the department.
            if (!StringUtils.isEmpty(nvrMac)) {
                //根据门店id和nvr的mac确定唯一nvr
                if (StringUtils.equalsIgnoreCase(nvrMac, deviceStatus.getMac())) {
                    return deviceStatus;
                }
            } else {
                //根据门店id取第一个Dolphin1-C型nvr
                if (deviceStatus.getDType() != null && 20 == deviceStatus.getDType() && StringUtils.containsIgnoreCase(deviceStatus.getDeviceType(), "Dolphin1-C") ) {
                    return deviceStatus;
                }
            }

        }
        return null;
    }

    /**
     * Reads the lock state of the department's default NVR, which must have capability position 84
     * set. A reply with a non-success status throws DEVICE_ERROR. A null reply passes the status
     * check and is returned to the caller as null.
     */
    @Override
    public GetDoorLockStateRes getDoorLockState(Integer depId) {

        DeviceStatus deviceStatus=getDeviceMacByDepId(depId,null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(deviceStatus.getExtendCapacity(), 84)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }

        GetDoorLockStateRes doorLockState = nvrService.getDoorLockState(deviceStatus.getMac());
        if (doorLockState!=null&&!"comm_success".equals(doorLockState.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return doorLockState;




    }

    /**
     * Sends a lock or unlock command to the NVR chosen by department and optional MAC. The request
     * is built before the capability check, but nothing is sent unless position 84 is set. Audio
     * and video attachments are added only when position 113 is also set and the caller supplied
     * them; otherwise they are silently dropped and the lock command still goes out.
     */
    @Override
    public BaseResult setDoorLockState(Integer depId, String state, Integer id, Integer unlock_duration, String direction, String nvrMac, DoorLockStateMo.PlayAudio playAudio, DoorLockStateMo.PlayVideo playVideo) {
        DeviceStatus deviceStatus=getDeviceMacByDepId(depId,nvrMac);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        DoorLockStateReq stateReq=new DoorLockStateReq();
        stateReq.setState(state);
        stateReq.setId(id);
        // Leaving unlock_duration unset on null keeps whatever default the request object carries,
        // rather than overwriting it with null.
        if (unlock_duration!=null) {
            stateReq.setUnlock_duration(unlock_duration);
        }
        stateReq.setDirection(direction);

        if (!supportWatch(deviceStatus.getExtendCapacity(), 84)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
         // Attached audio is always sent with repeat 0 and stop true, whatever the caller wanted,
         // while the caller's URL, md5, name and audio cards are copied across unchanged.
         if (supportWatch(deviceStatus.getExtendCapacity(),113)) {
             if (playAudio != null) {
                 DoorLockStateReq.PlayAudio p = new DoorLockStateReq.PlayAudio();
                 p.setUrl(playAudio.getUrl());
                 p.setMd5(playAudio.getMd5());
                 p.setName(playAudio.getName());
                 p.setAudioCards(playAudio.getAudioCards());
                 p.setRepeat(0);
                 p.setStop(true);
                 stateReq.setPlayAudio(p);
             }
             if (playVideo != null) {
                 DoorLockStateReq.PlayVideo pv = new DoorLockStateReq.PlayVideo();
                 pv.setUrl(playVideo.getUrl());
                 pv.setMd5(playVideo.getMd5());
                 pv.setName(playVideo.getName());
                 stateReq.setPlayVideo(pv);
             }

         }

        SetDoorLockStateRes doorLockState = nvrService.setDoorLockState(deviceStatus.getMac(), stateReq);
        if (doorLockState!=null&&!"comm_success".equals(doorLockState.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);


    }

    /**
     * Starts an intercom session on the department's default NVR. No capability is required to
     * proceed; positions 97 and 104 only set the two flags returned to the client, so it can
     * choose async signalling or Opus audio. The deviceId argument is not used in picking the
     * device.
     */
    @Override
    public BaseResult<CloudWatchVoiceCallVo> cloudWatchVoiceCall(Integer depId, Integer deviceId) {


        DeviceStatus deviceStatus = getDeviceMacByDepId(depId,null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }


        boolean supportASyncCloudWatchVoiceCall=false;
        if (supportWatch(deviceStatus.getExtendCapacity(), 97)){
            supportASyncCloudWatchVoiceCall=true;
        }

        boolean supportOpusVoiceCall=false;
        if (supportWatch(deviceStatus.getExtendCapacity(), 104)){
            supportOpusVoiceCall=true;
        }


       return doCloudWatchVoiceCall(deviceStatus, supportASyncCloudWatchVoiceCall,supportOpusVoiceCall);
    }

    /**
     * Builds the playback request from the device's MAC and channel, fetches a department token
     * with group type 1, opens the WebRTC channel, and copies only the public and private WSS
     * signalling addresses into the returned value object. The plain signal URL is not returned.
     */
    private BaseResult doCloudWatchVoiceCall(DeviceStatus deviceStatus, boolean supportASyncCloudWatchVoiceCall, boolean supportOpusVoiceCall) {
        BaseVideoPlayBackReq req = new BaseVideoPlayBackReq();
        req.setSerialNo(deviceStatus.getMac());
        req.setChannelId(deviceStatus.getChannelId());
        String token =getToken(deviceStatus.getGroupId(), deviceStatus.getDepId(), 1);
        // A missing token is reported as DEVICE_NOT_EXIST rather than as a token failure, so
        // callers cannot tell the two apart.
        if (token==null){
            log.info("cloudWatchVoiceCall获取企业播放token失败：{}", token);
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        BasePlayVideoBackRes<BasePlayVideoBackRes.OvoVideoBackInfo> ovoVideoBackInfoBasePlayVideoBackRes = cloudWatchVoiceCall(req, token);




        CloudWatchVoiceCallVo cloudWatchVoiceCallVo=new CloudWatchVoiceCallVo();
        cloudWatchVoiceCallVo.setWebrtcSignalWss(ovoVideoBackInfoBasePlayVideoBackRes.getOvoVideoBackInfo().getWebrtcSignalWss());
        cloudWatchVoiceCallVo.setWebrtcSignalWssPriv(ovoVideoBackInfoBasePlayVideoBackRes.getOvoVideoBackInfo().getWebrtcSignalWssPriv());
        cloudWatchVoiceCallVo.setSupportASyncCloudWatchVoiceCall(supportASyncCloudWatchVoiceCall);
        cloudWatchVoiceCallVo.setSupportOpusVoiceCall(supportOpusVoiceCall);

      return   BaseResult.success(cloudWatchVoiceCallVo);
    }

    /**
     * Builds the WebRTC data-source string for the intercom, then asks the media service to create
     * a channel for it with the token.
     */
    private BasePlayVideoBackRes<BasePlayVideoBackRes.OvoVideoBackInfo> cloudWatchVoiceCall(BaseVideoPlayBackReq req, String token) {
        String serialNo = req.getSerialNo();
        Integer channelId = req.getChannelId();
        GetDataSourceBaseMo getDataSourceBaseMo = new GetDataSourceBaseMo();
        //webrtc播放get数据源
        String realPlayWebRtcDataSource = getDataSourceBaseMo.cloudWatchVoiceCall(ovoIotConfig.getDmsProxyUrl().replace("http://","").replace("https://",""), serialNo, channelId,true,0,true);
        log.info("cloudWatchVoiceCall创建webrtc数据源：{}", realPlayWebRtcDataSource);
        //创建webrtc语音对讲通道
        MmsCreateChannelBaseRes<?> channel = videoService.createChannel( realPlayWebRtcDataSource, token);
        log.info("cloudWatchVoiceCall创建webrtc通道返回：{}", channel);
        MmsCreateChannelInfoResWebRtc channelinfo = channel.getChannelinfoWebRtc();
        // A reply without WebRTC channel info means channel creation failed; the media server's
        // errno is carried in the thrown MMS_ERROR_COMMON.
        if (channelinfo == null) {
            throw new CommonException(ExceptionEnum.MMS_ERROR_COMMON, channel.getErrno());
        }
        String webrtcSignalUrl = channelinfo.getWebrtcSignalUrl();
        String webrtcSignalWss = channelinfo.getWebrtcSignalWss();
        String webrtcSignalWssPriv = channelinfo.getWebrtcSignalWssPriv();
        //统一返回结构
        return BasePlayVideoBackRes.createOvoWebRtcVideo(webrtcSignalUrl, webrtcSignalWss, webrtcSignalWssPriv, null);

    }

    /**
     * Forwards an already-built play-audio request to the department's default NVR when capability
     * position 86 is set. cloudWatchPlayAudioConvert and playAlarm both end here, so the device
     * choice and capability check apply to them as well.
     */
    @Override
    public BaseResult cloudWatchPlayAudio(Integer depId, CloudWatchPlayAudioReq req) {
        DeviceStatus deviceStatus = getDeviceMacByDepId(depId,null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(deviceStatus.getExtendCapacity(), 86)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }

        GeneralDataStatusRes generalDataStatusRes = nvrService.cloudWatchPlayAudio(deviceStatus.getMac(), req);
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);


    }

    /**
     * Looks up a non-deleted row with dType 240 by exact MAC and fills the view from the first
     * match. If nothing matches, an empty view object is returned rather than null or an error. A
     * failing department lookup is logged and leaves only depName unset.
     */
    @Override
    public GetYzsDeviceStatusByMac getYzsDeviceStatusByMac(String mac) {
        GetYzsDeviceStatusByMac deviceStatusByMac=new GetYzsDeviceStatusByMac();
        LambdaQueryWrapper<DeviceStatus> eq = new LambdaQueryWrapper<DeviceStatus>()
                .eq(DeviceStatus::getIsDelete, 0)
                .eq(DeviceStatus::getMac, mac)
                .eq(DeviceStatus::getDType, 240);
        List<DeviceStatus> deviceStatuses = deviceStatusMapper.selectList(eq);
        // The size check repeats what isEmpty already guarantees; either way, when several rows
        // share the MAC, only the first returned by the query is used.
        if (!CollectionUtils.isEmpty(deviceStatuses)&&deviceStatuses.size()>0){
            DeviceStatus deviceStatus = deviceStatuses.get(0);
            try {
                com.teldatro.organize.common.base.BaseResult<DepartmentPojo> departmentById = departmentApi.getDepartmentById(deviceStatus.getDepId());
                deviceStatusByMac.setDepName(departmentById.getData().getName());
            } catch (Exception e) {
                log.error("getYzsDeviceStatusByMac获取部门信息失败：{}",e);
            }

            deviceStatusByMac.setMac(deviceStatus.getMac());
            deviceStatusByMac.setDeviceName(deviceStatus.getDeviceName());
            deviceStatusByMac.setDepId(deviceStatus.getDepId());
            deviceStatusByMac.setEnterpriseId(deviceStatus.getGroupId());


        }
        return deviceStatusByMac;
    }

    /**
     * Starts a video call on the department's default NVR, gated on capability position 85;
     * stopVideoCall uses the same position, so both follow one flag.
     */
    @Override
    public BaseResult startVideoCall( Integer depId,String url) {
        DeviceStatus deviceStatus = getDeviceMacByDepId(depId,null);
        return doStartVideoCall(deviceStatus, url,85);
    }

    /**
     * Shared by start and stop: a null device throws DEVICE_NOT_EXIST here, so callers may pass
     * the raw lookup result. The endpoint path string is handed to NvrService, which sends the
     * call to that route.
     */
    private BaseResult doStartVideoCall(DeviceStatus deviceStatus, String url,Integer capabilityPos) {
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        if (!supportWatch(deviceStatus.getExtendCapacity(),capabilityPos )){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
        StartVideoCallReq callReq=new StartVideoCallReq();
        callReq.setUrl(url);
        StartVideoCallRes callRes = nvrService.startVideoCall(deviceStatus.getMac(), callReq,"devmanage/nvr/startVideoCall");
        if (callRes!=null&&!"comm_success".equals(callRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);    }

    @Override
    public BaseResult stopVideoCall( Integer depId) {
        DeviceStatus deviceStatus = getDeviceMacByDepId(depId,null);
        return doStopVideoCall(deviceStatus,85);
    }

    /**
     * Same checks as doStartVideoCall; the stop request carries no body, only the MAC and the stop
     * route.
     */
    private BaseResult doStopVideoCall(DeviceStatus deviceStatus,Integer capabilityPos) {
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        if (!supportWatch(deviceStatus.getExtendCapacity(),capabilityPos )){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }

        StartVideoCallRes callRes = nvrService.stopVideoCall(deviceStatus.getMac(), null,"devmanage/nvr/stopVideoCall");
        if (callRes!=null&&!"comm_success".equals(callRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);
    }


    /**
     * Asks the video service over Feign for a department playback token and returns its data
     * field, which may be null; doCloudWatchVoiceCall handles that case.
     */
    private String getToken(Integer enterpriseId, Integer deptId, Integer groupType) {
        com.teldatro.device.common.response.BaseResult<String> tokenByDeptId = videoFeignService.getTokenByDeptId(enterpriseId, deptId, groupType);
        return tokenByDeptId.getData();
    }

    /**
     * Registers the event callback on an NVR chosen by primary key, rejecting missing or
     * soft-deleted rows (isDelete 1) and devices without capability position 87. Event types 1, 2
     * and 3 are always subscribed together. On success, the result carries the NVR's department
     * id.
     */
    @Override
    public BaseResult setCloudGuardEventCB(Integer nvrId) {
        DeviceStatus nvr=deviceStatusService.getById(nvrId);
        if (nvr==null||nvr.getIsDelete()==1){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(nvr.getExtendCapacity(), 87)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
        SetCloudGuardEventCBReq req=new SetCloudGuardEventCBReq();
        req.setDepId(nvr.getDepId());
        req.setEventType(Arrays.asList(1,2,3));
        req.setUrl(eventUrl);

        GeneralDataStatusRes generalDataStatusRes = nvrService.setCloudGuardEventCB(nvr.getMac(), req);
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(nvr.getDepId());
    }



    /**
     * Pushes a welcome video to an NVR by id, gated on capability position 88. The file is
     * downloaded first to compute its MD5, and a failed download returns an error result instead
     * of throwing, so batch callers can log it and continue.
     */
    @Override
    public BaseResult setWelcomeVideo(Integer nvrId,String url,String name) {
        DeviceStatus nvr=deviceStatusService.getById(nvrId);
        if (nvr==null||nvr.getIsDelete()==1){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(nvr.getExtendCapacity(), 88)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }

        String md5= null;
        try {
            md5 = getAudioMD5FromUrl(url);
        } catch (Exception e) {
            log.error("获取音频md5失败",e);
        }
        if (org.springframework.util.StringUtils.isEmpty(md5)){
            return BaseResult.error("音频md5为空");
        }

        SetWelcomeVideoReq req=new SetWelcomeVideoReq();
        req.setUrl(url);
        req.setMd5(md5);
        req.setName(name);
        // Only the file named exactly 001-enter-store-welome.mp4 is sent enabled; any other name
        // is still uploaded but with enable false.
        req.setEnable(true);
        if (!name.equals("001-enter-store-welome.mp4")){
            req.setEnable(false);
        }

        GeneralDataStatusRes generalDataStatusRes = nvrService.setWelcomeVideo(nvr.getMac(), req);
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);


    }


    /**
     * Arms or disarms the guard on the department's default NVR, gated on capability position 90.
     */
    @Override
    public BaseResult setCloudGuardState(Integer depId, String state, List<Integer> doorType) {
        DeviceStatus deviceStatus = getDeviceMacByDepId(depId,null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(deviceStatus.getExtendCapacity(), 90)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }


        SetCloudGuardStateReq req=new SetCloudGuardStateReq();
        req.setState(state);
        //共有默认布防/撤防2个端子默认都是0  请求方不传，直接默认
        req.setDoorType(CollectionUtils.isEmpty(doorType)?Arrays.asList(0,0):doorType);
        GeneralDataStatusRes generalDataStatusRes = nvrService.setCloudGuardState(deviceStatus.getMac(), req);
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);
    }

    /**
     * 获取指定位置的1或0
     *
     * @param capacity 原始字符串
     * @param pos      要操作的位置 从1开始
     * @return 该位置为1时返回true
     */
    public static boolean supportWatch(String capacity, Integer pos) {

        // Reads one 1-based character of the capability string. For "0101", pos 2 gives
        // substring(1,2) = "1", so the result is true; pos 3 gives "0", so false; pos 5 exceeds
        // the length 4, so false. Null or empty capacity returns false, and a non-digit character
        // makes Integer.parseInt throw NumberFormatException.
        if (StringUtils.isNotEmpty(capacity) && capacity.length() >= pos) {
            String s = capacity.substring(pos - 1, pos);
            int support = Integer.parseInt(s);
            if (support == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns a caller's audio description into a device request. It downloads the URL to compute
     * the MD5 and fills in a name if none was given, then delegates to cloudWatchPlayAudio for the
     * department in the request. A failed download returns an error result rather than an
     * exception.
     */
    @Override
    public BaseResult cloudWatchPlayAudioConvert(CloudWatchPlayAudioMo cloudWatchPlayAudioMo) {

        String md5= null;
        try {
            md5 = getAudioMD5FromUrl(cloudWatchPlayAudioMo.getUrl());
        } catch (Exception e) {
            log.error("获取音频md5失败",e);
        }
        if (org.springframework.util.StringUtils.isEmpty(md5)){
            return BaseResult.error("音频md5为空");
        }
        CloudWatchPlayAudioReq req=new CloudWatchPlayAudioReq();
        req.setUrl(cloudWatchPlayAudioMo.getUrl());
        req.setMd5(md5);
        // A missing name becomes a random UUID plus the URL's extension, e.g. a URL ending in
        // clip.mp3 yields something like <uuid>.mp3.
        req.setName(StringUtils.isEmpty(cloudWatchPlayAudioMo.getName())?UUID.randomUUID()+"."+getExtension(cloudWatchPlayAudioMo.getUrl()):cloudWatchPlayAudioMo.getName());
        req.setAudio_cards(cloudWatchPlayAudioMo.getAudio_cards());
        // Repeat and stop are copied only as a pair and only when repeat is given; otherwise both
        // keep the request object's defaults.
        if (cloudWatchPlayAudioMo.getRepeat()!=null){
            req.setRepeat(cloudWatchPlayAudioMo.getRepeat());
            req.setStop(cloudWatchPlayAudioMo.isStop());
        }

        return cloudWatchPlayAudio(cloudWatchPlayAudioMo.getDepId(),req);
    }

    /**
     * Returns the text after the last dot of the URL with any query or fragment removed. For
     * example, path/clip.mp3?v=2 splits to path/clip.mp3 and gives mp3. With no dot, lastIndexOf
     * is -1, so the whole path is returned.
     */
    public static String getExtension(String url) {
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('.') + 1);
    }

    /**
     * 实现url中获取音频md5
     * @param audioUrl 音频的网络地址
     * @return 音频的md5
     * @throws Exception 下载或计算失败
     */
     public static String getAudioMD5FromUrl(String audioUrl) throws Exception {
        // Streams the whole response body through MD5 without holding it in memory. The connect
        // and read timeouts are 5 seconds each, and the browser-like User-Agent header is sent
        // with the request. HTTP error statuses make getInputStream throw, which callers catch and
        // log.
        HttpURLConnection conn = (HttpURLConnection) new URL(audioUrl).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setRequestProperty("User-Agent", "Mozilla/5.0");

        try (InputStream is = conn.getInputStream()) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream, which ends the loop; each chunk updates the digest
            // only with the bytes actually read.
            while ((read = is.read(buffer)) > 0) {
                md.update(buffer, 0, read);
            }
            // 转换为十六进制字符串
            byte[] md5Bytes = md.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : md5Bytes) {
                // Each of the 16 digest bytes becomes two lowercase hex digits, so the result is
                // always 32 characters; a byte of -1 formats as ff because Formatter treats a
                // negative Byte as unsigned.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        }
    }

    /**
     * Plays a fixed alarm clip whose URL, MD5 and file name are built in, so no download is
     * needed. Only the audio cards, repeat and stop come from the caller, and the rest follows the
     * same department lookup and position-86 check as cloudWatchPlayAudio.
     */
    @Override
    public BaseResult playAlarm(CloudWatchPlayAudioMo cloudWatchPlayAudioMo) {
        CloudWatchPlayAudioReq req=new CloudWatchPlayAudioReq();
        req.setUrl("https://media-bucket.example/cloud-watch/211/2025/08/08/alarm.mp3");
        req.setMd5("81b86a27692d30a36083796f18940443");
        req.setName("14a78386-7aa6-45d8-acbf-e739b91e4057.mp3");
        req.setAudio_cards(cloudWatchPlayAudioMo.getAudio_cards());
        if (cloudWatchPlayAudioMo.getRepeat()!=null){
            req.setRepeat(cloudWatchPlayAudioMo.getRepeat());
            req.setStop(cloudWatchPlayAudioMo.isStop());
        }

        return cloudWatchPlayAudio(cloudWatchPlayAudioMo.getDepId(),req);
    }

    /**
     * Reads switch-output state from an NVR by id after AbilityUtil.supportSwitch approves its
     * dType and capability string. Unlike most methods here, a null reply also counts as
     * DEVICE_ERROR, because the reply's data is returned.
     */
    @Override
    public BaseResult getSwitchState(Integer nvrId) {
        DeviceStatus nvr=deviceStatusService.getById(nvrId);
        if (nvr==null||nvr.getIsDelete()==1){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        //判断nvr是否支持开关量
        boolean support = AbilityUtil.supportSwitch(nvr.getDType(), nvr.getExtendCapacity());
        if (!support){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
        GetSwitchStateRes getSwitchStateRes = nvrService.getSwitchState(nvr.getMac());
        if (getSwitchStateRes==null||!"comm_success".equals(getSwitchStateRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
       return   BaseResult.success(getSwitchStateRes.getData());
    }

    /**
     * Sets a switch output on an NVR by id, with the same existence and supportSwitch checks as
     * getSwitchState. State, id, duration and direction are copied from the input as given,
     * including nulls.
     */
    @Override
    public BaseResult setSwitchState(SwitchStateMo switchStateMo) {
        DeviceStatus nvr=deviceStatusService.getById(switchStateMo.getDeviceStatusId());
        if (nvr==null||nvr.getIsDelete()==1){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }
        //判断nvr是否支持开关量
        boolean support = AbilityUtil.supportSwitch(nvr.getDType(), nvr.getExtendCapacity());
        if (!support){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
        SetSwitchStateReq req=new SetSwitchStateReq();

        req.setState(switchStateMo.getState());
        req.setId(switchStateMo.getId());
        req.setUnlock_duration(switchStateMo.getUnlock_duration());
        req.setDirection(switchStateMo.getDirection());
        GeneralDataStatusRes generalDataStatusRes = nvrService.setSwitchState(nvr.getMac(), req);
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return   BaseResult.success(null);


    }

    /**
     * Pushes one welcome file to every dType-20 device of the enterprise that also matches the
     * model substring. The mp4 name goes through setWelcomeVideo for that device's id. The three
     * known mp3 names go through cloudWatchPlayAudioConvert, which picks the device again from the
     * department, and any other name is only logged. Each device has its own try/catch, so one
     * failure does not stop the rest, and the result is always success.
     */
    @Override
    public BaseResult setWelcomeVideoByEnterpriseId(Integer nvrId, String url, String name,Integer enterpriseId) {
        List<DeviceStatus> deviceStatusList = deviceStatusService.getDeviceStatusList(enterpriseId, Arrays.asList(20));
        for (DeviceStatus deviceStatus : deviceStatusList) {
            try {
                List<String> mp3List = Arrays.asList("001-enter-store-welome.mp3",  "002-exit-store-bye.mp3",  "000-outside-remind.mp3");
                if (deviceStatus.getDType() != null && 20 == deviceStatus.getDType() && StringUtils.containsIgnoreCase(deviceStatus.getDeviceType(), "Dolphin1-C")) {
                    if(name.equals("001-enter-store-welome.mp4")) {
                        BaseResult baseResult = setWelcomeVideo(deviceStatus.getId(), url, name);
                        // A result code other than "0" counts as failure here; it is only logged.
                        if (!baseResult.getCode().equals("0")){
                            log.error("setWelcomeVideoByEnterpriseId 设置欢迎视频失败：{}",JSONObject.toJSONString(baseResult));
                        }
                    }else if (mp3List.contains(name)){
                        CloudWatchPlayAudioMo cloudWatchPlayAudioMo=new CloudWatchPlayAudioMo();
                        cloudWatchPlayAudioMo.setUrl(url);
                        cloudWatchPlayAudioMo.setName(name);
                        cloudWatchPlayAudioMo.setDepId(deviceStatus.getDepId());
                        // The greeting audio is sent with no audio cards, repeat 1 and stop false;
                        // its result is ignored.
                        cloudWatchPlayAudioMo.setAudio_cards(Arrays.asList());
                        cloudWatchPlayAudioMo.setRepeat(1);
                        cloudWatchPlayAudioMo.setStop(false);
                        cloudWatchPlayAudioConvert(cloudWatchPlayAudioMo);
                    }else {
                        log.error("setWelcomeVideoByEnterpriseId 设置音视频失败 name：{},enterpriseId: {},url: {}",name, enterpriseId,url);
                    }

                }
            } catch (Exception e) {
                log.error("setWelcomeVideoByEnterpriseId 设置欢迎视频失败",e);
            }
        }
        return BaseResult.success(null);
    }

    @Override
    public BaseResult setWelcomeVideoByDepId(List<SetWelcomeVideoMo> setWelcomeVideoMos) {
        if (CollectionUtils.isEmpty(setWelcomeVideoMos)){
            return BaseResult.error(null);
        }
        Integer depId = setWelcomeVideoMos.get(0).getDepId();
        DeviceStatus deviceStatus = getDeviceMacByDepId(depId, null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        try {
            for (SetWelcomeVideoMo setWelcomeVideoMo : setWelcomeVideoMos) {
                String name = setWelcomeVideoMo.getName();
                String url = setWelcomeVideoMo.getUrl();

                List<String> mp3List = Arrays.asList("001-enter-store-welome.mp3",  "002-exit-store-bye.mp3",  "000-outside-remind.mp3");

                // The model check is on the resolved device, and that device does not change
                // inside the loop, so this either passes for every file or for none; when it
                // fails, nothing is sent and success is still returned.
                if (deviceStatus.getDType() != null && 20 == deviceStatus.getDType() && StringUtils.containsIgnoreCase(deviceStatus.getDeviceType(), "Dolphin1-C")) {
                    if (name.equals("001-enter-store-welome.mp4")) {
                        log.info("setWelcomeVideo start id: {} url: {} name :{}", deviceStatus.getId(), url, name);
                        BaseResult baseResult = setWelcomeVideo(deviceStatus.getId(), url, name);
                        log.info("setWelcomeVideo end : {}", JSONObject.toJSONString(baseResult));
                        if (!baseResult.getCode().equals("0")) {
                            log.error(" 设置欢迎视频失败：{}", JSONObject.toJSONString(baseResult));
                        }
                    } else if (mp3List.contains(name)) {
                        CloudWatchPlayAudioMo cloudWatchPlayAudioMo = new CloudWatchPlayAudioMo();
                        cloudWatchPlayAudioMo.setUrl(url);
                        cloudWatchPlayAudioMo.setName(name);
                        cloudWatchPlayAudioMo.setDepId(deviceStatus.getDepId());
                        cloudWatchPlayAudioMo.setAudio_cards(Arrays.asList());
                        cloudWatchPlayAudioMo.setRepeat(1);
                        cloudWatchPlayAudioMo.setStop(false);
                        log.info("cloudWatchPlayAudioConvert start : {}", JSONObject.toJSONString(cloudWatchPlayAudioMo));
                        BaseResult baseResult = cloudWatchPlayAudioConvert(cloudWatchPlayAudioMo);
                        log.info("cloudWatchPlayAudioConvert end : {}", JSONObject.toJSONString(baseResult));
                    } else {
                        log.error("setWelcomeVideoByDepId 设置音视频失败 name：{},enterpriseId: {},url: {}", name, depId, url);
                    }

                }
            }
        } catch (Exception e) {
            log.error("setWelcomeVideoByDepId error",e);
            return BaseResult.error(null);
        }

        return BaseResult.success(null);
    }

    /**
     * Sets the idle-playback mode on the department's default NVR, gated on capability position
     * 106, sending only {"mode": ...} as a JSON string.
     */
    @Override
    public BaseResult setIdelPlayVideo(@RequestBody SetIdelPlayVideoMo mo) {
        DeviceStatus deviceStatus = getDeviceMacByDepId(mo.getDepId(),null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(deviceStatus.getExtendCapacity(),  106)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
        String json = JSONObject.toJSONString(new JSONObject().fluentPut("mode", mo.getMode()));
        GeneralDataStatusRes generalDataStatusRes = nvrService.setIdelPlayVideo(deviceStatus.getMac(), json);
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);
    }

    /**
     * Sets the human-sensor rule under the same position-106 gate as setIdelPlayVideo, sending
     * mode and debounce as a JSON string.
     */
    @Override
    public BaseResult setHumanSensorRule(@RequestBody SetHumanSensorRuleMo mo) {
        DeviceStatus deviceStatus = getDeviceMacByDepId(mo.getDepId(),null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(deviceStatus.getExtendCapacity(),  106)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
        String json = JSONObject.toJSONString(new JSONObject()
                .fluentPut("mode", mo.getMode())
                .fluentPut("debounce", mo.getDebounce())
                );
        GeneralDataStatusRes generalDataStatusRes = nvrService.setHumanSensorRule(deviceStatus.getMac(), json);
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(null);
    }

    /**
     * Reads the human-sensor rule, falling back to mode 0 and debounce 0. A missing device or one
     * without position 106 returns those defaults as success instead of throwing, so clients
     * always get a rule object.
     */
    @Override
    public BaseResult getHumanSensorRule(@RequestBody SetHumanSensorRuleMo mo) {
        SetHumanSensorRuleMo setHumanSensorRuleMo = new SetHumanSensorRuleMo();
        setHumanSensorRuleMo.setMode(0);
        setHumanSensorRuleMo.setDebounce(0);

        DeviceStatus deviceStatus = getDeviceMacByDepId(mo.getDepId(),null);
        if (deviceStatus==null){
            log.info("getHumanSensorRule deviceStatus is null inParam:{},outParam:{}",JSONObject.toJSONString(mo),JSONObject.toJSONString(setHumanSensorRuleMo));
            return BaseResult.success(setHumanSensorRuleMo);
        }

        if (!supportWatch(deviceStatus.getExtendCapacity(),  106)){
            log.info("getHumanSensorRule DEVICE_NOT_SUPPORTED inParam:{},outParam:{}",JSONObject.toJSONString(mo),JSONObject.toJSONString(setHumanSensorRuleMo));
            return BaseResult.success(setHumanSensorRuleMo);
        }

        GetHumanSensorRuleRes res = nvrService.getHumanSensorRule(deviceStatus.getMac());
        if (res!=null&&!"comm_success".equals(res.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }

        // The device's values replace the defaults only when the reply's mode is non-null;
        // debounce is then copied as it is, even if null.
        if (res!=null&& res.getData().getMode()!=null){
            setHumanSensorRuleMo.setMode(res.getData().getMode());
            setHumanSensorRuleMo.setDebounce(res.getData().getDebounce());
        }

        return BaseResult.success(setHumanSensorRuleMo);
    }

    /**
     * Starts or stops loudness capture on the department's default NVR, gated on capability
     * position 112, and returns the raw device reply.
     */
    @Override
    public BaseResult capAudioLoudness(Integer depId, CapAudioLoudnessMo mo) {
        DeviceStatus deviceStatus = getDeviceMacByDepId(depId,null);
        if (deviceStatus==null){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_EXIST);
        }

        if (!supportWatch(deviceStatus.getExtendCapacity(),  112)){
            throw new CommonException(ExceptionEnum.DEVICE_NOT_SUPPORTED);
        }
        CapAudioLoudnessReq req=new CapAudioLoudnessReq();
        req.setCard(mo.getCard());
        req.setCmd(mo.getCmd());
        //URL中携带depId/mac  响度值的占位
        req.setUrl(mo.getUrl()+"?depId="+depId+"&mac="+deviceStatus.getMac()+"&audioLoudness=");

        GeneralDataStatusRes generalDataStatusRes = nvrService.capAudioLoudness(deviceStatus.getMac(), JSONObject.toJSONString(req));
        if (generalDataStatusRes!=null&&!"comm_success".equals(generalDataStatusRes.getStatus())){
            throw new CommonException(ExceptionEnum.DEVICE_ERROR);
        }
        return BaseResult.success(generalDataStatusRes);
    }


}
