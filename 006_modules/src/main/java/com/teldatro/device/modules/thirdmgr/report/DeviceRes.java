/*
 * Row model of an export, implementing Model. The class carries @HeaderDef, and every field has a
 * @CellDef i18n key; some keys are borrowed from the CascadeDownChannelsReport and DeviceReport
 * key sets.
 */
package com.teldatro.device.modules.thirdmgr.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * One row of the Ezviz hosted device export.
 */
@Data
@HeaderDef
public class DeviceRes implements Model {
    @CellDef(i18Key = "YsMgrExcel.deviceSerial")
    private String deviceSerial;
    @CellDef(i18Key = "YsMgrExcel.channelId")
    private Integer channelId;
    @CellDef(i18Key = "YsMgrExcel.channelName")
    private String channelName;
    /**
     * Holds ready-made status text rather than a code, under the onlineFlag title key of the
     * cascade channel report.
     */
    @CellDef(i18Key = "CascadeDownChannelsReport.onlineFlag")
    private String statusName;
    @CellDef(i18Key = "DeviceReport.deviceName")
    private String deviceName;
    @CellDef(i18Key = "DeviceReport.storeName")
    private String deptName;
    @CellDef(i18Key = "YsMgrExcel.createTime")
    private LocalDateTime createTime;
}
