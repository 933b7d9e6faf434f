package com.teldatro.privilege.api;

import com.teldatro.privilege.pojo.RolePojo;
import com.teldatro.privilege.response.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the privilege service SDK: users' roles, a Feign client of the privilege service.
 */
@FeignClient(name = "privilege", contextId = "privilegeRoleApi", path = "/privilege/role")
public interface RoleApi {

    @GetMapping("/getRolesByUser")
    BaseResult<List<RolePojo>> getRolesByUser(@RequestParam("userId") Integer userId,
                                              @RequestParam("enterpriseId") Integer enterpriseId);

    @GetMapping("/batchGetUserRoleList")
    BaseResult<Map<Integer, List<RolePojo>>> batchGetUserRoleList(@RequestParam("userIds") List<Integer> userIds);

    @PostMapping("/getUserRoleList")
    BaseResult<Map<Integer, List<RolePojo>>> getUserRoleList(@RequestBody Map<String, Object> params);
}
