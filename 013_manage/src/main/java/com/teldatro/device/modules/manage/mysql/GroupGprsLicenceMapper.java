/*
 * Gives MyBatis-Plus CRUD on GroupGprsLicenses; with no @DS, it runs on the default datasource.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface GroupGprsLicenceMapper extends BaseMapper<GroupGprsLicenses> {
}
