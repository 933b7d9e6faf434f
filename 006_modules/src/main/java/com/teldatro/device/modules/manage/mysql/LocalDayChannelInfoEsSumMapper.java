/*
 * Mapper reading LocalDayChannelInfoEsSum data as per-enterprise flow pages and per-group flow
 * lists, beyond the generic BaseMapper CRUD.
 */
package com.teldatro.device.modules.manage.mysql;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.teldatro.device.modules.manage.tokenflow.EnterpriseFlowVo;
import com.teldatro.device.modules.manage.tokenflow.GroupFlowVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface LocalDayChannelInfoEsSumMapper extends BaseMapper<LocalDayChannelInfoEsSum> {

    /**
     * The Page argument carries page number and size for MyBatis-Plus paging; the time range comes
     * before enterpriseId here.
     */
    IPage<EnterpriseFlowVo> queryPage(Page<EnterpriseFlowVo> query, @Param("startTime") String startTime, @Param("endTime") String endTime, @Param("enterpriseId") Integer enterpriseId);

    /**
     * Unlike queryPage, enterpriseId comes first here, so callers must not reuse queryPage's
     * argument order.
     */
    List<GroupFlowVo> queryAllGroup(@Param("enterpriseId") Integer enterpriseId, @Param("startTime") String startTime, @Param("endTime") String endTime);

}
