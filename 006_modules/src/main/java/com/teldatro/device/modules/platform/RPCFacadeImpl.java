/*
 * Adapts the organize, enterprise, department, privilege, role and system-configuration RPC
 * clients to the RPCFacade interface that the device modules use. Most public methods pass their
 * arguments unchanged to one injected client and get back a BaseResult wrapper. When the wrapper's
 * error flag is false, they return its payload; otherwise they return a fallback instead of
 * throwing. That fallback is usually null, but enterpriseList falls back to an empty list and
 * isSuperAdmin to false. The class holds no state besides the injected clients, so its calls need
 * no set order.
 */
package com.teldatro.device.modules.platform;

import com.teldatro.device.platform.api.RPCFacade;
import com.teldatro.kernel.shared.Util;
import com.teldatro.module.shared.RPCResult;
import com.teldatro.organize.common.base.BaseResult;
import com.teldatro.organize.common.model.mo.DepIdsAndUserMo;
import com.teldatro.organize.common.model.mo.DepartmentOrgMo;
import com.teldatro.organize.common.model.mo.EnterpriseGroupMo;
import com.teldatro.organize.common.model.mo.SimpleUserMo;
import com.teldatro.organize.common.model.mo.SystemConfigureMo;
import com.teldatro.organize.common.model.mo.UserIdAndDepIdMo;
import com.teldatro.organize.common.model.pojo.BusinessTimePojo;
import com.teldatro.organize.common.model.pojo.DepAndTagsPojo;
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.EnterpriseConfigPojo;
import com.teldatro.organize.common.model.pojo.SimpleNamePojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.common.model.pojo.UserPagePojo;
import com.teldatro.organize.common.model.pojo.UsersPojo;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.DepartmentTagApi;
import com.teldatro.organize.sdk.api.EnterpriseGroupsApi;
import com.teldatro.organize.sdk.api.OrganizeApi;
import com.teldatro.organize.sdk.api.SysApi;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;
import com.teldatro.organize.sdk.api.UserOrganizeApi;
import com.teldatro.privilege.api.RoleApi;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.pojo.RolePojo;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RPCFacadeImpl implements RPCFacade {

    /**
     * Enterprise client used for config lookups, single and batch lookups, and lookups of the
     * enterprises a user created.
     */
    @Resource
    private EnterpriseGroupsApi enterpriseGroupsApi;

    /**
     * Department client used for lookups by id, by enterprise, by organize node and by
     * business-time date.
     */
    @Resource
    private DepartmentApi departmentApi;

    /**
     * Department-privilege client behind both getUserPrivilegeDepByOrganizeIds overloads and the
     * other privilege-scoped department queries.
     */
    @Autowired
    private UserDepPrivilegeApi userDepPrivilegeApi;

    @Autowired
    private DepartmentTagApi departmentTagApi;

    /**
     * Privilege-module role client; it answers with com.teldatro.privilege.response.BaseResult
     * rather than the organize BaseResult, but the result is unwrapped the same way.
     */
    @Autowired
    private RoleApi roleApi;

    /**
     * Privilege-module user client, separate from the two organize-module UserApi fields below.
     */
    @Autowired
    private UserApi userApi;

    /**
     * Organize-module UserApi, used only by searchChildIdsSdk.
     */
    @Autowired
    private com.teldatro.organize.sdk.api.UserApi orgUserApi;

    /**
     * Second field of the same organize-module UserApi type, also injected by type; every other
     * organize user call in this class goes through this field.
     */
    @Autowired
    private com.teldatro.organize.sdk.api.UserApi userApiOrganize;

    @Autowired
    private UserOrganizeApi userOrganizeApi;

    /**
     * Organize-tree client that serves child organize ids, users under organizes and the root
     * organize of a group.
     */
    @Autowired
    private OrganizeApi organizeApi;

    @Autowired
    private SysApi sysApi;

    /**
     * A null return covers two cases: the call reported an error, or the payload itself was null.
     */
    public EnterpriseConfigPojo enterpriseConfig(Integer enterpriseId) {
        BaseResult<EnterpriseConfigPojo> result = enterpriseGroupsApi.getEnterpriseConfig(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
    public EnterpriseGroupMo enterprise(Integer enterpriseId) {
        BaseResult<EnterpriseGroupMo> result = enterpriseGroupsApi.getEnterpriseByGroupIdApi(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
    public List<EnterpriseGroupMo> enterpriseList(List<Integer> enterpriseId) {
        BaseResult<List<EnterpriseGroupMo>> result = enterpriseGroupsApi.getEnterpriseByIdsApi(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return new ArrayList<>();
    }

    @Override
    public DepartmentPojo department(Integer depId) {
        BaseResult<DepartmentPojo> result = departmentApi.getDepartmentById(depId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
   public List<Integer> getDepIdsByEnterpriseId(Integer enterpriseId) {
        BaseResult<List<Integer>>  result = departmentApi.getDepIdsByEnterpriseId(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
    public List<DepartmentPojo> departmentList(List<Integer> depId) {
        BaseResult<List<DepartmentPojo>> baseResult = departmentApi.getDepartmentByIds(depId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * The date string is not parsed here; it goes to the remote call exactly as given.
     */
    public BusinessTimePojo businessTimeByDate(Integer deptId, String date) {
        BaseResult<BusinessTimePojo> result = departmentApi.getBusinessTimeByDate(deptId, date);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    public List<RolePojo> getRolesByUser(Integer userId, Integer enterpriseId) {
        com.teldatro.privilege.response.BaseResult<List<RolePojo>> baseResult = roleApi.getRolesByUser(userId, enterpriseId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Fetches roles for the whole id list in one remote call, instead of one getRolesByUser call
     * per user.
     */
    public Map<Integer, List<RolePojo>> batchGetUserRoleList(List<Integer> userId) {
        com.teldatro.privilege.response.BaseResult<Map<Integer, List<RolePojo>>>  baseResult = roleApi.batchGetUserRoleList(userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Single-id overload of userList; it returns one UsersPojo, not a list.
     */
    public UsersPojo userList(Integer userId) {
        BaseResult<UsersPojo> baseResult = userApiOrganize.getUserById(userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<UsersPojo>userList(List<Integer> userId) {
        BaseResult<List<UsersPojo>> baseResult = userApiOrganize.getUserByIdList(userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<Integer> getAllChildUser(Integer userId) {
        BaseResult<List<Integer>> baseResult = userApiOrganize.getAllChildUser(userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<SimpleUserMo> getMailListUsersByUser(Integer enterpriseId, Integer userId) {
        BaseResult<List<SimpleUserMo>> baseResult = userOrganizeApi.getMailListUsersByUser(enterpriseId, userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<UsersPojo> getAuthorizedUser() {
        BaseResult<List<UsersPojo>> baseResult = userApiOrganize.getSpecialUser();
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * The remote call takes userId first, so the arguments are passed in the reverse order of this
     * method's parameters.
     */
    public boolean isSuperAdmin(Integer enterpriseId, Integer userId) {
        com.teldatro.privilege.response.BaseResult<Boolean> baseResult = userApi.isSuperAdmin(userId, enterpriseId);
        if (!baseResult.getIsError()) {
            // A null Boolean payload becomes false so that the primitive return never unboxes
            // null; for example, payload null gives false and payload true gives true.
            return baseResult.getData() == null ? false : baseResult.getData();
        }
        return false;
    }

    public List<EnterpriseGroupMo> getEnterpriseByCreateId(Integer userId) {
        BaseResult<List<EnterpriseGroupMo>> baseResult = enterpriseGroupsApi.getEnterpriseByCreateId(userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * filterClosedShops is passed through as it is, including null.
     */
    public List<Integer> getPrivilegeDepIdByUserIdAndGroupId(Integer userId, Integer groupId, Boolean filterClosedShops) {
        BaseResult<List<Integer>> baseResult = userDepPrivilegeApi.getPrivilegeDepIdByUserIdAndGroupId(userId, groupId, filterClosedShops);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public com.teldatro.privilege.pojo.UsersPojo getUsersById(Integer userId) {
        com.teldatro.privilege.response.BaseResult<com.teldatro.privilege.pojo.UsersPojo> baseResult = userApi.getUsersById(userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public Map<Integer, List<RolePojo>> getUserRoleList(Map<String, Object> params) {
        com.teldatro.privilege.response.BaseResult<Map<Integer, List<RolePojo>>> baseResult = roleApi.getUserRoleList(params);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Goes through orgUserApi instead of userApiOrganize; showFrozen is passed through without
     * checks.
     */
    public List<Integer> searchChildIdsSdk(Integer userId, Integer showFrozen) {
        BaseResult<List<Integer>> baseResult = orgUserApi.searchChildIdsSdk(userId, showFrozen);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<Integer> findAllChildOrganizeids(Integer organizeId) {
        BaseResult<List<Integer>> baseResult = organizeApi.findAllChildOrganizeids(organizeId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<Integer> searchUserIdsByOrganize(List<Integer> organizeIds, Integer showFrozen) {
        BaseResult<List<Integer>> baseResult = organizeApi.searchUserIdsByOrganize(organizeIds, showFrozen);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<Integer> filterHiddenUser(List<Integer> userIds) {
        BaseResult<List<Integer>> baseResult = userApiOrganize.filterHiddenUser(userIds);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * roleIds is one string that is not split or checked here.
     */
    public List<com.teldatro.privilege.pojo.UsersPojo> getUserByRoleIds(String roleIds, Integer groupId) {
        com.teldatro.privilege.response.BaseResult<List<com.teldatro.privilege.pojo.UsersPojo>> baseResult = userApi.getUserByRoleIds(roleIds, groupId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<com.teldatro.privilege.pojo.UsersPojo> getAllUserByRoleIds(String roleIds, Integer groupId) {
        com.teldatro.privilege.response.BaseResult<List<com.teldatro.privilege.pojo.UsersPojo>> baseResult = userApi.getAllUserByRoleIds(roleIds, groupId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<Integer> getSortedUserIds(List<Integer> unLoginUserIds) {
        BaseResult<List<Integer>> baseResult = userApiOrganize.getSortedUserIds(unLoginUserIds);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Each user comes back as an untyped map; this method does not convert it.
     */
    public List<Map<String, Object>> getUserInfo(List<Integer> userIds, Integer enterpriseId) {
        BaseResult<List<Map<String, Object>>> baseResult = userApiOrganize.getUserInfo(userIds, enterpriseId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public List<UsersPojo> getChildUserByUserIdAndGroupId(Integer userId) {
        BaseResult<List<UsersPojo>> baseResult = userApiOrganize.getChildUserByUserIdAndGroupId(userId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    public Map<String, Object> getUserPageList(UserPagePojo userPagePojo) {
        BaseResult<Map<String, Object>> baseResult = userApiOrganize.getUserPageList(userPagePojo);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<UsersPojo> getUserByIdList(List<Integer> userIdList) {
        BaseResult<List<UsersPojo>> result = userApiOrganize.getUserByIdList(userIdList);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    public SystemConfigureMo getSystemConfigureByGroupId(Integer groupId, String groupCorpId, Integer systemType) {
        BaseResult<SystemConfigureMo> baseResult = sysApi.getSystemConfigureByGroupId(groupId, groupCorpId, systemType);
        // Unlike the other methods, this one also accepts a null wrapper and returns null for it
        // instead of dereferencing it.
        if (baseResult != null && !baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(Integer user, Integer group, List<String> orgIdOrDeptList) {
        DepIdsAndUserMo mo = new DepIdsAndUserMo();
        mo.setUserId(user);
        mo.setUserGroupId(group);
        // organizeIdList is set only when Util.isNotEmpty accepts the list; otherwise the field
        // keeps whatever default DepIdsAndUserMo gives it.
        if (Util.isNotEmpty(orgIdOrDeptList)) {
            mo.setOrganizeIdList(orgIdOrDeptList);
        }
        // isDel is fixed at 0 for every call through this overload; callers who need other request
        // fields use the DepIdsAndUserMo overload below.
        mo.setIsDel(0);
        BaseResult<List<DepartmentOrgMo>> userPrivilegeDepByOrganizeIds = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(mo);
        return userPrivilegeDepByOrganizeIds.getData();
    }

    @Override
    public Map<Integer, List<com.teldatro.privilege.pojo.UsersPojo>> getUserMapByRoleIds(Map<String, Object> map) {
        com.teldatro.privilege.response.BaseResult<Map<Integer, List<com.teldatro.privilege.pojo.UsersPojo>>> result = userApi.getUserMapByRoleIds(map);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
    public List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(DepIdsAndUserMo depIdsAndUserMo) {
        BaseResult<List<DepartmentOrgMo>> baseResult = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(depIdsAndUserMo);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<SimplePojo> getSimpleUserByKeyWord(Integer groupId, String keyWorg, Integer dutiesId) {
        BaseResult<List<SimplePojo>> baseResult = userApiOrganize.getSimpleUserByKeyWord(groupId, keyWorg, dutiesId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<UserIdAndDepIdMo> getDepPrivilegeByUserIdOrDepId(Integer userId, Integer depId, Integer groupId) {
        BaseResult<List<UserIdAndDepIdMo>> result = userDepPrivilegeApi.getDepPrivilegeByUserIdOrDepId(userId, depId, groupId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
    public List<Integer> getUserPrivilegeDepByOrganizeIdsAndUser(DepAndTagsPojo depAndTagsPojo) {
        BaseResult<List<Integer>> baseResult = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIdsAndUser(depAndTagsPojo);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public Map<Integer, List<SimpleNamePojo>> getTagByDepIdList(DepAndTagsPojo depAndTagsPojo) {
        BaseResult<Map<Integer, List<SimpleNamePojo>>> baseResult = departmentTagApi.getTagByDepIdList(depAndTagsPojo);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Returns null both on error and when the group has no root in the payload.
     */
    @Override
    public Integer getRootOrganize(Integer groupId) {
        BaseResult<Integer> baseResult = organizeApi.getRootOrganize(groupId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<DepartmentPojo> getDepartmentsByOrganizeId(Integer groupId, Integer organizeId) {
        BaseResult<List<DepartmentPojo>> baseResult = departmentApi.getDepartmentsByOrganizeId(groupId, organizeId);
        if (!baseResult.getIsError()) {
            return baseResult.getData();
        }
        return null;
    }


    /**
     * RPCResult implementation with a final success flag and a message that can be changed later;
     * newSuccess leaves the message null, and newFail sets it to the given text.
     */
    private static class RPCResultImpl implements RPCResult {

        /**
         * Final, so a result's outcome cannot change after it is created.
         */
        private final boolean success;

        /**
         * Not final; it stays null for success results unless setMessage is called.
         */
        private String message;

        public RPCResultImpl(boolean success) {
            this.success = success;
        }

        @Override
        public boolean success() {
            return success;
        }

        @Override
        public String message() {
            return message;
        }

        static RPCResultImpl newSuccess() {
            return new RPCResultImpl(true);
        }

        /**
         * Creates the result as failed first and then attaches the message, so message() returns
         * exactly the text given here.
         */
        static RPCResultImpl newFail(String message) {
            RPCResultImpl rpcResult = new RPCResultImpl(false);
            rpcResult.setMessage(message);

            return rpcResult;
        }

        public void setMessage(final String message) {
            this.message = message;
        }
    }
}
