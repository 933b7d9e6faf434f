/*
 * Spring service that implements UlucTokenService by handing each authorization request straight
 * to UlucTokenManage.
 */
package com.teldatro.device.modules.integration.ulucu.service.impl;

import com.teldatro.device.modules.integration.ulucu.manage.UlucTokenManage;
import com.teldatro.device.thirdparty.ulucu.filter.UlucTokenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @className: UlucTokenServiceImpl
 */
@Service
public class UlucTokenServiceImpl implements UlucTokenService {

    /**
     * Filled by Spring field injection, so an instance created with new leaves this null.
     */
    @Autowired
    private UlucTokenManage ulucTokenManage;

    @Override
    public String getAuthorization(String appKey, String requestTarget) {
        // Passes both arguments unchanged and returns the manager's result as is.
        return ulucTokenManage.getAuthorization(appKey, requestTarget);
    }
}
