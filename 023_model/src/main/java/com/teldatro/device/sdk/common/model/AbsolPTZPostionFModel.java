/*
 * Lombok data holders for absolute pan, tilt and zoom values: a base of positions and speeds, a
 * read result that adds a min/max range for each value, and a write request that wraps the base
 * with a video id.
 */
package com.teldatro.device.sdk.common.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
public class AbsolPTZPostionFModel {

    /**
     * callSuper makes equals and hashCode also compare the six inherited position and speed
     * fields.
     */
    @EqualsAndHashCode(callSuper = true)
    @Data
    public static class AbsolPTZPostionGetFVo extends AbsolPTZPostionBaseReq {
        private PanRangeDTO panRange;
        private PanRangeDTO tiltRange;
        private PanRangeDTO zoomRange;
        private PanRangeDTO panSpeedRange;
        private PanRangeDTO tiltSpeedRange;
        private PanRangeDTO zoomSpeedRange;

        @Data
        public static class PanRangeDTO {
            private Float min;
            private Float max;

        }
    }

    @Data
    public static class AbsolPTZPostionBaseReq {
        private Float posPan;
        private Float posTilt;
        private Float posZoom;
        private Float panSpeed;
        private Float tiltSpeed;
        private Float zoomSpeed;
    }

    @Data
    public static class AbsolPTZPostionSetFMo {
        private Integer videoId;
        private AbsolPTZPostionBaseReq config;
    }
}
