package com.teldatro.organize.sdk.api;

import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.pojo.BusinessTimePojo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Stand-in for the organize service SDK: departments (stores), a Feign client of the organize service.
 */
@FeignClient(name = "organize", contextId = "organizeDepartmentApi", path = "/organize/department")
public interface DepartmentApi {

    @GetMapping("/getDepartmentById")
    BaseResult<DepartmentPojo> getDepartmentById(@RequestParam("depId") Integer depId);

    @GetMapping("/getDepartmentByIds")
    BaseResult<List<DepartmentPojo>> getDepartmentByIds(@RequestParam("depIds") List<Integer> depIds);

    @GetMapping("/getDepIdsByEnterpriseId")
    BaseResult<List<Integer>> getDepIdsByEnterpriseId(@RequestParam("enterpriseId") Integer enterpriseId);

    @GetMapping("/getBusinessTimeByDate")
    BaseResult<BusinessTimePojo> getBusinessTimeByDate(@RequestParam("deptId") Integer deptId, @RequestParam("date") String date);

    @PostMapping("/getDepOpenTimeByIds")
    BaseResult<Map<Integer, List<BusinessTimePojo>>> getDepOpenTimeByIds(@RequestBody DepAndTagsPojo mo);

    @GetMapping("/getDepPathById")
    BaseResult<List<SimplePojo>> getDepPathById(@RequestParam("groupId") Integer groupId, @RequestParam("deptIds") List<Integer> deptIds);

    @GetMapping("/getDepPathByIdAndLocal")
    BaseResult<List<SimplePojo>> getDepPathByIdAndLocal(@RequestParam("groupId") Integer groupId,
                                                        @RequestParam("deptIds") List<Integer> deptIds,
                                                        @RequestParam("locale") Locale locale);

    @GetMapping("/getDepartmentsByOrganizeId")
    BaseResult<List<DepartmentPojo>> getDepartmentsByOrganizeId(@RequestParam("groupId") Integer groupId,
                                                                @RequestParam("organizeId") Integer organizeId);

    @PostMapping("/getDeptByIdAndStatusAndType")
    BaseResult<List<Integer>> getDeptByIdAndStatusAndType(@RequestBody DepAndTagsPojo depAndTagsPojo);
}
