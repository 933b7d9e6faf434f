/*
 * Defines a row with the same columns as SimpleDiskInfoExcel plus deviceSource, declared between
 * the serial and the capacities. Every value is a string, and the keys come from the
 * NVRDiskInfoExcel namespace.
 */
package com.teldatro.device.modules.reportdisk.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

@Data
@HeaderDef
public class ThirdDiskInfoExcel implements Model {

    @CellDef(i18Key = "NVRDiskInfoExcel.deptName")
    private String deptName;

    @CellDef(i18Key = "NVRDiskInfoExcel.deviceName")
    private String deviceName;

    @CellDef(i18Key = "NVRDiskInfoExcel.mac")
    private String mac;

    /**
     * This is the one column that SimpleDiskInfoExcel does not declare.
     */
    @CellDef(i18Key = "NVRDiskInfoExcel.deviceSource")
    private String deviceSource;

    @CellDef(i18Key = "NVRDiskInfoExcel.totalSpace.g")
    private String totalSpace;

    @CellDef(i18Key = "NVRDiskInfoExcel.useSpace.g")
    private String useSpace;

    @CellDef(i18Key = "NVRDiskInfoExcel.sdStatus")
    private String sdStatus;

}
