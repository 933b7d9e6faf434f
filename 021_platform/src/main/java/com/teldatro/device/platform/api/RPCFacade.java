package com.teldatro.device.platform.api;

import com.teldatro.module.shared.RPCService;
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
import com.teldatro.privilege.pojo.RolePojo;

import java.util.List;
import java.util.Map;

import org.springframework.web.bind.annotation.RequestParam;

/**
 * RPCFacade
 */
public interface RPCFacade extends RPCService {


    /**
     * 获取组织配置信息
     * @param groupId id
     * @return config
     */
    EnterpriseConfigPojo enterpriseConfig(Integer groupId);

    /**
     * getEnterpriseGroup
     * @param groupId id
     * @return EnterpriseGroup
     */
    EnterpriseGroupMo enterprise(Integer groupId);

    /**
     * 集合企业信息
     * @param groupIds ids
     * @return enterpriseGroup
     */
    List<EnterpriseGroupMo> enterpriseList(List<Integer> groupIds);

    /***
     * 获取部门信息
     * @param depId 部门id
     * @return 部门
     */
    DepartmentPojo department(Integer depId);

    /**
     * 根据上级depId获取所有下级depId
     * @param depId 机构id
     * @return
     */
    List<Integer> getDepIdsByEnterpriseId(Integer depId);

    /**
     * Batch form of department(Integer). It takes a list of department ids and returns one list.
     */
    List<DepartmentPojo> departmentList(List<Integer> depIds);

    /**
     * 根据部门Id和日期获取部门营业时间
     * @param depId 部门id
     * @param dateTime 时间 yyyy-mm-dd
     * @return bt
     */
    BusinessTimePojo businessTimeByDate(Integer depId, String dateTime);

    /**
     * 获取用户角色信息
     * @param groupId
     * @param userId
     * @return
     */
    List<RolePojo> getRolesByUser(Integer groupId, Integer userId);

    /**
     * 批量获取角色
     * @param userIds Ids
     * @return roles
     */
    Map<Integer, List<RolePojo>> batchGetUserRoleList(List<Integer> userIds);

    /**
     * 获取单个用户信息
     * @param userId Id
     * @return user
     */
    UsersPojo userList(Integer userId);

    /**
     * 获取用户基本信息
     * @param userIds id
     * @return users
     */
    List<UsersPojo> userList(List<Integer> userIds);

    /**
     * 获取所有下级用户
     * @param userId 用
     * @return userIds
     */
    List<Integer> getAllChildUser(Integer userId);

    /**
     * 获取mailList用户
     * @param userId 用户id
     * @param enterpriseId 机构id
     * @return mailList
     */
    List<SimpleUserMo> getMailListUsersByUser(Integer userId, Integer enterpriseId);

    /**
     * 是否是子账户admin
     * @param userId id
     * @param enterpriseId id
     * @return boolean
     */
    boolean isSuperAdmin(Integer userId, Integer enterpriseId);

    /**
     * 获取所有的合作伙伴
     * @return users
     */
    List<UsersPojo> getAuthorizedUser();

    /**
     * 获取创建的企业
     * @param userId 用户id
     * @return enterprise
     */
    List<EnterpriseGroupMo> getEnterpriseByCreateId(Integer userId);

    /**
     * 获取用户部门ids
     * @param userId 用户id
     * @param organizeId 组织id
     * @param isRoot 是否领头
     * @return depIds
     */
    List<Integer> getPrivilegeDepIdByUserIdAndGroupId(Integer userId, Integer organizeId, Boolean isRoot);

    /**
     * 根据用户id获取用户信息
     * @param userId userId
     * @return user
     */
    com.teldatro.privilege.pojo.UsersPojo getUsersById(Integer userId);

    /**
     * 获取用户role
     * @param params pa
     * @return userRoles
     */
    Map<Integer, List<RolePojo>> getUserRoleList(Map<String, Object> params);

    /**
     * 获取组织id下的snd组织id
     * @param organizeId id
     * @param isSdk sdk
     * @return sdkOrgIds
     */
    List<Integer> searchChildIdsSdk(Integer organizeId, Integer isSdk);

    /**
     * 根据组织id获取子组织ids
     * @param organizeId orgId
     * @return orgIds
     */
    List<Integer> findAllChildOrganizeids(Integer organizeId);

    /**
     * 获取下属组织的用户Ids
     * @param organizeId 组织ID
     * @param isSdk sdk
     * @return userIds
     */
    List<Integer> searchUserIdsByOrganize(List<Integer> organizeId, Integer isSdk);

    /**
     * 过滤隐藏用户
     * @param userIds ids
     * @return realIds
     */
    List<Integer> filterHiddenUser(List<Integer> userIds);

    /**
     * 根据角色id和组织id获取用户
     * @param userRoleId role
     * @param organizeId id
     * @return users
     */
    List<com.teldatro.privilege.pojo.UsersPojo> getUserByRoleIds(String userRoleId, Integer organizeId);

    /**
     * id
     * @param userRoleId role
     * @param organizeId id
     * @return userRoles
     */
    List<com.teldatro.privilege.pojo.UsersPojo> getAllUserByRoleIds(String userRoleId, Integer organizeId);

    /**
     * sort
     * @param userId user
     * @return userIds
     */
    List<Integer> getSortedUserIds(List<Integer> userId);

    /**
     * 获取用户信息
     * @param userId userId
     * @param organizeId organId
     * @return userInfo
     */
    List<Map<String, Object>> getUserInfo(List<Integer> userId, Integer organizeId);

    /**
     * 获取所有下级用户
     * @param userId user
     * @return userIds
     */
    List<UsersPojo> getChildUserByUserIdAndGroupId(Integer userId);

    /**
     * 分页获取用户列表
     * @param userPage 对象
     * @return users
     */
    Map<String, Object> getUserPageList(UserPagePojo userPage);

    /**
     * 根据user获取用户列表
     * @param userIds idls
     * @return users
     */
    List<UsersPojo> getUserByIdList(List<Integer> userIds);

    /**
     * 根据组织id获取系统设置
     * @param groupId id
     * @param userCode code
     * @param accountType code
     * @return config
     */
    SystemConfigureMo getSystemConfigureByGroupId(Integer groupId, String userCode, Integer accountType);

    /**
     * 获取权限下的部门
     * @param id id
     * @param deptId id
     * @param    groupId Id
     * @return  userId
     */
    List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(Integer id, Integer deptId, List<String> groupId);

    /**
     * 根据角色ids获取用户信息
     * @param paramMap p
     * @return user
     */
    Map<Integer, List<com.teldatro.privilege.pojo.UsersPojo>> getUserMapByRoleIds(Map<String, Object> paramMap);

    /**
     * Overloads the three-argument getUserPrivilegeDepByOrganizeIds. Ids and user are passed in
     * one DepIdsAndUserMo here, and the two overloads differ only by parameter count.
     */
    List<DepartmentOrgMo> getUserPrivilegeDepByOrganizeIds(DepIdsAndUserMo userIdAndDepIdMo);

    /**
     * Searches by keyword within one group. The userId is passed alongside the keyword rather than
     * folded into it.
     */
    List<SimplePojo> getSimpleUserByKeyWord(Integer groupId, String keyWord, Integer userId);

    /**
     * Either a department id or a user id may be supplied, both within the given group.
     */
    List<UserIdAndDepIdMo> getDepPrivilegeByUserIdOrDepId(Integer groupId, Integer depId, Integer userId);

    /**
     * Takes the same DepAndTagsPojo as getTagByDepIdList, so one object can feed both calls.
     */
    List<Integer> getUserPrivilegeDepByOrganizeIdsAndUser(DepAndTagsPojo depAndUserList);

    /**
     * Tags come back grouped per department id.
     */
    Map<Integer, List<SimpleNamePojo>> getTagByDepIdList(DepAndTagsPojo depAndUserList);

    Integer getRootOrganize(Integer groupId);

    List<DepartmentPojo> getDepartmentsByOrganizeId(Integer groupId, @RequestParam("organizeId") Integer depId);
}
