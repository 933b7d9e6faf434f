package com.teldatro.device.modules.onlinereport.report;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Request of the device online detail export. Dates are yyyy-MM-dd, types and deptNodes are
 * comma-separated.
 */
@Data
public class OnlineDetailRequestVo implements RequestParamBody {
    private Integer groupId;
    private Integer userId;
    private String types;
    private String deptNodes;
    private String startDate;
    private String endDate;
    String openStatusList;
    private Locale locale;
}
