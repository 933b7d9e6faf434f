/*
 * Checks a user's admin roles through the privilege service's UserApi. A remote exception is
 * logged with its stack trace and reported as false, so false can mean either that the user is not
 * an admin or that the call failed.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.common.util.LogUtil;
import com.teldatro.device.platform.api.UserRoleFacade;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.response.BaseResult;

import jakarta.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class UserRoleFacadeImpl implements UserRoleFacade {
    private static final Logger log = LoggerFactory.getLogger (UserRoleFacadeImpl.class);

    @Resource
    private UserApi userApi;

    @Override
    public Boolean isSuperAdmin(Integer userId, Integer groupId) {
        try{
            BaseResult<Boolean> superAdmin = userApi.isSuperAdmin(userId, groupId);
            return Boolean.TRUE.equals(superAdmin.getData());
        }catch (Exception e){
            log.error("调用 userApi.isSuperAdmin 失败{}", LogUtil.getStackTraceInfo(e));
        }
        return false;
    }

    @Override
    public Boolean isSystemAdmin(Integer userId, Integer groupId) {
        try{
            BaseResult<Boolean> superAdmin = userApi.isSystemAdmin(userId, null);
            return Boolean.TRUE.equals(superAdmin.getData());
        }catch (Exception e){
            log.error("调用 userApi.isSystemAdmin 失败{}", LogUtil.getStackTraceInfo(e));
        }
        return false;
    }

    /**
     * 是否是开通方，采用 groupId 判断
     * @param userId 用户 id
     * @param groupId 企业组织 id
     * @return true 表示是开通方
     */
    public Boolean isGroupAdmin(Integer userId, Integer groupId) {
        // A null user returns false without a remote call.
        if (userId == null){
            return false;
        }

        // The super-admin call runs even when groupId is null, and the result then requires a
        // non-null groupId. For example, userId 5 with groupId null makes the call and still
        // returns false.
        boolean isSuperAdmin = isSuperAdmin(userId, groupId);
        return isSuperAdmin && groupId != null;
    }
}
