/*
 * MyBatis-Plus mapper giving inherited CRUD operations on Version entities.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface ModelVersionMapper extends BaseMapper<Version> {
}
