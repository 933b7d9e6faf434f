/*
 * Declares three admin checks, each taking a user id and an enterprise id and returning a boxed
 * Boolean.
 */
package com.teldatro.device.platform.api;

/**
 * UserRole
 */
public interface UserRoleFacade {


    Boolean isSuperAdmin(Integer userId, Integer enterpriseId);

    Boolean isSystemAdmin(Integer userId, Integer enterpriseId);

    Boolean isGroupAdmin(Integer userId, Integer enterpriseId);
}
