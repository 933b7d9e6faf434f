/*
 * Declares an OpenFeign client with one call, which posts a HandSnapReq to the media service.
 */
package com.teldatro.device.thirdparty.ovoIot.service;

import com.teldatro.device.thirdparty.ovoIot.model.gms.GmsBaseRes;
import com.teldatro.device.thirdparty.ovoIot.model.gms.HandSnapReq;
import com.teldatro.device.thirdparty.ovoIot.model.gms.HandSnapRes;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "gmsMediaIoServer", url = "${myConfig.url.gmsMediaIo}")
public interface GmsMediaIoFeign {

    /**
     * No auth header is set here. The reply is a HandSnapRes wrapped in GmsBaseRes.
     */
    @PostMapping("/api/media/open/hand-snap")
    GmsBaseRes<HandSnapRes> handSnap(@RequestBody HandSnapReq req);
}
