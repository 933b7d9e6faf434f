package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.pojo.OrganizePojo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: the organization tree, a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeOrganizeApi", path = "/organize/organize")
public interface OrganizeApi {

    @GetMapping("/findAllChildOrganizeids")
    BaseResult<List<Integer>> findAllChildOrganizeids(@RequestParam("organizeId") Integer organizeId);

    @GetMapping("/searchUserIdsByOrganize")
    BaseResult<List<Integer>> searchUserIdsByOrganize(@RequestParam("organizeIds") List<Integer> organizeIds,
                                                      @RequestParam("showFrozen") Integer showFrozen);

    @GetMapping("/getRootOrganize")
    BaseResult<Integer> getRootOrganize(@RequestParam("groupId") Integer groupId);

    @GetMapping("/getOrganizeById")
    BaseResult<OrganizePojo> getOrganizeById(@RequestParam("organizeId") Integer organizeId);

    @GetMapping("/getOrganizeIsRootByCode")
    BaseResult<Boolean> getOrganizeIsRootByCode(@RequestParam("nodeCode") String nodeCode, @RequestParam("groupId") Integer groupId);
}
