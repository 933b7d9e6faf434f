/*
 * Export request with the report's filters plus the userId and groupId it runs for; it implements
 * the iohub SDK's RequestParamBody so it can be passed as a request body.
 */
package com.teldatro.device.modules.reportpfconfig.report.model;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Request of the flow/reid configuration export.
 */
@Data
public class DeviceFlowReidConfigReportExcelParamMo implements RequestParamBody {
    private String organizeIds;
    private String deviceTypes;
    private Integer sort;
    private Integer pageNumber;
    private Integer pageSize;
    private Integer userId;
    private Integer groupId;
    private Locale locale;
}
