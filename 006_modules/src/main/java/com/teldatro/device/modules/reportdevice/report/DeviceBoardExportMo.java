/*
 * Request body of the board export, as a RequestParamBody: user and group, organisation ids, a
 * start and end time as strings, a needShowTagDeviceNumMap integer and the caller's locale.
 */
package com.teldatro.device.modules.reportdevice.report;

import com.teldatro.iohub.sdk.client.outstream.RequestParamBody;

import java.util.Locale;

import lombok.Data;

/**
 * Request of the device board export; organizeId is comma-separated.
 */
@Data
public class DeviceBoardExportMo implements RequestParamBody {
    private Integer userId;
    private Integer groupId;
    private String organizeId;
    private String startTime;
    private String endTime;
    private Integer needShowTagDeviceNumMap;
    private Locale locale;
}
