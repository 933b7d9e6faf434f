/*
 * Declarative HTTP client for playback: live and playback web URLs, local video lists, PTZ start
 * and stop, and media heartbeat, check and stop. It shares the "sdk-ulucu" name, base URL and
 * configuration with UlucDeviceApi, so the interceptor signs these calls the same way.
 */
package com.teldatro.device.thirdparty.ulucu.api;

import com.teldatro.device.thirdparty.ulucu.config.UlucFeignConfig;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucBackUrlReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucLocalVideoListReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucMediaActionReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucMediaCheckReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucPtzReq;
import com.teldatro.device.thirdparty.ulucu.model.req.UlucWebUrlReq;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucBaseRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucMediaCheckRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucMediaUrlRes;
import com.teldatro.device.thirdparty.ulucu.model.res.UlucSimpleActionRes;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.SpringQueryMap;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * A contextId distinct from UlucDeviceApi's is needed because both clients use the same name.
 */
@FeignClient(name = "sdk-ulucu", contextId = "ulucPlayApi", url = "${sdk.ulucu.url:https://open.umtrix.com}", configuration = UlucFeignConfig.ClientConfiguration.class)
public interface UlucPlayApi {

    @GetMapping(UlucApiPaths.LIVE_WEB_URL)
    UlucBaseRes<UlucMediaUrlRes> getWebUrl(@SpringQueryMap UlucWebUrlReq req);

    /**
     * The only call with a body: SpringFormEncoder writes the request object as form-urlencoded
     * fields. The interceptor reads appKey from a body only when it is JSON, so for this call
     * appKey has to come from the context holder or the query string.
     */
    @PostMapping(value = UlucApiPaths.BACK_WEB_URL, consumes = MediaType.APPLICATION_FORM_URLENCODED_VALUE)
    UlucBaseRes<UlucMediaUrlRes> getBackUrl(@RequestBody UlucBackUrlReq req);

    /**
     * The payload type is left as Object, so Jackson maps it to generic maps and lists.
     */
    @GetMapping(UlucApiPaths.LOCAL_VIDEO_LIST)
    UlucBaseRes<Object> getLocalVideoList(@SpringQueryMap UlucLocalVideoListReq req);

    /**
     * Declared as POST, but parameters go in the query string with no body. Because the signing
     * target includes the query line, these parameters are covered by the signature.
     */
    @PostMapping(UlucApiPaths.PTZ_START)
    UlucBaseRes<UlucSimpleActionRes> ptzStart(@SpringQueryMap UlucPtzReq req);

    @PostMapping(UlucApiPaths.PTZ_STOP)
    UlucBaseRes<UlucSimpleActionRes> ptzStop(@SpringQueryMap UlucPtzReq req);

    /**
     * Void data means only the envelope's own fields carry a result for heartbeat and stop.
     */
    @GetMapping(UlucApiPaths.MEDIA_HEARTBEAT)
    UlucBaseRes<Void> mediaHeartbeat(@SpringQueryMap UlucMediaActionReq req);

    @GetMapping(UlucApiPaths.MEDIA_CHECK)
    UlucBaseRes<UlucMediaCheckRes> mediaCheck(@SpringQueryMap UlucMediaCheckReq req);

    @GetMapping(UlucApiPaths.MEDIA_STOP)
    UlucBaseRes<Void> mediaStop(@SpringQueryMap UlucMediaActionReq req);
}
