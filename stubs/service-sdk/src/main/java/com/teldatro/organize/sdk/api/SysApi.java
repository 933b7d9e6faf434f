package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.SystemConfigureMo;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: system configuration, a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeSysApi", path = "/organize/sys")
public interface SysApi {

    @GetMapping("/getSystemConfigureByGroupId")
    BaseResult<SystemConfigureMo> getSystemConfigureByGroupId(@RequestParam("groupId") Integer groupId,
                                                              @RequestParam(value = "groupCorpId", required = false) String groupCorpId,
                                                              @RequestParam("systemType") Integer systemType);
}
