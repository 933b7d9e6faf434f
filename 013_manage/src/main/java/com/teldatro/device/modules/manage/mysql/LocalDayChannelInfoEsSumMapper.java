/*
 * MyBatis-Plus mapper for LocalDayChannelInfoEsSum rows. Besides the inherited methods, it adds an
 * EnterpriseFlowVo page query and a GroupFlowVo list query, both bounded by start and end time
 * strings.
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
     * 企业流量使用情况分页查询
     */
    IPage<EnterpriseFlowVo> queryPage(Page<EnterpriseFlowVo> page, @Param("startTime") String startTime,@Param("endTime") String endTime);

    List<GroupFlowVo> queryAllGroup(@Param("enterpriseId") Integer enterpriseId,@Param("startTime") String startTime,@Param("endTime") String endTime);
}
