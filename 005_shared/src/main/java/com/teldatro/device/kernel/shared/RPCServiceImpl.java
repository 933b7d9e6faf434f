/*
 * Wraps remote organization and privilege SDK clients behind the RPCService contract. Each method
 * passes its arguments to one injected client and unwraps the returned BaseResult envelope. When
 * the envelope is not flagged as an error, the payload is returned; otherwise the method returns
 * null, false, or a failure RPCResult. Two envelope types are involved: the imported organize
 * BaseResult and the fully qualified privilege BaseResult. Both expose getIsError and getData. No
 * state is kept between calls apart from the injected client beans, so the methods may be called
 * in any order. A null return can mean either a reported error or a successful call whose payload
 * is null.
 */
package com.teldatro.device.kernel.shared;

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
import com.teldatro.organize.common.model.pojo.DepartmentPojo;
import com.teldatro.organize.common.model.pojo.DepartmentsSavePojo;
import com.teldatro.organize.common.model.pojo.EnterpriseConfigPojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import com.teldatro.organize.common.model.pojo.UserPagePojo;
import com.teldatro.organize.common.model.pojo.UsersPojo;
import com.teldatro.organize.sdk.api.DepartmentApi;
import com.teldatro.organize.sdk.api.EnterpriseGroupsApi;
import com.teldatro.organize.sdk.api.OrganizeApi;
import com.teldatro.organize.sdk.api.SysApi;
import com.teldatro.organize.sdk.api.UserDepPrivilegeApi;
import com.teldatro.organize.sdk.api.UserOrganizeApi;
import com.teldatro.privilege.api.RoleApi;
import com.teldatro.privilege.api.UserApi;
import com.teldatro.privilege.pojo.RolePojo;

import jakarta.annotation.Resource;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring component whose only fields are the injected remote clients. Every public method is a
 * stateless pass-through to one of them.
 */
@Component
public class RPCServiceImpl implements RPCService {



    @Resource
    private EnterpriseGroupsApi enterpriseGroupsApi;

    @Resource
    private DepartmentApi departmentApi;

    @Autowired
    private UserDepPrivilegeApi userDepPrivilegeApi;

    @Autowired
    private RoleApi roleApi;

    /**
     * Privilege-side UserApi, the imported type, which returns the privilege BaseResult. Do not
     * confuse it with the two organize UserApi fields that follow.
     */
    @Autowired
    private UserApi userApi;

    /**
     * Same organize UserApi type as userApiOrganize. Only searchChildIdsSdk reads this field;
     * every other organize user call goes through userApiOrganize.
     */
    @Autowired
    private com.teldatro.organize.sdk.api.UserApi orgUserApi;

    @Autowired
    private com.teldatro.organize.sdk.api.UserApi userApiOrganize;

    @Autowired
    private UserOrganizeApi userOrganizeApi;
    @Autowired
    private OrganizeApi organizeApi;
    @Autowired
    private SysApi sysApi;


    /**
     * Returns the remote config when the envelope is not an error, and null otherwise. A
     * successful envelope with null data also yields null.
     */
    @Override
    public EnterpriseConfigPojo enterpriseConfig(final Integer enterpriseId) {
        BaseResult<EnterpriseConfigPojo> result = enterpriseGroupsApi.getEnterpriseConfig(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
    public EnterpriseGroupMo enterprise(final Integer enterpriseId) {
        BaseResult<EnterpriseGroupMo> result = enterpriseGroupsApi.getEnterpriseByGroupIdApi(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    /**
     * The id list is forwarded unchanged, so any deduplication or ordering of the result is up to
     * the remote side.
     */
    @Override
    public List<EnterpriseGroupMo> enterpriseList(final List<Integer> enterpriseId) {
        BaseResult<List<EnterpriseGroupMo>> result = enterpriseGroupsApi.getEnterpriseByIdsApi(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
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
        BaseResult<List<Integer>> result = departmentApi.getDepIdsByEnterpriseId(enterpriseId);
        if (!result.getIsError()) {
            return result.getData();
        }
        return null;
    }

    @Override
    public List<DepartmentPojo> departmentList(List<Integer> depId) {
        final BaseResult<List<DepartmentPojo>> baseResult = departmentApi.getDepartmentByIds(depId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * The date string is passed through without parsing or validation; its expected format is
     * whatever the remote department service accepts.
     */
    @Override
    public BusinessTimePojo businessTimeByDate(Integer deptId, String date) {
        BaseResult<BusinessTimePojo> result = departmentApi.getBusinessTimeByDate(deptId,date);
        if (!result.getIsError()) {
            return result.getData();
         }
        return null;
    }

    /**
     * The saved DepartmentsSavePojo in the response is discarded; callers only learn success or
     * failure. On failure, the remote message is copied into the RPCResult so it can be shown or
     * logged.
     */
    @Override
    public RPCResult saveDepartmentBean(DepartmentsSavePojo departmentsSavePojo) {
        BaseResult<DepartmentsSavePojo> result = departmentApi.saveDepartmentByDevice(departmentsSavePojo);
        if (!result.getIsError()) {
            return RPCResultImpl.newSuccess();
        }
        return RPCResultImpl.newFail(result.getMessage());
    }

    /**
     * The privilege envelope is written out in full because the simple name BaseResult refers to
     * the imported organize type.
     */
    @Override
    public List<RolePojo> getRolesByUser(final Integer userId , final Integer enterpriseId ){
        final com.teldatro.privilege.response.BaseResult<List<RolePojo>> baseResult = roleApi.getRolesByUser(userId,enterpriseId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * The map returned by the remote call is handed back as-is, keyed by user id, with no filling
     * in of ids absent from the response.
     */
    @Override
    public Map<Integer, List<RolePojo>> batchGetUserRoleList(final List<Integer> userId ){
        final com.teldatro.privilege.response.BaseResult<Map<Integer, List<RolePojo>>> baseResult = roleApi.batchGetUserRoleList(userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * This overload takes one id and returns a single UsersPojo, despite the plural name. The List
     * overload below returns several.
     */
    @Override
    public UsersPojo userList(Integer userId) {
        final BaseResult<UsersPojo> baseResult = userApiOrganize.getUserById(userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<UsersPojo> userList(List<Integer> userId) {
        final BaseResult<List<UsersPojo>> baseResult = userApiOrganize.getUserByIdList(userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<Integer> getAllChildUser(final Integer userId ){
        final BaseResult<List<Integer>> baseResult = userApiOrganize.getAllChildUser(userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<SimpleUserMo> getMailListUsersByUser(Integer enterpriseId, Integer userId) {
       final BaseResult<List<SimpleUserMo>> baseResult = userOrganizeApi.getMailListUsersByUser(enterpriseId, userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Takes no arguments; the remote getSpecialUser call alone decides which users are returned.
     */
    @Override
    public List<UsersPojo> getAuthorizedUser() {
        final BaseResult<List<UsersPojo>> baseResult = userApiOrganize.getSpecialUser();
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * The interface takes enterpriseId first, but the remote call takes userId first, so the
     * arguments are swapped here. For example, isSuperAdmin(5, 42) calls userApi.isSuperAdmin(42,
     * 5).
     */
    @Override
    public boolean isSuperAdmin(final Integer enterpriseId , final Integer userId ){
       final com.teldatro.privilege.response.BaseResult<Boolean> baseResult = userApi.isSuperAdmin(userId, enterpriseId);
        if(!baseResult.getIsError()){
            // The null check prevents unboxing a null Boolean into the primitive return type. Both
            // a null payload and an error envelope therefore read as false.
            return baseResult.getData() == null ?  false : baseResult.getData();
        }
        return false;
    }

    @Override
    public List<EnterpriseGroupMo> getEnterpriseByCreateId(final Integer userId ){
       final BaseResult<List<EnterpriseGroupMo>> baseResult = enterpriseGroupsApi.getEnterpriseByCreateId(userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * filterClosedShops is a Boolean object and is forwarded even when null, leaving its
     * interpretation to the remote service.
     */
    @Override
    public List<Integer> getPrivilegeDepIdByUserIdAndGroupId(final Integer userId , final Integer groupId , final Boolean filterClosedShops) {
       final BaseResult<List<Integer>> baseResult = userDepPrivilegeApi.getPrivilegeDepIdByUserIdAndGroupId(userId, groupId, filterClosedShops);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public com.teldatro.privilege.pojo.UsersPojo getUsersById(final Integer userId ){
        final com.teldatro.privilege.response.BaseResult<com.teldatro.privilege.pojo.UsersPojo> baseResult = userApi.getUsersById(userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * The params map is opaque here; its keys must match what the remote getUserRoleList expects.
     */
    @Override
    public Map<Integer, List<RolePojo>> getUserRoleList(final Map<String, Object> params){
        final com.teldatro.privilege.response.BaseResult<Map<Integer, List<RolePojo>>> baseResult = roleApi.getUserRoleList(params);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Uses orgUserApi instead of userApiOrganize; both fields have the same type.
     */
    @Override
    public List<Integer> searchChildIdsSdk(Integer userId, Integer showFrozen) {
        final BaseResult<List<Integer>> baseResult = orgUserApi.searchChildIdsSdk(userId,showFrozen);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<Integer> findAllChildOrganizeids(Integer organizeId) {
        final BaseResult<List<Integer>> baseResult = organizeApi.findAllChildOrganizeids(organizeId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<Integer> searchUserIdsByOrganize(List<Integer> organizeIds, Integer showFrozen) {
        final BaseResult<List<Integer>> baseResult = organizeApi.searchUserIdsByOrganize(organizeIds, showFrozen);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Has three outcomes: true or false from the remote service, or null when the envelope reports
     * an error.
     */
    @Override
    public Boolean updateLoginTime(Integer userId, String loginTime) {
        final BaseResult<Boolean> baseResult = userApiOrganize.updateLoginTime(userId, loginTime);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<Integer> filterHiddenUser(List<Integer> userIds) {
        final BaseResult<List<Integer>> baseResult = userApiOrganize.filterHiddenUser(userIds);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * roleIds is a single String, not a list. Its separator format is defined by the remote
     * service.
     */
    @Override
    public List<com.teldatro.privilege.pojo.UsersPojo> getUserByRoleIds(String roleIds, Integer enterpriseId) {
        final com.teldatro.privilege.response.BaseResult<List<com.teldatro.privilege.pojo.UsersPojo>> baseResult = userApi.getUserByRoleIds(roleIds, enterpriseId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Same arguments and unwrapping as getUserByRoleIds, but it calls the remote
     * getAllUserByRoleIds endpoint.
     */
    @Override
    public List<com.teldatro.privilege.pojo.UsersPojo> getAllUserByRoleIds(String roleIds, Integer enterpriseId) {
        final com.teldatro.privilege.response.BaseResult<List<com.teldatro.privilege.pojo.UsersPojo>> baseResult = userApi.getAllUserByRoleIds(roleIds, enterpriseId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<Integer> getSortedUserIds(List<Integer> unLoginUserIds) {
        final BaseResult<List<Integer>> baseResult = userApiOrganize.getSortedUserIds(unLoginUserIds);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Each user comes back as a loosely typed map; its keys are defined by the remote getUserInfo
     * response.
     */
    @Override
    public List<Map<String, Object>> getUserInfo(List<Integer> userIds, Integer enterpriseId) {
        final BaseResult<List<Map<String, Object>>> baseResult = userApiOrganize.getUserInfo(userIds, enterpriseId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    @Override
    public List<UsersPojo> getChildUserByUserIdAndGroupId(Integer userId) {
        final BaseResult<List<UsersPojo>> baseResult = userApiOrganize.getChildUserByUserIdAndGroupId(userId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * The paging criteria travel inside UserPagePojo. The result is an untyped map whose structure
     * is defined remotely.
     */
    @Override
    public Map<String, Object> getUserPageList(UserPagePojo userPagePojo) {
        final BaseResult<Map<String,Object>> baseResult = userApiOrganize.getUserPageList(userPagePojo);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Makes the same remote call as userList(List) and unwraps it the same way; the two methods
     * are interchangeable.
     */
    @Override
    public List<UsersPojo> getUserByIdList(List<Integer> userIdList) {
        final BaseResult<List<UsersPojo>> result = userApiOrganize.getUserByIdList(userIdList);
        if(!result.getIsError()){
            return result.getData();
        }
        return null;
    }

    /**
     * The only method that also guards against a null envelope, returning null instead of
     * dereferencing it.
     */
    @Override
    public SystemConfigureMo getSystemConfigureByGroupId(Integer groupId, String nameEn, Integer type) {
        BaseResult<SystemConfigureMo> baseResult = sysApi.getSystemConfigureByGroupId(groupId, nameEn, type);
        if (baseResult != null && !baseResult.getIsError()) {
            return baseResult.getData();
        }

        return null;
    }

    /**
     * Builds the request object that the other overload expects the caller to supply, filling in
     * user, group and a fixed isDel of 0.
     */
    @Override
    public List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(Integer user, Integer group, List<String> orgIdOrDeptList) {
        DepIdsAndUserMo depIdsAndUserMo = new DepIdsAndUserMo();
        depIdsAndUserMo.setUserId(user);
        depIdsAndUserMo.setUserGroupId(group);
        // The organize id list is set only when Util.isNotEmpty accepts it. A null or empty list
        // leaves that field at whatever DepIdsAndUserMo holds by default.
        if (Util.isNotEmpty(orgIdOrDeptList)) {
            depIdsAndUserMo.setOrganizeIdList(orgIdOrDeptList);
        }
        depIdsAndUserMo.setIsDel(0);
        // The same remote endpoint as the DepIdsAndUserMo overload below.
        final BaseResult<List<DepartmentOrgMo>> userPrivilegeDepByOrganizeIds = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(depIdsAndUserMo);
        // The envelope's data is returned directly, without the getIsError branch used in the
        // other methods.
        return userPrivilegeDepByOrganizeIds.getData();
    }

    /**
     * The map holds the lookup criteria and is forwarded untouched. The result groups privilege
     * users under Integer keys as produced remotely.
     */
    @Override
    public Map<Integer, List<com.teldatro.privilege.pojo.UsersPojo>> getUserMapByRoleIds(Map<String, Object> map) {
        final com.teldatro.privilege.response.BaseResult<Map<Integer, List<com.teldatro.privilege.pojo.UsersPojo>>> result = userApi.getUserMapByRoleIds(map);
        if( !result.getIsError() ){
            return result.getData();
        }
        return null;
    }

    /**
     * Overload for callers that build DepIdsAndUserMo themselves; none of its fields, including
     * isDel, are set here.
     */
    @Override
    public List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(DepIdsAndUserMo depIdsAndUserMo) {
        final BaseResult<List<DepartmentOrgMo>> baseResult = userDepPrivilegeApi.getUserPrivilegeDepByOrganizeIds(depIdsAndUserMo);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * keyWorg and dutiesId are forwarded as given; how null values narrow the search is decided
     * remotely.
     */
    @Override
    public List<SimplePojo> getSimpleUserByKeyWord(Integer groupId, String keyWorg, Integer dutiesId) {
        final BaseResult<List<SimplePojo>> baseResult = userApiOrganize.getSimpleUserByKeyWord(groupId, keyWorg, dutiesId);
        if(!baseResult.getIsError()){
            return baseResult.getData();
        }
        return null;
    }

    /**
     * Takes both userId and depId; the remote call decides how either one filters the privilege
     * pairs it returns.
     */
    @Override
    public List<UserIdAndDepIdMo> getDepPrivilegeByUserIdOrDepId(Integer userId, Integer depId, Integer groupId) {
        final BaseResult<List<UserIdAndDepIdMo>> result = userDepPrivilegeApi.getDepPrivilegeByUserIdOrDepId(userId, depId, groupId);
        if( !result.getIsError() ){
            return result.getData();
        }
        return null;
    }


    /**
     * Minimal RPCResult built only through the newSuccess and newFail factories.
     * saveDepartmentBean is its only user in this class.
     */
    private static class RPCResultImpl implements RPCResult {

        /**
         * Fixed at construction, so an instance never switches between success and failure.
         */
        private final boolean success;
        /**
         * Stays null for success results; it is set only by newFail or an explicit setMessage
         * call.
         */
        private String message;

        public RPCResultImpl(boolean success) {
            this.success = success;
        }

        @Override
        public boolean success() {
            return this.success;
        }

        @Override
        public String message() {
            return this.message;
        }

        /**
         * A success result carries no message, so message() returns null.
         */
        static RPCResultImpl newSuccess() {
            RPCResultImpl rpcResult = new RPCResultImpl(true);
            return rpcResult;
        }

        /**
         * Records the failure message, which may itself be null if the remote envelope had none.
         */
        static RPCResultImpl newFail(String message) {
            RPCResultImpl rpcResult = new RPCResultImpl(false);
            rpcResult.setMessage(message);
            return rpcResult;
        }

        /**
         * Public, and the field is not final, so the message can still be replaced after a factory
         * has set it.
         */
        public void setMessage(final String message) {
            this.message = message;
        }
    }


}
