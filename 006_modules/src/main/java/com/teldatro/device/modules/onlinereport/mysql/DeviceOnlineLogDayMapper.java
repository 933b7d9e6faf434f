/*
 * MyBatis-Plus mapper for DeviceOnlineLogDay rows on the "device" datasource, adding one list
 * query by group and date range to BaseMapper's CRUD.
 */
package com.teldatro.device.modules.onlinereport.mysql;

import com.baomidou.dynamic.datasource.annotation.DS;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.time.LocalDate;
import java.util.List;

import org.apache.ibatis.annotations.Param;

@DS("device")
public interface DeviceOnlineLogDayMapper extends BaseMapper<DeviceOnlineLogDay> {

    List<DeviceOnlineLogDay> getDeviceOnlineLogDayList(@Param("groupId") Integer groupId,
                                                @Param("startTime") LocalDate startTime,
                                                @Param("endTime") LocalDate endTime);


}
