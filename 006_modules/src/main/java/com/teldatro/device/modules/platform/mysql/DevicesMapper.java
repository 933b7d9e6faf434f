/*
 * Mapper for Devices that adds two list queries to the inherited BaseMapper CRUD, both filtered by
 * groupId, a depIds list and a deviceName.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.teldatro.device.modules.platform.mysql.dto.DeviceForGbDto;
import com.teldatro.device.modules.platform.mysql.dto.DeviceSearchPageDto;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DevicesMapper extends BaseMapper<Devices> {

    List<DeviceForGbDto> selectVideoListForGbClient(@Param("groupId") Integer groupId,
                                               @Param("channelMac") String channelMac,
                                               @Param("deviceName") String deviceName,
                                               @Param("depIds") List<Integer> depIds);

    List<DeviceSearchPageDto> selectDeviceSearchList(@Param("groupId") Integer groupId,
                                                     @Param("depIds") List<Integer> depIds,
                                                     @Param("deviceName") String deviceName);

}
