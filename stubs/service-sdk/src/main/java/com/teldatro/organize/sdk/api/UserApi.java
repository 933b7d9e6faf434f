package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.common.model.pojo.UserPagePojo;
import com.teldatro.organize.common.model.pojo.UsersPojo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: users, a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeUserApi", path = "/organize/user")
public interface UserApi {

    @GetMapping("/getUserById")
    BaseResult<UsersPojo> getUserById(@RequestParam("userId") Integer userId);

    @GetMapping("/getUserByIdList")
    BaseResult<List<UsersPojo>> getUserByIdList(@RequestParam("userIds") List<Integer> userIds);

    @GetMapping("/getAllChildUser")
    BaseResult<List<Integer>> getAllChildUser(@RequestParam("userId") Integer userId);

    @GetMapping("/getSpecialUser")
    BaseResult<List<UsersPojo>> getSpecialUser();

    @GetMapping("/searchChildIdsSdk")
    BaseResult<List<Integer>> searchChildIdsSdk(@RequestParam("userId") Integer userId, @RequestParam("showFrozen") Integer showFrozen);

    @GetMapping("/filterHiddenUser")
    BaseResult<List<Integer>> filterHiddenUser(@RequestParam("userIds") List<Integer> userIds);

    @GetMapping("/getSortedUserIds")
    BaseResult<List<Integer>> getSortedUserIds(@RequestParam("userIds") List<Integer> userIds);

    @GetMapping("/getUserInfo")
    BaseResult<List<Map<String, Object>>> getUserInfo(@RequestParam("userIds") List<Integer> userIds,
                                                      @RequestParam("enterpriseId") Integer enterpriseId);

    @GetMapping("/getChildUserByUserIdAndGroupId")
    BaseResult<List<UsersPojo>> getChildUserByUserIdAndGroupId(@RequestParam("userId") Integer userId);

    @PostMapping("/getUserPageList")
    BaseResult<Map<String, Object>> getUserPageList(@RequestBody UserPagePojo userPagePojo);

    @GetMapping("/getSimpleUserByKeyWord")
    BaseResult<List<SimplePojo>> getSimpleUserByKeyWord(@RequestParam("groupId") Integer groupId,
                                                        @RequestParam(value = "keyWord", required = false) String keyWord,
                                                        @RequestParam(value = "dutiesId", required = false) Integer dutiesId);
}
