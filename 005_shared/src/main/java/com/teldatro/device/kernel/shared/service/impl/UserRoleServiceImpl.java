/*
 * Answers role checks for a user by calling the privilege service's UserApi. Each remote call is
 * wrapped so that any exception is logged with its stack trace and turned into false. Callers
 * therefore get a negative answer, not an error, when the privilege service fails. isGroupAdmin
 * builds on isSuperAdmin instead of making a remote call of its own.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.kernel.shared.service.UserRoleService;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.response.BaseResult;

import jakarta.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 用户角色相关
 */
@Service
public class UserRoleServiceImpl implements UserRoleService {
    private static final Logger log = LoggerFactory.getLogger(UserRoleServiceImpl.class);
    @Resource
    private UserApi userApi;

    /**
     * 判断用户是否是超级管理员
     *
     * @param userId  用户id
     * @param groupId 组织节点id
     */
    @Override
    public Boolean isSuperAdmin(Integer userId, Integer groupId) {
        try {
            BaseResult<Boolean> superAdmin = userApi.isSuperAdmin(userId, groupId);
            // The reply's data is returned unchanged and can be null. isGroupAdmin compares it
            // with Boolean.TRUE, so a null there counts as false.
            return superAdmin.getData();
        } catch (Exception e) {
            log.error("调用 userApi.isSuperAdmin 失败{}", LogUtil.getStackTraceInfo(e));
        }
        return false;
    }

    /**
     * 判断用户是否是系统管理员
     *
     * @param userId  用户id
     * @param groupId 组织节点id（未使用）
     */
    @Override
    public Boolean isSystemAdmin(Integer userId, Integer groupId) {
        try {
            BaseResult<Boolean> superAdmin = userApi.isSystemAdmin(userId, null);
            return superAdmin.getData();
        } catch (Exception e) {
            log.error("调用 userApi.isSystemAdmin 失败{}", LogUtil.getStackTraceInfo(e));
        }
        return false;
    }

    /**
     * 是否是某个组织节点下的管理员
     */
    @Override
    public Boolean isGroupAdmin(Integer userId, Integer groupId) {
        if (userId == null) {
            return false;
        }
        // A user counts as group admin only when the super-admin check is true and a group id was
        // given. For example, userId 7 with groupId null returns false even for a super admin.
        boolean isSuperAdmin = Boolean.TRUE.equals(this.isSuperAdmin(userId, groupId));
        return isSuperAdmin && groupId != null;
    }

}
