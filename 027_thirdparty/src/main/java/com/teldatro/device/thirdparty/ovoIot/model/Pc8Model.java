/*
 * An outer holder that only groups nested request models and has no fields of its own.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class Pc8Model {


    /**
     * getMultiAutoPassLinesReq的入参
     */
    @Data
    public static class GetMultiAutoPassLinesModel {

        /**
         * Each entry pairs an integer position with a device MAC.
         */
        private List<DevicesDTO> devices;


        @Data
        public static class DevicesDTO {
            private Integer pos;
            private String mac;
        }
    }

}
