/*
 * Request and response shapes for reading and setting an absolute pan, tilt and zoom position,
 * chained by inheritance: the set request adds position and speed values to the get request's
 * ipcMac and channelId, and the get response adds min/max ranges to all of those.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @ClassName AbsolPTZPostionModel
 * @Description 实体类
 */
@Data
public class AbsolPTZPostionModel {

    @Data
    public static class AbsolPTZPostionGetReq {
        private String ipcMac;
        private Integer channelId;

    }

    /**
     * callSuper = true makes equals and hashCode also compare the inherited ipcMac and channelId,
     * so identical positions on different channels are unequal.
     */
    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class AbsolPTZPostionSetReq extends AbsolPTZPostionGetReq{
        private Float posPan;
        private Float posTilt;
        private Float posZoom;
        private Float panSpeed;
        private Float tiltSpeed;
        private Float zoomSpeed;

    }


    @Data
    @EqualsAndHashCode(callSuper = true)
    public static class AbsolPTZPostionGetRes extends AbsolPTZPostionSetReq{
        /**
         * All six ranges share the same min/max pair type.
         */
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
}
