package com.teldatro.privilege.api;

import com.teldatro.privilege.pojo.UsersNewPojo;
import com.teldatro.privilege.pojo.UsersPojo;
import com.teldatro.privilege.response.BaseResult;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the privilege service SDK: users and their admin rights, a Feign client of the
 * privilege service.
 */
@FeignClient(name = "privilege", contextId = "privilegeUserApi", path = "/privilege/user")
public interface UserApi {

    @GetMapping("/isSuperAdmin")
    BaseResult<Boolean> isSuperAdmin(@RequestParam("userId") Integer userId,
                                     @RequestParam(value = "groupId", required = false) Integer groupId);

    @GetMapping("/isSystemAdmin")
    BaseResult<Boolean> isSystemAdmin(@RequestParam("userId") Integer userId,
                                      @RequestParam(value = "groupId", required = false) Integer groupId);

    @GetMapping("/getUsersById")
    BaseResult<UsersPojo> getUsersById(@RequestParam("userId") Integer userId);

    @GetMapping("/getUsersPojoById")
    BaseResult<UsersNewPojo> getUsersPojoById(@RequestParam("userId") Integer userId);

    @GetMapping("/getUsersListByIdList")
    BaseResult<List<UsersPojo>> getUsersListByIdList(@RequestParam("userIds") List<Integer> userIds);

    @GetMapping("/getUserByRoleIds")
    BaseResult<List<UsersPojo>> getUserByRoleIds(@RequestParam("roleIds") String roleIds, @RequestParam("groupId") Integer groupId);

    @GetMapping("/getAllUserByRoleIds")
    BaseResult<List<UsersPojo>> getAllUserByRoleIds(@RequestParam("roleIds") String roleIds, @RequestParam("groupId") Integer groupId);

    @PostMapping("/getUserMapByRoleIds")
    BaseResult<Map<Integer, List<UsersPojo>>> getUserMapByRoleIds(@RequestBody Map<String, Object> params);
}
