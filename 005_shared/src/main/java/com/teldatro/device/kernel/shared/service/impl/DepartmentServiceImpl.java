/*
 * Implements the department lookups by calling the organize SDK's DepartmentApi and
 * UserDepPrivilegeApi, both injected by Spring, and unwrapping their BaseResult replies. The three
 * methods treat failure differently: the map lookup logs and returns an empty map, the path lookup
 * logs an error result but still returns its data and rethrows exceptions as RuntimeException, and
 * the name lookup returns an empty string.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.kernel.shared.service.DepartmentService;
import com.teldatro.kernel.shared.Util;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;

import jakarta.annotation.Resource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Registered under the explicit bean name departmentService, so by-name injection relies on this
 * string.
 */
@Service("departmentService")
public class DepartmentServiceImpl implements DepartmentService {

    private static final Logger log = LoggerFactory.getLogger(DepartmentServiceImpl.class);

    @Resource
    private UserDepPrivilegeApi userDepPrivilegeApi;

    @Resource
    private DepartmentApi departmentApi;

    @Override
    public Map<Integer, DepartmentOrgMo> getUserDepNameMapNew(DepIdsAndUserMo mo) {
        // Created before the try so that every path, including an exception or a null reply that
        // fails on getData, returns a map, empty if nothing came back.
        Map<Integer, DepartmentOrgMo> result = new HashMap<>();
        try {
            BaseResult<List<DepartmentOrgMo>> userPrivilegeDepByOrganizeIds = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(mo);
            List<DepartmentOrgMo> data = userPrivilegeDepByOrganizeIds.getData();
            if (Util.isNotEmpty(data)) {
                for (DepartmentOrgMo item : data) {
                    // A depId repeated in the reply keeps the last item seen, since put replaces
                    // the earlier entry.
                    result.put(item.getDepId(), item);
                }
            } else {
                log.error("userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds param:{} res:{}", JsonUtils.beanToJsonStringForLog(mo), JsonUtils.beanToJsonStringForLog(userPrivilegeDepByOrganizeIds));
            }
        } catch (Exception e) {
            log.error("userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds err {}", LogUtil.getStackTraceInfo(e));
        }
        return result;
    }


    @Override
    public List<SimplePojo> getDepPathById(Integer organizeId, List<Integer> deptIds) {
        try {
            BaseResult<List<SimplePojo>> baseResult = departmentApi.getDepPathById(organizeId, deptIds);
            if (baseResult.getIsError()) {
                log.error("departmentApi.getDepPathById{}", baseResult);
            }
            return baseResult.getData();
        } catch (Exception e) {
            log.error("departmentApi.getDepPathById，异常内容:{}", e.toString());
            // Unlike the other two methods, exceptions here propagate to the caller, wrapped with
            // the original as cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public String getDepName(@NotNull Integer depId) {
        try {
            BaseResult<DepartmentPojo> baseResult = departmentApi.getDepartmentById(depId);
            // Every reply is logged at info level before any checks, so failures show both this
            // line and the error line below.
            log.info("departmentApi.getDepName param :{} res:{}", depId.toString(), JsonUtils.beanToJsonStringForLog(baseResult));
            if (baseResult.getIsError()) {
                log.error("departmentApi.getDepName{}", JsonUtils.beanToJsonStringForLog(baseResult));
                return "";
            }
            DepartmentPojo data = baseResult.getData();
            if (data == null) {
                return "";
            }
            return data.getName();
        } catch (Exception e) {
            log.error("departmentApi.getDepName，异常内容:{}", e.toString());
            return "";
        }
    }
}
