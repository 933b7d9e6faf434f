/*
 * Declares department lookups: a depId-keyed map of a user's privileged departments, department
 * paths for given ids, and one department's name.
 */
package com.teldatro.device.kernel.shared.service;

import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface DepartmentService {


    /**
     * Callers get the map keyed by depId, for direct lookup per department.
     */
    Map<Integer,DepartmentOrgMo> getUserDepNameMapNew(DepIdsAndUserMo mo);

    /**
     * 获取部门路径
     *
     * @param organizeId
     * @param deptIds
     * @return
     */
    List<SimplePojo> getDepPathById(Integer organizeId, List<Integer> deptIds);

    /**
     * 获取部门名称
     * @param depId 部门id
     * @return 部门名称，查询失败时为空字符串
     */
    String getDepName(@NotNull Integer depId);


}
