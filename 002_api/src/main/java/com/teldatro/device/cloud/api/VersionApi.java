/*
 * Feign client for "teldatro-device" that fetches application version lists. It has two GET
 * lookups: an older one returning a list of VersionFeignVo, and a v2 one returning a single
 * VersionFeignV2Vo for a group, category and device type.
 */
package com.teldatro.device.cloud.api;

import com.teldatro.device.cloud.common.model.vo.VersionFeignV2Vo;
import com.teldatro.device.cloud.common.model.vo.VersionFeignVo;
import com.teldatro.device.common.response.BaseResult;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("teldatro-device")
public interface VersionApi {

    /**
     * Here groupId is optional and deviceType is required. The Java argument enterpriseId is sent
     * as "groupId", and Feign drops it from the query string when it is null. The v2 call below
     * makes all three of its parameters required.
     */
    @GetMapping(value = "/teldatro-device/feign/version/getVersionForYingxiao")
    BaseResult<List<VersionFeignVo>> getVersionForYingxiao(@RequestParam(required = false, value = "groupId") Integer enterpriseId,
                                                           @RequestParam(required = true, value = "deviceType") String deviceType);


    /**
     * 根据企业组id 获取应用的版本列表
     *
     * @param enterpriseId 企业组id
     * @param category     应用类型
     * @param deviceType   设备类型
     * @return v2 版本返回vos
     */
    @GetMapping(value = "/teldatro-device/feign/version/v2/getVersion")
    BaseResult<VersionFeignV2Vo> getVersionV2(@RequestParam(required = true, value = "groupId") Integer enterpriseId,
                                              @RequestParam(required = true, value = "category") Integer category,
                                              @RequestParam(required = true, value = "deviceType") String deviceType);


}
