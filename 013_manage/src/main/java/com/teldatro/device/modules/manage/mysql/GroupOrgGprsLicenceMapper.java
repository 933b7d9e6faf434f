/*
 * MyBatis-Plus mapper providing the inherited CRUD methods for GroupOrgGprsLicenses rows.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface GroupOrgGprsLicenceMapper extends BaseMapper<GroupOrgGprsLicenses> {
}
