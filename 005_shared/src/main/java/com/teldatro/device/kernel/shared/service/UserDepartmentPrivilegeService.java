package com.teldatro.device.kernel.shared.service;

import java.util.List;

public interface UserDepartmentPrivilegeService {

    /**
     * 获取用户有权限的部门id
     * @param groupId
     * @param userId
     * @return
     */
    List<Integer> getUserDepIds(Integer groupId, Integer userId);

}
