/*
 * Declares admin-role checks for a user, scoped by group id or tenant type.
 */
package com.teldatro.device.kernel.shared.service;

public interface UserRoleService {

    Boolean isSuperAdmin(Integer userId, Integer groupId);

    Boolean isSystemAdmin(Integer userId, Integer tenantType);

    Boolean isGroupAdmin(Integer userId, Integer groupId);
}
