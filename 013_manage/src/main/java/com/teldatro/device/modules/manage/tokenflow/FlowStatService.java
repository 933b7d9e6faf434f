/*
 * Supplies a page of enterprise flow rows for a query; FlowExport uses it to fill its report.
 */
package com.teldatro.device.modules.manage.tokenflow;

import com.teldatro.module.shared.PageModel;

public interface FlowStatService {
    PageModel<EnterpriseFlowVo> groupFlow(EnterpriseFlowQuery query);
}
