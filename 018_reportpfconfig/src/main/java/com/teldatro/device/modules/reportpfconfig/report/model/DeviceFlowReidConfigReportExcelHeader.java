/*
 * Declares the spreadsheet's column layout. Each field is one column, and its CellDef i18Key is
 * the message key that execute in DownloadDeviceFlowReidCfgExcel resolves to the column title.
 * Field names and keys do not always match. For example, enableStorePasserbyStr uses
 * "passingStoreCount", so if that message is missing, the fallback title is "passingStoreCount",
 * not the field name.
 */
package com.teldatro.device.modules.reportpfconfig.report.model;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
@HeaderDef
public class DeviceFlowReidConfigReportExcelHeader implements Model {


    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.depName")
    private String depName;

    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.deviceName")
    private String deviceName;

    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.deviceType")
    private String deviceType;

    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.mac")
    private String mac;

    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.allDayMerging")
    private String allDayMerging;

    /**
     * Key suffix differs from the field name; an unresolved key yields the title
     * "passingStoreCount".
     */
    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.passingStoreCount")
    private String enableStorePasserbyStr;

    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.staffThreshold")
    private String employeeCompareLevelStr;

    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.staffAppearance")
    private String employeeTimeMarkEnableStr;

    @CellDef(i18Key = "DeviceFlowReidConfigReportExcelHeader.staffConclude")
    private String employeeTrackTimeThresholdStr;

}
