/*
 * MyBatis-Plus mapper for DeviceAlert rows, plus one custom query.
 */
package com.teldatro.device.modules.alert.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import org.apache.ibatis.annotations.Param;

public interface DeviceAlertMapper extends BaseMapper<DeviceAlert> {
    /**
     * 查询该设备下最近一次的报警
     * @param deviceId
     * @param alertType
     * @return
     */
    DeviceAlert lastAlert(@Param("deviceStatusId") Integer deviceId, @Param("alertType") Integer alertType);
}
