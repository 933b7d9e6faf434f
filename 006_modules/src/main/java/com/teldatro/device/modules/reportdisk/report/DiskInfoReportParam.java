/*
 * RequestParamBody of the disk record export: the organisation, group and user of the request, a
 * type, a string time range, diskNum and status filters, and the locale.
 */
package com.teldatro.device.modules.reportdisk.report;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Request of the disk record export.
 */
@Data
public class DiskInfoReportParam implements RequestParamBody {
    private String organizationId;
    private Integer groupId;
    private Integer userId;
    private Integer type;
    private String startTime;
    private String endTime;
    private Integer diskNum;
    private Integer status;
    private Locale locale;
}
