package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.SimpleNamePojo;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Stand-in for the organize service SDK: department tags, a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeDepartmentTagApi", path = "/organize/departmentTag")
public interface DepartmentTagApi {

    @PostMapping("/getTagByDepIdList")
    BaseResult<Map<Integer, List<SimpleNamePojo>>> getTagByDepIdList(@RequestBody DepAndTagsPojo depAndTagsPojo);
}
