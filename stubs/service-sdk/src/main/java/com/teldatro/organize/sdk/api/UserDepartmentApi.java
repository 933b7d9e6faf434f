package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: the departments of users and the users of departments, a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeUserDepartmentApi", path = "/organize/userDepartment")
public interface UserDepartmentApi {

    @GetMapping("/getDepUserIds")
    BaseResult<List<Integer>> getDepUserIds(@RequestParam("deptId") Integer deptId, @RequestParam("type") Integer type);

    @GetMapping("/getDepIdsByUser")
    BaseResult<List<Integer>> getDepIdsByUser(@RequestParam("userId") Integer userId, @RequestParam("groupId") Integer groupId);

    @PostMapping("/getDepIdsByOrganizeIds")
    BaseResult<List<Integer>> getDepIdsByOrganizeIds(@RequestBody DepIdsAndUserMo mo);
}
