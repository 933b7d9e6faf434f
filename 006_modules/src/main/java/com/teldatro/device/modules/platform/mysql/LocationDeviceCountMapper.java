/*
 * MyBatis-Plus mapper giving inherited CRUD operations on LocationDeviceCount rows.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface LocationDeviceCountMapper extends BaseMapper<LocationDeviceCount> {

}
