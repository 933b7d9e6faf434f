/*
 * Declares department lookups by id (names, department paths, business times and full department
 * records), several of which return maps keyed by Integer.
 */
package com.teldatro.device.platform.api;

import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.pojo.BusinessTimePojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * DepartmentFacade
 */
public interface DepartmentFacade {


    Map<Integer, DepartmentOrgMo> getUserDepNameMapNew(DepIdsAndUserMo userIdAndDepIdMo);

    List<SimplePojo> getDepPathById(Integer id, List<Integer> depIds, Locale locale);

    String getDepName(Integer depId);

    /**
     * Takes the locale as a String, unlike getDepPathById, which takes a java.util.Locale.
     */
    Map<Integer, String> getUserDepNameMap(Integer enterpriseId, Integer groupId, String locale);

    /**
     * Returns a list of business times for each Integer key.
     */
    Map<Integer, List<BusinessTimePojo>> getDepOpenTimeByIds(List<Integer> depIds);

    List<DepartmentPojo> getDepartmentList(List<Integer> depIds);
}
