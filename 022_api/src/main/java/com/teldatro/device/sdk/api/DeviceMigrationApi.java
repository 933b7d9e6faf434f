/*
 * Posts one enterprise-migration request as a JSON body to the device-manage service through a
 * generated client proxy.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.EnterpriseMigrationFeignMo;
import com.teldatro.module.shared.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface DeviceMigrationApi {

    /**
     * The raw BaseResult leaves any payload untyped, so callers must cast it.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/device-migration/enterprise-migration")
    BaseResult enterpriseMigration(@RequestBody EnterpriseMigrationFeignMo request);
}
