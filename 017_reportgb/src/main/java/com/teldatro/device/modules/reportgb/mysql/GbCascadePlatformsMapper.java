/*
 * MyBatis-Plus mapper giving generic CRUD access to GbCascadePlatforms rows.
 */
package com.teldatro.device.modules.reportgb.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface GbCascadePlatformsMapper extends BaseMapper<GbCascadePlatforms> {

}
