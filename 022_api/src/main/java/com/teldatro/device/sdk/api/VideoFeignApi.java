/*
 * Requests live and playback video from the device-manage service with JSON POST bodies, and
 * fetches a HandSnapFVo for one device with a GET.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.mo.PlayVideoBackFeignMo;
import com.teldatro.device.sdk.common.model.mo.PlayVideoFeignMo;
import com.teldatro.device.sdk.common.model.vo.HandSnapFVo;
import com.teldatro.device.sdk.common.model.vo.VideoBackFeignVo;
import com.teldatro.device.sdk.common.model.vo.VideoFeignVo;
import com.teldatro.module.shared.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * This is registered under the shared teldatro-device-manage name. Each path must match the server
 * mapping, including the repeated service prefix.
 */
@FeignClient(name = "teldatro-device-manage")
public interface VideoFeignApi {

    /**
     * Live and playback calls take distinct request and reply types, so the two cannot be swapped
     * by changing only the path.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/video/playVideo")
    BaseResult<VideoFeignVo> playVideo(@RequestBody PlayVideoFeignMo request);

    /**
     * Playback takes its own PlayVideoBackFeignMo and returns VideoBackFeignVo; the method after
     * it sends deviceId as a query parameter under exactly that name.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/video/playVideoBack")
    BaseResult<VideoBackFeignVo> playVideoBack(@RequestBody PlayVideoBackFeignMo request);

    /**
     * 手动截图.
     *
     * @param deviceId
     * @return
     */
    @GetMapping(value = "/teldatro-device-manage/feign/video/getGmsHandSnapReq")
    BaseResult<HandSnapFVo> getGmsHandSnapReq(@RequestParam("deviceId") Integer deviceId);
}
