/*
 * MyBatis-Plus base mapper for DeviceTag rows; the job queries it for undeleted tags.
 */
package com.teldatro.device.modules.tagmgr.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

public interface DeviceTagMapper extends BaseMapper<DeviceTag> {
}
