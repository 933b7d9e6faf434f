/*
 * Feign client for "teldatro-device" that covers video work: downloads, download callbacks,
 * recording pictures, fetching a group token, starting a live media play, and starting a recording
 * playback. Each method is an independent blocking HTTP call whose reply is decoded into
 * BaseResult, with no shared state or required order. downloadVideo is deprecated in favour of
 * downloadVideoV2, which posts the same VideoDownloadFeignMo as a JSON body to the v2 path.
 * startNewMediaPlayFoodservice passes its options as query parameters with declared defaults,
 * while startPlayRecReq puts all of its input in one body object.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.DeviceRecordPictureFeignMo;
import com.teldatro.device.cloud.common.model.mo.DownloadVideoForCallBackMo;
import com.teldatro.device.cloud.common.model.mo.StartPlayRecFeignMo;
import com.teldatro.device.cloud.common.model.mo.VideoDownloadFeignMo;
import com.teldatro.device.cloud.common.model.vo.DownloadVideoFeignVo;
import com.teldatro.device.cloud.common.model.vo.RecPlayFeignVo;
import com.teldatro.device.cloud.common.model.vo.StartNewMediaPlayFoodserviceFeignVo;
import com.teldatro.device.common.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Uses the same service name as the other clients in this package, so its calls resolve to the
 * same teldatro-device instances.
 */
@FeignClient("teldatro-device")
public interface VideoFeignService {

    /**
     * Video 下载
     * @deprecated 已经使用制定视频列表{@link VideoFeignService#downloadVideoV2(VideoDownloadFeignMo)}
     * @param videoDownloadFeignMo
     * @return
     */
    @Deprecated
    @RequestMapping(value = "/teldatro-device/feign/video/download")
    BaseResult<DownloadVideoFeignVo> downloadVideo(VideoDownloadFeignMo videoDownloadFeignMo);


    /**
     * Posts a DownloadVideoForCallBackMo. The reply is an untyped BaseResult, so callers get no
     * download details back, only the wrapper.
     */
    @PostMapping(value = "/teldatro-device/feign/video/downloadVideoForCallBack")
    BaseResult downloadVideoForCallBack(@RequestBody DownloadVideoForCallBackMo downloadVideoForCallBackMo);

    /**
     * Posts a DeviceRecordPictureFeignMo as JSON. As with the callback method above, it returns
     * only an untyped BaseResult.
     */
    @PostMapping(value = "/teldatro-device/feign/video/deviceRecordPicture")
    BaseResult deviceRecordPicture(@RequestBody DeviceRecordPictureFeignMo deviceRecordPictureFeignMo);


    /**
     * Video 下载
     * @param videoDownloadFeignMo
     * @return
     */
    @PostMapping(value = "/teldatro-device/feign/video/v2/download")
    BaseResult<DownloadVideoFeignVo> downloadVideoV2(@RequestBody VideoDownloadFeignMo videoDownloadFeignMo);



    /**
     * 根据DeptId(业务上是GroupId组id) enterpriseId  获取 超管赋予的token
     * @param enterpriseId
     * @param deptId
     * @param groupType
     * @return
     */
    @GetMapping(value = "/teldatro-device/feign/video/getTokenByDeptId")
    BaseResult<String> getTokenByDeptId(@RequestParam("enterpriseId") Integer enterpriseId,
                                        @RequestParam("deptId") Integer deptId,
                                        @RequestParam("groupType") Integer groupType);

    /**
     * 获取实时视频播放链接
     * @param groupId
     * @param deviceId
     * @return
     */
    @GetMapping(value = "/teldatro-device/feign/video/startNewMediaPlayFoodservice")
    BaseResult<StartNewMediaPlayFoodserviceFeignVo> startNewMediaPlayFoodservice(@RequestParam("groupId") Integer
                                                                                         groupId,
                                                                                 @RequestParam("deviceId") Integer
                                                                                         deviceId,
                                                                                 @RequestParam(name = "isSlave",
                                                                                         defaultValue = "0") Integer isSlave,
                                                                                 @RequestParam(name = "needResDmsReqUrlFlag",
                                                                                         defaultValue = "0") Integer
                                                                                         needResDmsReqUrlFlag,
                                                                                 @RequestParam(value = "playCloudMediaFlag",
                                                                                         defaultValue = "0") Integer
                                                                                             playCloudMediaFlag,
                                                                                 @RequestParam(value = "playSourceType",
                                                                                         defaultValue = "6")  Integer playSourceType);

    /**
     * Posts a StartPlayRecFeignMo as the JSON body and returns a RecPlayFeignVo inside BaseResult.
     * Unlike startNewMediaPlayFoodservice, whose flags travel as query parameters with defaults,
     * every input here must be set on the body object.
     */
    @PostMapping(value = "/teldatro-device/feign/video/startPlayRecReq")
    BaseResult<RecPlayFeignVo> startPlayRecReq(@RequestBody StartPlayRecFeignMo recFeignMo);

}
