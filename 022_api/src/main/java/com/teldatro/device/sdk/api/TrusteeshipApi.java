/*
 * Posts JSON bodies to three trusteeship endpoints of the device-manage service: a Boolean check,
 * then cancel and add.
 */
package com.teldatro.device.sdk.api;

import com.teldatro.device.sdk.common.model.mo.CancelOrAddFMo;
import com.teldatro.device.sdk.common.model.mo.CheckGroupTrusteeshipPriFMo;
import com.teldatro.module.shared.BaseResult;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(name = "teldatro-device-manage")
public interface TrusteeshipApi {

    @PostMapping(value = "/teldatro-device-manage/feign/trusteeship/checkGroupHasTrusteeshipPri")
    BaseResult<Boolean> checkGroupHasTrusteeshipPri(@RequestBody CheckGroupTrusteeshipPriFMo request);

    /**
     * Cancel and add share CancelOrAddFMo, so only the path decides which operation runs; both
     * return a raw BaseResult with an untyped payload.
     */
    @PostMapping(value = "/teldatro-device-manage/feign/trusteeship/cancel")
    BaseResult cancel(@RequestBody CancelOrAddFMo request);

    @PostMapping(value = "/teldatro-device-manage/feign/trusteeship/add")
    BaseResult add(@RequestBody CancelOrAddFMo request);
}
