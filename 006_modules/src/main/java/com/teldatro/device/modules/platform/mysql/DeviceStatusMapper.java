/*
 * Mapper for DeviceStatus that adds two custom queries to the inherited BaseMapper CRUD: a plain
 * list of integers and a paged search of online status.
 */
package com.teldatro.device.modules.platform.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.platform.mysql.dto.DeviceStatusForOnlineDto;
import com.teldatro.device.modules.platform.mysql.query.DeviceStatusForOnlineQuery;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceStatusMapper extends BaseMapper<DeviceStatus> {

    List<Integer> selectDeptList();

    IPage<DeviceStatusForOnlineDto> selectDeviceStatusForOnlineDtoPage(Page<DeviceStatusForOnlineDto> page,
                                                              @Param("query") DeviceStatusForOnlineQuery query);

}
