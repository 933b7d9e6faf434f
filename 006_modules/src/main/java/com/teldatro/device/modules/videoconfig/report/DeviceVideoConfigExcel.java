/*
 * Describes report rows of per-device video settings grouped by department: the outer class holds
 * the department name and a list of device entries, and each entry's fields are annotated as
 * cells. Lombok's @Data generates accessors, equals, hashCode and toString for both classes. Every
 * cell value is a String, so numbers or flags must be turned into text before they are set.
 */
package com.teldatro.device.modules.videoconfig.report;

import com.teldatro.iohub.sdk.model.proto.CellDef;
import com.teldatro.iohub.sdk.model.proto.CellVirtual;
import com.teldatro.iohub.sdk.model.proto.HeaderDef;
import com.teldatro.kernel.shared.Model;
import lombok.Data;

import java.util.List;

@HeaderDef
@Data
public class DeviceVideoConfigExcel implements Model {

    @CellDef(i18Key = "DeviceVideoConfigExcel.deptName")
    private String depName;

    /**
     * Marked virtual rather than as a cell, so it has no key of its own; the per-device cells come
     * from the annotated fields of DevicePart.
     */
    @CellVirtual
    private List<DevicePart> devicePartList;

    @Data
    public static class DevicePart implements Model {

        @CellDef(i18Key = "DeviceVideoConfigExcel.deviceName")
        private String deviceName;

        @CellDef(i18Key = "DeviceVideoConfigExcel.mac")
        private String mac;

        @CellDef(i18Key = "DeviceVideoConfigExcel.ipcDeviceType")
        private String ipcDeviceType;

        @CellDef(i18Key = "DeviceVideoConfigExcel.onlineFlag")
        private String onlineFlag;

        @CellDef(i18Key = "DeviceVideoConfigExcel.resolution")
        private String resolution;

        /**
         * Bit rate, frame rate and the other settings are held as text, so any units or formatting
         * are whatever the caller writes in.
         */
        @CellDef(i18Key = "DeviceVideoConfigExcel.bitRate")
        private String bitRate;

        @CellDef(i18Key = "DeviceVideoConfigExcel.frameRate")
        private String frameRate;

        @CellDef(i18Key = "DeviceVideoConfigExcel.maxKeyFrameInterval")
        private String maxKeyFrameInterval;

        @CellDef(i18Key = "DeviceVideoConfigExcel.imageQuality")
        private String imageQuality;

        @CellDef(i18Key = "DeviceVideoConfigExcel.brightness")
        private String brightness;

        @CellDef(i18Key = "DeviceVideoConfigExcel.contrast")
        private String contrast;

        @CellDef(i18Key = "DeviceVideoConfigExcel.saturation")
        private String saturation;

        @CellDef(i18Key = "DeviceVideoConfigExcel.dynamicValue")
        private String dynamicValue;

        @CellDef(i18Key = "DeviceVideoConfigExcel.ipcDeviceStatusId")
        private String ipcDeviceStatusId;

        /**
         * The field name drops the "is" used in its key, so Lombok's accessors here are
         * getSecondVideo and setSecondVideo.
         */
        @CellDef(i18Key = "DeviceVideoConfigExcel.isSecondVideo")
        private String secondVideo;
    }
}
