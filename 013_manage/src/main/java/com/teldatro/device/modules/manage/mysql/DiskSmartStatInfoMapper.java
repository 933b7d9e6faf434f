/*
 * Gives MyBatis-Plus CRUD on DiskSmartStatInfo, routed to the "device" datasource.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

@DS("device")
public interface DiskSmartStatInfoMapper extends BaseMapper<DiskSmartStatInfo> {
}
