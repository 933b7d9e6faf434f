/*
 * Holds one spreadsheet row. Each record from the report service is copied into it and appended to
 * the sheet, and its field names mirror the columns in DeviceFlowReidConfigReportExcelHeader.
 */
package com.teldatro.device.modules.reportpfconfig.report.model;

import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
@HeaderDef()
public class DeviceFlowReidConfigReportExcelParamVo implements Model {
    private String  depName;
    private String  deviceName;
    private String  deviceType;
    private String  mac;
    private String  allDayMerging;
    private String  enableStorePasserbyStr;
    private String  employeeCompareLevelStr;
    private String  employeeTimeMarkEnableStr;
    private String  employeeTrackTimeThresholdStr;

}
