/*
 * MyBatis-Plus mapper giving generic CRUD access to DBTableId rows.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DBTableIdMapper extends BaseMapper<DBTableId> {
}
