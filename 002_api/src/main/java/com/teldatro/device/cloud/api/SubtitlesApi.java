/*
 * Feign client for "teldatro-device" that updates the on-screen display (OSD) name text of a
 * device.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.mo.UpdateOsdNameMo;
import com.teldatro.device.common.response.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Posts an UpdateOsdNameMo as the JSON body. It returns an untyped BaseResult with no decoded
 * payload.
 */
@FeignClient(value = "teldatro-device")
public interface SubtitlesApi {
    /**
     * 修改字幕
     *
     * @param mo
     * @return
     */
    @PostMapping("/teldatro-device/feign/subtitles/updateOsdName")
    BaseResult updateOsdName(@RequestBody UpdateOsdNameMo mo);
}
