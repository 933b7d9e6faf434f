/*
 * Query for an enterprise's flow data; when a field is left unset, paging starts at page 1 with 20
 * rows and group flow is fetched.
 */
package com.teldatro.device.modules.manage.tokenflow;

import java.util.Locale;
import lombok.Data;

/**
 * 企业流量查询；时间为 yyyy-MM-dd
 */
@Data
public class EnterpriseFlowQuery {
    private Integer enterpriseId;

    private String startTime;

    private String endTime;

    private Long pageNumber = 1L;

    private Integer pageSize = 20;

    private boolean fetchGroupFlow = true;

    private Locale locale;
}
