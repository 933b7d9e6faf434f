/*
 * Supplies Hik access tokens per app key and caches each in Redis under "hik:token:" plus the app
 * key, with a lifetime equal to the token's expires_in seconds. getToken serves the cached value
 * and fetches only on a miss, while refreshToken always fetches and overwrites the cache. Fetching
 * looks up the app secret through ModuleThirdAppIdSecretService and logs the request and response
 * with the secret and token masked.
 */
package com.teldatro.device.modules.integration.hik.manage;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mysql.ModuleThirdAppIdSecret;
import com.teldatro.device.modules.appkey.service.ModuleThirdAppIdSecretService;
import com.teldatro.device.thirdparty.hik.api.HikSdkTokenApi;
import com.teldatro.device.thirdparty.hik.model.req.HikTokenReq;
import com.teldatro.device.thirdparty.hik.model.res.HikTokenRes;

import jakarta.annotation.Resource;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Service;

@Service
public class HikTokenManage {

    private static final Logger log = LoggerFactory.getLogger(HikTokenManage.class);

    @Autowired
    private HikSdkTokenApi hikSdkTokenApi;

    /**
     * Redis template chosen by bean name; tokens are stored as plain string values.
     */
    @Resource(name = "deviceStringRedisTemplate")
    public StringRedisTemplate deviceStringRedisTemplate;

    @Autowired
    private ModuleThirdAppIdSecretService thirdAppIdSecretService;

    /**
     * 通过appKey获取令牌token，
     * 判断redis里的token是否过期
     * 过期时，使用此appKey重新生成token
     * @param appKey
     * @return
     */
    public String getToken(String appKey) {
        // A missing or empty entry, including one Redis has already expired, counts as a miss: a
        // token with expires_in 7200 stays cached for 7200 seconds, and the next call after that
        // fetches a new one.
        String key = "hik:token:" + appKey;
        String token = deviceStringRedisTemplate.opsForValue().get(key);
        if (StringUtils.isEmpty(token)){
            HikTokenRes token1 = fetchToken(appKey);
            deviceStringRedisTemplate.opsForValue().set(key,token1.getAccess_token(),token1.getExpires_in(), TimeUnit.SECONDS);
            return token1.getAccess_token();
        }
        return token;
    }

    /**
     * Overwrites the cached token and resets its lifetime regardless of what is currently stored.
     */
    public void refreshToken(String appKey) {
        String key = "hik:token:" + appKey;
        HikTokenRes token1 = fetchToken(appKey);
        deviceStringRedisTemplate.opsForValue().set(key,token1.getAccess_token(),token1.getExpires_in(), TimeUnit.SECONDS);
    }

    private HikTokenRes fetchToken(String appKey) {
        ModuleThirdAppIdSecret appKeyObj = getAppKey(appKey);
        HikTokenReq req = new HikTokenReq(appKey, appKeyObj.getAppSecret());
        log.info("hikSdkTokenApi.getToken req:{}", JsonUtils.beanToJsonStringForLog(buildSafeTokenReqLog(req)));
        // 调用外部API获取token
        HikTokenRes token1 = hikSdkTokenApi.getToken(req);
        log.info("hikSdkTokenApi.getToken res:{}", JsonUtils.beanToJsonStringForLog(buildSafeTokenResLog(token1)));
        return token1;
    }

    /**
     * Reads the Hik credential record for the app key; its secret goes into the token request.
     */
    private ModuleThirdAppIdSecret getAppKey(String appId) {
        return thirdAppIdSecretService.getThirdAppIdSecret(appId, AppkeyEnum.hik);
    }

    /**
     * Copies only the named request fields into an insertion-ordered map and replaces the client
     * secret with "***"; a null request logs as an empty map.
     */
    private Map<String, Object> buildSafeTokenReqLog(HikTokenReq req) {
        Map<String, Object> logView = new LinkedHashMap<>();
        if (req == null) {
            return logView;
        }
        logView.put("client_id", req.getClient_id());
        logView.put("client_secret", "***");
        logView.put("grant_type", req.getGrant_type());
        logView.put("scope", req.getScope());
        return logView;
    }

    /**
     * Keeps the token type, expiry and scope but masks the access token, so the log shows the
     * lifetime used for the cache without the token itself.
     */
    private Map<String, Object> buildSafeTokenResLog(HikTokenRes res) {
        Map<String, Object> logView = new LinkedHashMap<>();
        if (res == null) {
            return logView;
        }
        logView.put("access_token", "***");
        logView.put("token_type", res.getToken_type());
        logView.put("expires_in", res.getExpires_in());
        logView.put("scope", res.getScope());
        return logView;
    }
}
