/*
 * Requests an access token from the platform. It builds a request with empty params and a system
 * block carrying the configured appId, signs it with the appSecret, sends it through LCBaseFeign
 * and parses the JSON reply. The result code is never checked here, so the caller gets the whole
 * parsed wrapper, including failures.
 */
package com.teldatro.device.thirdpart.lecheng.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.teldatro.device.common.response.ExceptionEnum;
import com.teldatro.device.common.util.CommonException;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.thirdpart.lecheng.config.LCSysConfig;
import com.teldatro.device.thirdpart.lecheng.feign.LCBaseFeign;
import com.teldatro.device.thirdpart.lecheng.model.LCAccessTokenRes;
import com.teldatro.device.thirdpart.lecheng.model.LCBaseReq;
import com.teldatro.device.thirdpart.lecheng.model.LCBaseRes;
import com.teldatro.device.thirdpart.lecheng.model.LCSysTemReq;
import com.teldatro.device.thirdpart.lecheng.util.LCSignUtils;

import java.util.HashMap;
import java.util.Objects;

import jakarta.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class LCTokenService {

    private static final Logger log = LoggerFactory.getLogger(LCTokenService.class);

    @Resource
    private LCSysConfig lcSysConfig;

    @Resource
    private LCBaseFeign lcBaseFeign;

    /**
     * Unlike LCDeviceService, no exception is thrown for a non-"0" code, so callers must read the
     * result code themselves.
     */
    public LCBaseRes<LCAccessTokenRes> getLCAccessToken() {

        LCBaseReq<HashMap<String, Objects>> req = new LCBaseReq<>();
        // The params are an empty map, not null, because this call sends no arguments.
        req.setParams(new HashMap<>());

        LCSysTemReq system = new LCSysTemReq();
        system.setAppId(lcSysConfig.getAppId());

        req.setSystem(system);

        LCSignUtils.sign(req, lcSysConfig.getAppSecret());

        // The request is logged in full because it carries no token. The response holds the token
        // and is kept out of the log.
        log.info("lcBaseFeign.getAccessToken请求参数：{}", req);
        String responseJson = lcBaseFeign.getAccessToken(req);
        // 返回内容含访问令牌，不写入日志
        log.info("lcBaseFeign.getAccessToken已返回");

        try {
            return JsonUtils.objectMapper.readValue(responseJson, new TypeReference<LCBaseRes<LCAccessTokenRes>>() {
            });
        } catch (JsonProcessingException e) {
            log.error(LogUtil.getStackTraceInfo(e));
            // A reply that cannot be parsed becomes JSON_ERR, and the stack trace goes only to the
            // error log.
            throw new CommonException(ExceptionEnum.JSON_ERR);
        }
    }
}
