/*
 * Declares the remote-call contract this module uses for enterprise, department, user and role
 * lookups. It extends the shared com.teldatro.module.shared.RPCService, so one injected type
 * carries both sets of methods. The interface holds no state and sets no call order. Each method
 * is a request and response keyed by IDs, ID lists or parameter objects. Several names are
 * overloaded, such as userList and getUserPrivilegeDepByOrganizeIds, so the argument types alone
 * pick the variant.
 */
package com.teldatro.device.kernel.shared;

import com.teldatro.module.shared.RPCResult;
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
import com.teldatro.privilege.pojo.RolePojo;

import java.util.List;
import java.util.Map;

/**
 * @Description RPC SERVICE 接口
 */
public interface RPCService extends com.teldatro.module.shared.RPCService {

    /**
     * Takes the same single enterpriseId as the next method, but returns the configuration pojo
     * rather than the EnterpriseGroupMo group model.
     */
    EnterpriseConfigPojo enterpriseConfig(Integer enterpriseId);

    EnterpriseGroupMo enterprise(Integer enterpriseId);

    /**
     * 获取企业父级子级列表
     *
     * @param enterpriseId
     * @return
     */
    List<EnterpriseGroupMo> enterpriseList(List<Integer> enterpriseId);

    /**
     * 获取部门信息
     *
     * @param depId
     * @return
     */
    DepartmentPojo department(Integer depId);

    /**
     * Returns only department IDs. Pass the list to departmentList to fetch full DepartmentPojo
     * records in one call instead of calling department once per ID.
     */
    List<Integer> getDepIdsByEnterpriseId(Integer enterpriseId);

    List<DepartmentPojo> departmentList(List<Integer> depIds);

    /**
     * 获取营业时间
     *
     * @param depId
     * @param date
     * @return
     */
    BusinessTimePojo businessTimeByDate(Integer depId, String date);

    /**
     * Unlike the lookups around it, this returns the shared RPCResult wrapper rather than a domain
     * object, so callers must inspect that wrapper.
     */
    RPCResult saveDepartmentBean(DepartmentsSavePojo departmentPojo);

    /**
     * 通过用户 id 和enterpriseId 获取角色
     * @param userId
     * @param enterpriseId
     * @return
     */
    List<RolePojo> getRolesByUser(Integer userId,Integer enterpriseId);

    /**
     * 角色批量查询
     * @param userList
     * @return
     */
    Map<Integer,List<RolePojo>> batchGetUserRoleList(List<Integer> userList);

    /**
     * Overloaded with the list form below: an Integer yields one UsersPojo and a List<Integer>
     * yields a list. A bare null literal matches both signatures and will not compile without a
     * cast.
     */
    UsersPojo userList(Integer id);

    List<UsersPojo> userList(List<Integer> ids);

    List<Integer> getAllChildUser(Integer userId);

    List<SimpleUserMo> getMailListUsersByUser(Integer id, Integer enterpriseId);

    /**
     * The primitive boolean return cannot carry null, unlike the boxed Boolean of updateLoginTime.
     */
    boolean isSuperAdmin(Integer user,Integer enterpriseId);

    List<UsersPojo> getAuthorizedUser();

    List<EnterpriseGroupMo> getEnterpriseByCreateId(Integer createId);

    /**
     * The third parameter, b, is a boxed Boolean, so callers can pass null; how that is treated is
     * left to the implementation.
     */
    List<Integer> getPrivilegeDepIdByUserIdAndGroupId(Integer enterpriseId, Integer userId, Boolean b);

    /**
     * Returns the privilege package's UsersPojo, not the organize one imported above. Because both
     * share a simple name, the fully qualified name is required.
     */
    com.teldatro.privilege.pojo.UsersPojo getUsersById(Integer userId);

    /**
     * Takes an untyped String-to-Object map, so keys and value types go unchecked at compile time.
     * It returns the same map shape as batchGetUserRoleList.
     */
    Map<Integer, List<RolePojo>> getUserRoleList(Map<String, Object> data);

    List<Integer> searchChildIdsSdk(Integer id, Integer enterpriseId);

    /**
     * 获取当前部门下所有子部门id
     *
     * @param depId
     * @return
     */
    List<Integer> findAllChildOrganizeids(Integer depId);

    List<Integer> searchUserIdsByOrganize(List<Integer> organizeIds, Integer enterpriseId);

    Boolean updateLoginTime(Integer userId, String userIp);

    /**
     * 过滤隐藏的用户id
     *
     * @param userIds
     * @return
     */
    List<Integer> filterHiddenUser(List<Integer> userIds);

    /**
     * 根据角色id集合获取用户
     *
     * @param roleIds
     * @param createId
     * @return
     */
    List<com.teldatro.privilege.pojo.UsersPojo> getUserByRoleIds(String roleIds, Integer createId);

    /**
     * 根据角色id集合获取用户
     *
     * @param roleIds
     * @param createId
     * @return
     */
    List<com.teldatro.privilege.pojo.UsersPojo> getAllUserByRoleIds(String roleIds, Integer createId);

    List<Integer> getSortedUserIds(List<Integer> userIds);

    /**
     * Returns loosely typed maps rather than a pojo, so callers read each field by string key.
     */
    List<Map<String, Object>> getUserInfo(List<Integer> userIds, Integer enterpriseId);

    List<UsersPojo> getChildUserByUserIdAndGroupId(Integer enterpriseId);

    Map<String, Object> getUserPageList(UserPagePojo userPagePojo);

    /**
     * 根据用户id list 获取用户list
     *
     * @param userIds
     * @return
     */
    List<UsersPojo> getUserByIdList(List<Integer> userIds);

    /**
     * 获取组织配置
     *
     * @param enterpriseId
     * @param type
     * @param isEnterprise
     * @return
     */
    SystemConfigureMo getSystemConfigureByGroupId(Integer enterpriseId, String type, Integer isEnterprise);

    /**
     * 查询组织部门
     *
     * @param userId
     * @param enterpriseId
     * @param list
     * @return
     */
    List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(Integer userId, Integer enterpriseId, List<String> list);

    /**
     * The request is an untyped String-to-Object map. The result groups privilege UsersPojo lists
     * under Integer keys.
     */
    Map<Integer, List<com.teldatro.privilege.pojo.UsersPojo>> getUserMapByRoleIds(Map<String, Object> map);

    /**
     * 根据集团id 用户id 获取 该用户对应的部门id 和用户id 的关系
     *
     * @param depIdsAndUserMo
     * @return
     */
    List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(DepIdsAndUserMo depIdsAndUserMo);

    /**
     * 根据关键字获取简单的用户信息
     *
     * @param enterpriseId
     * @param keyword
     * @param pageNum
     * @return
     */
    List<SimplePojo> getSimpleUserByKeyWord(Integer enterpriseId, String keyword, Integer pageNum);

    /**
     * 根据用户id 或者部门id 获取对应的权限
     *
     * @param userId
     * @return
     */
    List<UserIdAndDepIdMo> getDepPrivilegeByUserIdOrDepId(Integer enterpriseId, Integer userId, Integer depId);
}
