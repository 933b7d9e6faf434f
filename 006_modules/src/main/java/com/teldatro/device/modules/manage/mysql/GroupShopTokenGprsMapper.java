/*
 * MyBatis-Plus mapper giving only the generic BaseMapper CRUD on GroupShopTokenGprs rows.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface GroupShopTokenGprsMapper extends BaseMapper<GroupShopTokenGprs> {
}
