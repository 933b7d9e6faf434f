/*
 * Declares two department-privilege queries: a user's department ids within an enterprise, and a
 * filter result built from a department-id and tag request.
 */
package com.teldatro.device.platform.api;

import com.teldatro.organize.common.model.mo.DepIdAndFilterTagMo;
import com.teldatro.organize.common.model.mo.DepartFilterDepIdMo;

import java.util.List;

public interface UserDepartmentPrivilegeFacade {
    List<Integer> getUserDepIds(Integer enterpriseId, Integer userId);

    DepartFilterDepIdMo getFilterDepIdsByUsersId(DepIdAndFilterTagMo depIdAndFilterTags);
}
