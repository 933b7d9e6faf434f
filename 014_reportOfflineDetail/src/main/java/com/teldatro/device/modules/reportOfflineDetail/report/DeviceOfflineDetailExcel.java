/*
 * Defines one row of the offline-detail spreadsheet export. Each annotated field is a column whose
 * header text is looked up from its i18Key. DeviceOfflineReportServiceImpl fills one instance per
 * offline record and appends it to the sheet. Offline duration and reason are stored as ready-made
 * display strings, not raw numbers.
 */
package com.teldatro.device.modules.reportOfflineDetail.report;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

@Data
@HeaderDef
@EqualsAndHashCode
public class DeviceOfflineDetailExcel implements Model {

    /**
     * Takes the device name from the matching DeviceStatus, not from the offline record itself.
     */
    @CellDef(i18Key = "device.excel.devName")
    private String deviceName;

    /**
     * 设备序列号 (唯一标识符)
     */
   @CellDef(i18Key = "NVRDiskInfoExcel.mac")
    private String mac;

    /**
     * 设备大类
     */
    @CellDef(i18Key = "device.excel.devType")
    private String devBigType;

    /**
     * 设备类型 例如 DS-7604NXI-I1(V4.61.001 build 210419)
     */
    @CellDef(i18Key = "device.online.detail.device-type")
    private String deviceType;

    /**
     * 设备所在部门
     */
    @CellDef(i18Key = "device.excel.depName")
    private String depName;

    /**
     * 所在组织
     */
    @CellDef(i18Key = "DeviceReport.orgName")
    private String orgName;

    /**
     * 离线时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @CellDef(i18Key = "DeviceReport.offlineTime")
    private LocalDateTime offlineTime;


    /**
     * 离线保持时间 (时分秒展示)
     */
    @CellDef(i18Key = "DeviceReport.offlineKeepTime")
    private String offlineKeepTime;

    /**
     * 离线原因 (断电,断网,其他原因)
     */
    @CellDef(i18Key = "DeviceReport.offlineReason")
    private String offlineReason;
}
