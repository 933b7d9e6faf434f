/*
 * Wraps the remote organization APIs, the user-department-privilege client and the department
 * client, to look up department details, path names, single names and business hours. The two
 * injected clients are the only state, so calls are independent of each other. getUserDepNameMap
 * builds a request and reuses getUserDepNameMapNew, then keeps only the names. Most methods catch
 * exceptions, log them and return an empty map, an empty list or an empty string. getDepPathById
 * rethrows instead.
 */
package com.teldatro.device.modules.platform;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.teldatro.device.common.util.JsonUtils;
import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.platform.api.DepartmentFacade;
import com.teldatro.kernel.shared.Util;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.BusinessTimePojo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * @Description 组织架构组
 */
@Service("departmentService")
public class DepartmentFacadeImpl implements DepartmentFacade {

    private static final Logger log = LoggerFactory.getLogger(DepartmentFacadeImpl.class);

    @Resource
    private UserDepPrivilegeApi userDepPrivilegeApi;

    @Resource
    private DepartmentApi departmentApi;

    /**
     * @Description 获取多个部门的具体信息
     */
    @Override
    public Map<Integer, DepartmentOrgMo> getUserDepNameMapNew(DepIdsAndUserMo mo) {
        // Keyed by department id, so if two returned items share a depId, the later one replaces
        // the earlier.
        Map<Integer, DepartmentOrgMo> result = new HashMap<>();
        try {
            BaseResult<List<DepartmentOrgMo>> userPrivilegeDepByOrganizeIds = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(mo);
            List<DepartmentOrgMo> data = userPrivilegeDepByOrganizeIds.getData();
            // A null or empty data list skips the loop and is logged with both the request and the
            // response, leaving the map empty.
            if (Util.isNotEmpty(data)) {
                for (DepartmentOrgMo item : data) {
                    result.put(item.getDepId(), item);
                }
            } else {
                log.error("userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds param:{} res:{}", JsonUtils.beanToJsonStringForLog(mo), JsonUtils.beanToJsonStringForLog(userPrivilegeDepByOrganizeIds));
            }
        } catch (Exception e) {
            // Any exception, including a null response, is only logged, and the caller gets
            // whatever entries were added before the failure.
            log.error("userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds err {}", LogUtil.getStackTraceInfo(e));
        }
        return result;
    }


    /**
     * @Description 获取多个部门的链路名
     */
    @Override
    public List<SimplePojo> getDepPathById(Integer groupId, List<Integer> deptIds, Locale locale) {
        try {
            BaseResult<List<SimplePojo>> baseResult = departmentApi.getDepPathByIdAndLocal(groupId, deptIds, locale);
            // The error flag is only logged here, and the data is still returned, so on an error
            // the caller may receive null or partial data.
            if (baseResult.getIsError()) log.error("departmentApi.getDepPathById{}", baseResult);
            return baseResult.getData();
        } catch (Exception e) {
            log.error("departmentApi.getDepPathById，异常内容:{}", e.toString());
            // Unlike the other lookups here, a failure reaches the caller as a RuntimeException
            // wrapping the cause.
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * Returns an empty string when the response is flagged as an error, when it carries no
     * department, or when the call throws; otherwise it returns the department's name.
     */
    public String getDepName(@NotNull Integer depId) {
        try {
            BaseResult<DepartmentPojo> baseResult = departmentApi.getDepartmentById(depId);
            // Every request and response is logged at info level, not only failures.
            log.info("departmentApi.getDepName param :{} res:{}", depId.toString(), JsonUtils.beanToJsonStringForLog(baseResult));
            if (baseResult.getIsError()) {
                log.error("departmentApi.getDepName{}", JsonUtils.beanToJsonStringForLog(baseResult));
                return "";
            }
            DepartmentPojo data = baseResult.getData();
            if (data == null) return "";
            return data.getName();
        } catch (Exception e) {
            log.error("departmentApi.getDepName，异常内容:{}", e.toString());
            return "";
        }
    }

    /**
     * @Description 获取多个部门名字
     */
    @Override
    public Map<Integer, String> getUserDepNameMap(Integer userId, Integer enterpriseId, String organizeId) {
        Map<Integer, String> nameMap = new HashMap<>();
        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setUserId(userId);
        mo.setUserGroupId(enterpriseId);
        // A comma-separated id string such as "3,7" becomes the list ["3","7"]; a null or empty
        // string leaves the list unset.
        if (Util.isNotEmpty(organizeId)) {
            String[] split = organizeId.split(",");
            mo.setOrganizeIdList(Arrays.asList(split));
        }
        // isDel is fixed to 0 for every request built here.
        mo.setIsDel(0);
        Map<Integer, DepartmentOrgMo> userDepNameMapNew = getUserDepNameMapNew(mo);
        // Entries whose value is null are skipped, so the result holds only departments that
        // actually came back.
        for (Integer depId : userDepNameMapNew.keySet()) {
            DepartmentOrgMo departmentOrgMo = userDepNameMapNew.get(depId);
            if (departmentOrgMo != null) {
                nameMap.put(depId, departmentOrgMo.getName());
            }
        }
        return nameMap;
    }

    /**
     * @Description 根据部门id列表获取绑定的营业时间
     */
    public Map<Integer, List<BusinessTimePojo>> getDepOpenTimeByIds(List<Integer> depIds) {
        Map<Integer, List<BusinessTimePojo>> result = new HashMap<>();
        // A null or empty id list returns an empty map without calling the remote API.
        if (CollectionUtils.isEmpty(depIds)) {
            return result;
        }
        DepAndTagsPojo mo = new DepAndTagsPojo();
        mo.setDepartmentIds(depIds);
        try {
            log.info("departmentApi.getDepOpenTimeByIds :{}", JsonUtils.beanToJsonString(mo));
            BaseResult<Map<Integer, List<BusinessTimePojo>>> depOpenTimeByIds = departmentApi.getDepOpenTimeByIds(mo);
            log.info("departmentApi.getDepOpenTimeByIds :{}", JsonUtils.beanToJsonString(depOpenTimeByIds));
            // The response data is returned as is and may be null; only the exception path falls
            // back to the empty map.
            return depOpenTimeByIds.getData();
        } catch (Exception e) {
            log.error("departmentApi.getDepOpenTimeByIds，异常内容:{}", e.toString());
            return result;
        }
    }


    /**
     *  获取部门的详细信息
     *
     * @param depIds
     * @return
     */
    @Override
    public List<DepartmentPojo> getDepartmentList(List<Integer> depIds) {
        // A null or empty id list returns an empty list without calling the remote API.
        if (CollectionUtils.isEmpty(depIds)) {
            return new ArrayList<>();
        }
        // Collects the parameters, the response or the exception so that the finally block writes
        // exactly one info line per call, whatever the outcome.
        Map<String, Object> logMap = new HashMap<>();
        logMap.put("param", depIds);
        logMap.put("api", "departmentApi.getDepartmentByIds(depIds)");
        List<DepartmentPojo> result = new ArrayList<>();
        try {
            BaseResult<List<DepartmentPojo>> departmentByIds = departmentApi.getDepartmentByIds(depIds);
            logMap.put("res", departmentByIds);
            List<DepartmentPojo> data = departmentByIds.getData();
            // A response without data is normalized to an empty list, so callers never get null
            // from the success path.
            if (data == null) {
                data = new ArrayList<>();
            }
            result = data;
        } catch (
                Exception e) {
            logMap.put("err", e);
            // Only the message is logged at error level; the full exception object goes into
            // logMap for the info line.
            log.error(e.getMessage());
        } finally {
            log.info("departmentApi.getDepartmentByIds :{}", JsonUtils.beanToJsonStringForLog(logMap));
        }
        return result;
    }
}
