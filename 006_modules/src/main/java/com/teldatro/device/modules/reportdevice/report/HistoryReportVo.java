/*
 * Request body of the history status export, as a RequestParamBody: the asking user and
 * enterprise, the organisation, a string time range, integer filters for type, language, online
 * state, device type and open state, and the locale.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Request of the device history status export; deviceTypeList and deptTagList are
 * comma-separated.
 */
@Data
public class HistoryReportVo implements RequestParamBody {
    private Integer userId;
    private Integer enterpriseId;
    private String organizeId;
    private String startTime;
    private String endTime;
    private Integer type;
    private Integer lang;
    private Integer onlineFlag;
    private Integer devType;
    private String deviceTypeList;
    private Integer openStatus;
    private String deptTagList;
    private Locale locale;
}
