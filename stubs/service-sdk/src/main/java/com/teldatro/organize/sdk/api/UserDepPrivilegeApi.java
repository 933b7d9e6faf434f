package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdAndFilterTagMo;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartFilterDepIdMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.mo.UserIdAndDepIdMo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: which departments a user may see, a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeUserDepPrivilegeApi", path = "/organize/userDepPrivilege")
public interface UserDepPrivilegeApi {

    @PostMapping("/getFilterDepIdsByUsersId")
    BaseResult<DepartFilterDepIdMo> getFilterDepIdsByUsersId(@RequestBody DepIdAndFilterTagMo depIdAndFilterTagMo);

    @PostMapping("/getUserPrivilegeDepByOrganizeIds")
    BaseResult<List<DepartmentOrgMo>> getUserPrivilegeDepByOrganizeIds(@RequestBody DepIdsAndUserMo depIdsAndUserMo);

    @GetMapping("/getPrivilegeDepIdByUserIdAndGroupId")
    BaseResult<List<Integer>> getPrivilegeDepIdByUserIdAndGroupId(@RequestParam("userId") Integer userId,
                                                                  @RequestParam("groupId") Integer groupId,
                                                                  @RequestParam(value = "filterClosedShops", required = false) Boolean filterClosedShops);

    @GetMapping("/getDepPrivilegeByUserIdOrDepId")
    BaseResult<List<UserIdAndDepIdMo>> getDepPrivilegeByUserIdOrDepId(@RequestParam(value = "userId", required = false) Integer userId,
                                                                      @RequestParam(value = "depId", required = false) Integer depId,
                                                                      @RequestParam("groupId") Integer groupId);

    @PostMapping("/getUserPrivilegeDepByOrganizeIdsAndUser")
    BaseResult<List<Integer>> getUserPrivilegeDepByOrganizeIdsAndUser(@RequestBody DepAndTagsPojo depAndTagsPojo);
}
