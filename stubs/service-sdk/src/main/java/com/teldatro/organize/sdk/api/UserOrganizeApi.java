package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.SimpleUserMo;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: a user's address book, a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeUserOrganizeApi", path = "/organize/userOrganize")
public interface UserOrganizeApi {

    @GetMapping("/getMailListUsersByUser")
    BaseResult<List<SimpleUserMo>> getMailListUsersByUser(@RequestParam("enterpriseId") Integer enterpriseId,
                                                          @RequestParam("userId") Integer userId);
}
