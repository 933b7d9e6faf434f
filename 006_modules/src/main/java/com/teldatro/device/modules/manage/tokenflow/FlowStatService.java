/*
 * Contract for flow statistics: a paged per-enterprise flow report, history lookups by shop and
 * time range, and a flow adjustment reporting success as a boolean.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.module.shared.PageModel;

import java.util.List;

public interface FlowStatService {

    PageModel<EnterpriseFlowVo> groupFlow(EnterpriseFlowQuery query);

    List<GroupGprsLicenseHistoryItemVo> queryHistory(List<Integer> shopIds, int enterpriseId, String startTime, String endTime);

    List<GprsHistoryVo> getGprsHistory(Integer enterpriseId, Integer shopId, String startTime, String endTime);

    boolean updateFlow(Integer enterpriseId, int adjust, long grpsNum);
}
