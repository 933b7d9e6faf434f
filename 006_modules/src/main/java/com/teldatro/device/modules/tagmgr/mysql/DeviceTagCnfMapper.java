/*
 * MyBatis-Plus mapper giving CRUD on per-group tag config rows by group id.
 */
package com.teldatro.device.modules.tagmgr.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceTagCnfMapper extends BaseMapper<DeviceTagCnfVo> {

}
