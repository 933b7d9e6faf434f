/*
 * Answers department privilege queries by calling two remote services: the RPC facade for a user's
 * department ids, and the organization SDK API for filtered department ids. The class is marked
 * @Primary, so it is the bean injected when several UserDepartmentPrivilegeFacade beans exist.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.device.platform.api.UserDepartmentPrivilegeFacade;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdAndFilterTagMo;
import com.teldatro.organize.common.model.mo.DepartFilterDepIdMo;
import com.teldatro.organize.common.model.mo.UserIdAndDepIdMo;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;

import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Service;

@Primary
@Service
public class UserDepartmentPrivilegeFacadeRPCImpl implements UserDepartmentPrivilegeFacade {

    @Resource
    private RPCFacade rpcFacade;
    @Resource
    private UserDepPrivilegeApi userDepPrivilegeApi;

    @Override
    public List<Integer> getUserDepIds(Integer userId, Integer groupId) {
        List<Integer> result = new ArrayList<>();
        List<UserIdAndDepIdMo> userIdAndDepIdMos = rpcFacade.getDepPrivilegeByUserIdOrDepId(userId, null, groupId);
        if (userIdAndDepIdMos != null) {
            for (UserIdAndDepIdMo item : userIdAndDepIdMos) {
                result.add(item.getDepId());
            }
        }
        return result;
    }

    /**
     * Returns the payload only when the result is not flagged as an error, and null otherwise, so
     * callers must handle null.
     */
    public DepartFilterDepIdMo getFilterDepIdsByUsersId(DepIdAndFilterTagMo depIdAndFilterTagMo) {
        BaseResult<DepartFilterDepIdMo> baseResult = userDepPrivilegeApi.getFilterDepIdsByUsersId(depIdAndFilterTagMo);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

}
