package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.EnterpriseGroupMo;
import com.teldatro.organize.common.model.pojo.EnterpriseConfigPojo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: enterprises (groups), a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeEnterpriseGroupsApi", path = "/organize/enterpriseGroups")
public interface EnterpriseGroupsApi {

    @GetMapping("/getEnterpriseConfig")
    BaseResult<EnterpriseConfigPojo> getEnterpriseConfig(@RequestParam("enterpriseId") Integer enterpriseId);

    @GetMapping("/getEnterpriseByGroupIdApi")
    BaseResult<EnterpriseGroupMo> getEnterpriseByGroupIdApi(@RequestParam("enterpriseId") Integer enterpriseId);

    @GetMapping("/getEnterpriseByIdsApi")
    BaseResult<List<EnterpriseGroupMo>> getEnterpriseByIdsApi(@RequestParam("enterpriseIds") List<Integer> enterpriseIds);

    @GetMapping("/getEnterpriseByCreateId")
    BaseResult<List<EnterpriseGroupMo>> getEnterpriseByCreateId(@RequestParam("userId") Integer userId);
}
