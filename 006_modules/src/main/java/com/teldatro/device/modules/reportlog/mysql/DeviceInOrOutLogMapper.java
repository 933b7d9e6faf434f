/*
 * Declares a MyBatis-Plus mapper for DeviceInOrOutLog rows that adds one paged query, queryPage,
 * returning DeviceInoutLogResultVo records. The Page comes first, as MyBatis-Plus paging expects,
 * and the call returns the IPage it fills.
 */
package com.teldatro.device.modules.reportlog.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.reportlog.vo.DeviceInoutLogResultVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceInOrOutLogMapper extends BaseMapper<DeviceInOrOutLog> {
    /**
     * The list parameter named stringList is bound as deptIdList, so the SQL refers to it by that
     * name; the time bounds arrive as plain strings.
     */
    IPage<DeviceInoutLogResultVo> queryPage(Page<DeviceInoutLogResultVo> page,
                                         @Param("userIdList") List<Integer> userIdList,
                                         @Param("groupId") Integer groupId,
                                         @Param("deptIdList") List<Integer> stringList,
                                         @Param("dTypeList") List<Integer> dTypeList,
                                         @Param("mac")String mac,
                                         @Param("opeTimeStart")String opeTimeStart,
                                         @Param("opeTimeEnd")String opeTimeEnd
    );
}
