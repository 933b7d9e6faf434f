/*
 * Declares custom queries for DeviceTagRef on top of BaseMapper CRUD, bound by the @Param names
 * groupId, tagId, deptIdList and tagIdList. Paged variants take a MyBatis-Plus Page and return an
 * IPage of DeviceTagVo, list variants return the full result and count variants an int.
 */
package com.teldatro.device.modules.tagmgr.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.tagmgr.vo.DeptVo;
import com.teldatro.device.modules.tagmgr.vo.DeviceTagVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DeviceTagRefMapper extends BaseMapper<DeviceTagRef> {

    /**
     * The Page argument carries page number and size, and the returned IPage holds that page's
     * rows.
     */
    IPage<DeviceTagVo> pageDeviceRef(Page<?> page, @Param("groupId") Integer groupId, @Param("tagId") Integer tagId, @Param("deptIdList") List<Integer> deptIdList);

    IPage<DeviceTagVo> pageDeviceRefNotAssigned(Page<?> page, @Param("groupId") Integer groupId, @Param("tagId") Integer tagId, @Param("deptIdList") List<Integer> deptIdList);

    /**
     * Unlike the other NotAssigned queries, this count takes no tagId parameter.
     */
    int countDeviceRefNotAssigned(@Param("groupId") Integer groupId, @Param("deptIdList") List<Integer> deptIdList);

    List<DeviceTagVo> listDeviceRefNotAssigned(@Param("groupId") Integer groupId, @Param("tagId") Integer tagId, @Param("deptIdList") List<Integer> deptIdList);

    List<DeviceTagVo> listDeviceRef(@Param("groupId") Integer groupId, @Param("tagId") Integer tagId, @Param("deptIdList") List<Integer> deptIdList);

    int countDeviceRef(@Param("groupId") Integer groupId, @Param("tagId") Integer tagId, @Param("deptIdList") List<Integer> deptIdList);

    /**
     * Bound as tagIdList and returns DeptVo rows rather than DeviceTagVo.
     */
    List<DeptVo> deptList(@Param("tagIdList") List<Integer> tagIdList);

}
