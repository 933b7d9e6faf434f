/*
 * Defines one row of the NVR disk report, covering a device's store, name, serial, slot counts and
 * capacities, plus a list of per-slot detail rows. Each column is declared through @CellDef with
 * an i18n key, a tip and sometimes a width. Lombok @Data supplies the accessors, equals, hashCode
 * and toString.
 */
package com.teldatro.device.modules.reportdisk.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

/**
 * NVR 磁盘信息报表
 */
@HeaderDef
@Data
public class NVRDiskInfoExcel implements Model {

    @CellDef(i18Key = "NVRDiskInfoExcel.deptName", tip = "门店名称")
    private String deptName;

    @CellDef(i18Key = "NVRDiskInfoExcel.deviceName", tip = "设备名称")
    private String deviceName;

    @CellDef(i18Key = "NVRDiskInfoExcel.mac", tip = "序列号")
    private String mac;

    /**
     * Slot counts are boxed Integer, so a row can leave them null instead of 0. Nothing here
     * checks that the used and free counts add up to the total.
     */
    @CellDef(i18Key = "NVRDiskInfoExcel.totalDisksNum", tip = "总盘位数", width = 10)
    private Integer totalDisksNum;

    @CellDef(i18Key = "NVRDiskInfoExcel.useDisksNum", tip = "已安装盘位数", width = 10)
    private Integer useDisksNum;

    @CellDef(i18Key = "NVRDiskInfoExcel.freeDisksNum", tip = "可安装盘尾数", width = 10)
    private Integer freeDisksNum;

    /**
     * Capacities are held as ready-made strings, so units and rounding come from whoever fills the
     * row.
     */
    @CellDef(i18Key = "NVRDiskInfoExcel.totalSpace", tip = "总容量", width = 10)
    private String totalSpace;

    @CellDef(i18Key = "NVRDiskInfoExcel.useSpace", tip = "已用容量", width = 10)
    private String useSpace;

    @CellDef(i18Key = "NVRDiskInfoExcel.diskNumPartList", tip = "盘位详情")
    private List<DiskNumPart> diskNumPartList;

    /**
     * One slot's detail. Its tips give capacities in T, and every value, the slot number included,
     * is a string.
     */
    @Data
    public static class DiskNumPart implements Model {

        @CellDef(i18Key = "NVRDiskInfoExcel.diskNumList.indexNum", tip = "盘位号", width = 10)
        private String indexNum;

        @CellDef(i18Key = "NVRDiskInfoExcel.diskNumList.totalSpace", tip = "总容量(单位T)", width = 15)
        private String totalSpace;

        @CellDef(i18Key = "NVRDiskInfoExcel.diskNumList.useSpace", tip = "已用容量(单位T)", width = 15)
        private String useSpace;

        @CellDef(i18Key = "NVRDiskInfoExcel.diskNumList.freeSpace", tip = "剩余容量(单位T)", width = 15)
        private String freeSpace;

    }

}
