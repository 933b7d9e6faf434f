/*
 * Provides a Spring-managed token lookup for the filter's HikTokenService contract by passing each
 * app key unchanged to the injected manager and returning its token.
 */
package com.teldatro.device.modules.integration.hik.service.impl;

import com.teldatro.device.modules.integration.hik.manage.HikTokenManage;
import com.teldatro.device.thirdparty.hik.filter.HikTokenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class HikTokenServiceImpl implements HikTokenService {

    @Autowired
    private HikTokenManage hikTokenManage;
    /**
     * 通过appkey获取token
     * @param appKeys
     * @return
     */
    @Override
    public String getToken(String appKeys) {
        // Adds no caching or checks of its own, so the manager decides how every key is handled.
        return hikTokenManage.getToken(appKeys);
    }
}
