/*
 * An errno string and a DataBean holding an Integer sum and a list of channels, each described by
 * deviceid, name, manufacturer, model, civilcode, address and status strings.
 */
package com.teldatro.device.thirdparty.ovoIot.model.mms;

import java.util.List;

import lombok.Data;

@Data
public class CascadeDownChannelsRsp {
    private String errno;
    private DataBean data;

    @Data
    public static class DataBean {
        private Integer sum;
        private List<ChannelsBean> channels;

        @Data
        public static class ChannelsBean {
            private String deviceid;
            private String name;
            private String manufacturer;
            private String model;
            private String civilcode;
            private String address;
            private String status;
        }
    }
}
