/*
 * Holds the outcomes of three switch-device operations (search, add and delete) as nested Lombok
 * data classes, one field per operation. Each carries counts, result codes and per-device entries
 * keyed by MAC, and @Data supplies all accessors, equals, hashCode and toString.
 */
package com.teldatro.device.thirdparty.ovoIot.model;

import java.util.List;

import lombok.Data;

@Data
public class SwitchDevRes {
    private SearchSwitchDev searchSwitchDev;
    private AddSwitchDev addSwitchDev;
    private DelSwitchDev delSwitchDev;
    /**
     * device_num sits beside the devices list, and nothing here keeps it equal to the list's size.
     */
    @Data
    public static class SearchSwitchDev {
        private List<DevicesDTO> devices;
        private Integer search_result;
        private Integer device_num;

        @Data
        public static class DevicesDTO {
            private String device_name;
            private String device_type;
            private String ip;
            private String mac;
        }
    }
    @Data
    public static class AddSwitchDev {
        private Integer device_num;
        private Integer result;
        /**
         * Each entry pairs a MAC with a channel id and that device's own result code.
         */
        private List<ResultDetailDTO> resultDetail;

        @Data
        public static class ResultDetailDTO {
            private Integer channelId;
            private String mac;
            private Integer result;
        }
    }
    @Data
    public static class DelSwitchDev {
        private Integer result;
        private Integer del_result;
        private List<DelDevResultDTO> del_dev_result;

        @Data
        public static class DelDevResultDTO {
            private String mac;
            private Integer channelId;
            private Integer result;
        }
    }

}
