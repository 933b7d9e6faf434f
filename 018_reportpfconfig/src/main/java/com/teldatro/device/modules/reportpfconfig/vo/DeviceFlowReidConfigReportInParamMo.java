package com.teldatro.device.modules.reportpfconfig.vo;

import java.util.Locale;

import lombok.Data;

/**
 * Query of the flow/reid configuration report: organize ids and device types are
 * comma-separated, pageNumber starts at 1.
 */
@Data
public class DeviceFlowReidConfigReportInParamMo {
    private String organizeIds;
    private String deviceTypes;
    private Integer sort;
    private Integer pageNumber;
    private Integer pageSize;
    private Locale locale;
}
