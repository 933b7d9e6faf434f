/*
 * Builds a signed ULUC authorization value for a request target from the app secret stored under
 * the given app key for the ulucu app type. getAuthorization looks up the secret and throws
 * IllegalStateException when no record or only a blank secret is found. It logs the app key and
 * target but not the secret, then hands all three values to UlucAuthorizationSigner.
 */
package com.teldatro.device.modules.integration.ulucu.manage;

import com.teldatro.device.modules.appkey.enums.AppkeyEnum;
import com.teldatro.device.modules.appkey.mysql.ModuleThirdAppIdSecret;
import com.teldatro.device.modules.appkey.service.ModuleThirdAppIdSecretService;
import com.teldatro.device.thirdparty.ulucu.support.UlucAuthorizationSigner;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds signed ULUC authorization values from the stored app secret.
 */
@Service
public class UlucTokenManage {

    private static final Logger log = LoggerFactory.getLogger(UlucTokenManage.class);

    @Autowired
    private ModuleThirdAppIdSecretService thirdAppIdSecretService;

    public String getAuthorization(String appKey, String requestTarget) {
        ModuleThirdAppIdSecret appKeyObj = getAppKey(appKey);
        if (appKeyObj == null || StringUtils.isBlank(appKeyObj.getAppSecret())) {
            throw new IllegalStateException("ULUC appSecret not found for appKey=" + appKey);
        }
        log.info("ULUC signing debug - appKey={}, requestTarget={}, appSecretLoaded=true", appKey, requestTarget);
        return UlucAuthorizationSigner.buildAuthorization(appKey, appKeyObj.getAppSecret(), requestTarget);
    }

    /**
     * Looks up the stored app record for the ulucu type; the app key is passed in as the app id.
     */
    private ModuleThirdAppIdSecret getAppKey(String appId) {
        return thirdAppIdSecretService.getThirdAppIdSecret(appId, AppkeyEnum.ulucu);
    }
}
