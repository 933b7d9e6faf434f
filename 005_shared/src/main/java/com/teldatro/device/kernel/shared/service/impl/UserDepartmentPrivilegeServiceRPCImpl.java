/*
 * Works out which department ids a user may view within a group by asking RPCService for the
 * user's department privileges and keeping only the depId of each entry. The class is marked
 * @Primary, so Spring injects it wherever a UserDepartmentPrivilegeService is requested and
 * several implementations exist.
 */
package com.teldatro.device.kernel.shared.service.impl;

import com.teldatro.device.kernel.shared.RPCService;
import com.teldatro.device.kernel.shared.service.UserDepartmentPrivilegeService;
import com.teldatro.organize.common.model.mo.UserIdAndDepIdMo;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

/**
 * 用户部门权限相关实现
 */
@Primary
@Service
public class UserDepartmentPrivilegeServiceRPCImpl implements UserDepartmentPrivilegeService {

    @Resource
    private RPCService rpcService;

    /**
     * 获取用户有查看权限的部门id 
     */
    @Override
    public List<Integer> getUserDepIds(Integer userId, Integer groupId) {
        List<Integer> result = new ArrayList<>();

        // The depId argument is passed as null, so only userId and groupId narrow the lookup. A
        // null reply is treated as no privileges and yields an empty list.
        List<UserIdAndDepIdMo> userIdAndDepIdMos = rpcService.getDepPrivilegeByUserIdOrDepId(userId, null, groupId);
        if (userIdAndDepIdMos != null) {
            for (UserIdAndDepIdMo item : userIdAndDepIdMos) {
                result.add(item.getDepId());
            }
        }
        return result;
    }
}
